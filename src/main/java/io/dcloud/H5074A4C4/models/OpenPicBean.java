/*
 * Holds one picture record: an int id, a name and nine image URL strings, split into four
 * newAndroidPicture slots and five picture slots. Each accessor reads or writes its field directly
 * with no fallback between slots. An unset slot reads null and an unset id reads 0.
 */
package io.dcloud.H5074A4C4.models;

public class OpenPicBean {

    /**
     * The four newAndroidPicture slots are separate from picture1 to picture5; a caller choosing
     * one set gets nothing from the other when its value is null.
     */
    private String newAndroidPicture1;
    private String newAndroidPicture2;
    private String newAndroidPicture3;
    private String newAndroidPicture4;
    private String picture1;
    private String picture2;
    private String picture3;
    private String picture4;
    private String picture5;
    /**
     * An int, so an absent id cannot be told apart from a stored 0.
     */
    private int pictureId;
    private String pictureName;

    public String getNewAndroidPicture1() {
        return newAndroidPicture1;
    }

    public String getNewAndroidPicture2() {
        return newAndroidPicture2;
    }

    public String getNewAndroidPicture3() {
        return newAndroidPicture3;
    }

    public String getNewAndroidPicture4() {
        return newAndroidPicture4;
    }

    public String getPicture1() {
        return picture1;
    }

    public String getPicture2() {
        return picture2;
    }

    public String getPicture3() {
        return picture3;
    }

    public String getPicture4() {
        return picture4;
    }

    public String getPicture5() {
        return picture5;
    }

    public int getPictureId() {
        return pictureId;
    }

    public String getPictureName() {
        return pictureName;
    }

    /**
     * Stores the value as given; an empty string is kept and is not treated as unset.
     */
    public void setNewAndroidPicture1(String newAndroidPicture1) {
        this.newAndroidPicture1 = newAndroidPicture1;
    }

    public void setNewAndroidPicture2(String newAndroidPicture2) {
        this.newAndroidPicture2 = newAndroidPicture2;
    }

    public void setNewAndroidPicture3(String newAndroidPicture3) {
        this.newAndroidPicture3 = newAndroidPicture3;
    }

    public void setNewAndroidPicture4(String newAndroidPicture4) {
        this.newAndroidPicture4 = newAndroidPicture4;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    public void setPicture4(String picture4) {
        this.picture4 = picture4;
    }

    public void setPicture5(String picture5) {
        this.picture5 = picture5;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    /**
     * Lists the five picture slots, the id and the name, but leaves out all four newAndroidPicture
     * fields, so a logged instance does not show them.
     */
    @Override
    public String toString() {
        return "OpenPicBean{" +
                "picture1='" + picture1 + '\'' +
                ", picture2='" + picture2 + '\'' +
                ", picture3='" + picture3 + '\'' +
                ", picture4='" + picture4 + '\'' +
                ", picture5='" + picture5 + '\'' +
                ", pictureId=" + pictureId +
                ", pictureName='" + pictureName + '\'' +
                '}';
    }
}
