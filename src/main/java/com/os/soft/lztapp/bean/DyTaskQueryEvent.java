package com.os.soft.lztapp.bean;

/**
 * Asks for the current state of a dispatched task (by its id).
 */
public class DyTaskQueryEvent {
    private final String id;

    public DyTaskQueryEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
