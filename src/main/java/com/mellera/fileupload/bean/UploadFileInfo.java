/*
 * Pairs file paths with the request settings used to upload them.
 */
package com.mellera.fileupload.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class UploadFileInfo {
    /**
     * Starts empty, never null; netRequestInfo stays null until it is set.
     */
    public List<String> filePathList = new ArrayList<>();
    public NetRequestInfo netRequestInfo;



}
