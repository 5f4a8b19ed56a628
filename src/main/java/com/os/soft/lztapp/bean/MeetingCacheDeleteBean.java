package com.os.soft.lztapp.bean;

/**
 * A meeting whose cached materials the server has withdrawn (queryDelMaterialsForList).
 */
public class MeetingCacheDeleteBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
