/*
 * Extends the search result model with the text the user searched for, which the header row of the
 * results list shows.
 */
package io.dcloud.H5074A4C4.models;

/**
 * 搜索结果列表的表头
 */
public class SearchHeaderModel extends SearchBaseModel {

    private String searchInput;

    public String getSearchInput() {
        return searchInput;
    }

    public void setSearchInput(String searchInput) {
        this.searchInput = searchInput;
    }
}
