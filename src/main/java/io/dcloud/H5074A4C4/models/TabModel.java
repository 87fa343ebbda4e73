/*
 * Represents a tab with an int ID, a title, a selected flag and an optional child tab, so tabs can
 * form a chain through childTabModel. The only constructor takes the ID and title; the selected
 * flag starts false and the child null.
 */
package io.dcloud.H5074A4C4.models;

import java.io.Serializable;

public class TabModel implements Serializable{
    private int ID;
    private String title;
    private boolean isSelected;
    private TabModel childTabModel;

    public TabModel(int ID, String title) {
        this.ID = ID;
        this.title = title;
    }

    public TabModel getChildTabModel() {
        return childTabModel;
    }

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setChildTabModel(TabModel childTabModel) {
        this.childTabModel = childTabModel;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints the child through its own toString, so the whole chain appears nested. A chain that
     * links back to an earlier tab recurses until StackOverflowError.
     */
    @Override
    public String toString() {
        return "TabModel{" +
                "ID=" + ID +
                ", title='" + title + '\'' +
                ", isSelected=" + isSelected +
                ", childTabModel=" + childTabModel +
                '}';
    }
}
