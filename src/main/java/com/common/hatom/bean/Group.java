package com.common.hatom.bean;

import android.util.SparseArray;

/**
 * The routes of one page group (for example the tabs of a bottom navigation), by position.
 */
public class Group {
    private String name;
    private SparseArray<Route> routes;

    public void setName(String name) {
        this.name = name;
    }

    public SparseArray<Route> getRoutes() {
        return routes;
    }

    public void setRoutes(SparseArray<Route> routes) {
        this.routes = routes;
    }
}
