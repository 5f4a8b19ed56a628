package com.valvirex.sdk.module.rest.model;

/** The servers the call SDK was given (stored as JSON by BaseConfig). */
public class ServerConfig {
    private String matrixApplicationServer;

    public String getMatrixApplicationServer() {
        return matrixApplicationServer;
    }
}
