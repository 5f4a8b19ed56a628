package com.common.hatom.plugin.router.bean;

import java.util.HashMap;

/**
 * Arguments of Router.preload: the page to load ahead of time and its parameters.
 */
public class PreloadParams {
    public String target;
    public HashMap<String, String> params;
}
