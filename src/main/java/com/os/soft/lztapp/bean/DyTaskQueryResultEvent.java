/*
 * Wraps one DyTaskBean that is given at construction; getData reads it and setData replaces it.
 */
package com.os.soft.lztapp.bean;

public class DyTaskQueryResultEvent {

    private DyTaskBean data;

    public DyTaskQueryResultEvent(DyTaskBean data) {
        this.data = data;
    }

    public DyTaskBean getData() {
        return data;
    }

    public void setData(DyTaskBean data) {
        this.data = data;
    }
}
