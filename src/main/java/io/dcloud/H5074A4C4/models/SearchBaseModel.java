package io.dcloud.H5074A4C4.models;

import java.io.Serializable;

/**
 * 搜索存储历史
 */
public class SearchBaseModel implements Serializable {

    /**
     * 序列化UID
     */
    private static final long serialVersionUID = 1196162591727157120L;
}
