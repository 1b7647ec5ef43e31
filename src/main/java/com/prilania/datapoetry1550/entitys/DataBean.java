/*
 * Immutable pair of a display name and a data id, set once in the constructor and read through the
 * two getters.
 */
package com.prilania.datapoetry1550.entitys;

/**
 * One data set to download: its name and the data id that the resource server knows it by.
 */
public class DataBean {
    private String name;
    private String dataId;

    public DataBean(String name, String dataId) {
        this.name = name;
        this.dataId = dataId;
    }

    public String getName() {
        return name;
    }

    public String getDataId() {
        return dataId;
    }
}
