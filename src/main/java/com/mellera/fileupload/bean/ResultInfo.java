/*
 * Pairs a file path with a response string; the constructor sets both, and the setters can change
 * them later.
 */
package com.mellera.fileupload.bean;

import androidx.annotation.Keep;

@Keep
public class ResultInfo {
    private String filepath;
    /**
     * The field name starts with a capital R, unlike filepath.
     */
    private String Response;


    public ResultInfo(String filepath, String response) {
        this.filepath = filepath;
        this.Response = response;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getResponse() {
        return Response;
    }

    public void setResponse(String response) {
        Response = response;
    }
}
