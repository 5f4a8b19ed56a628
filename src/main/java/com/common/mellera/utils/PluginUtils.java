package com.common.mellera.utils;

import com.common.hatom.jsbridge.CallBackFunction;

public class PluginUtils {

    /**
     * A plugin method needs the page's callback to answer; a call without one is refused.
     */
    public static void functionCheckNUll(CallBackFunction function) {
        if (function == null) {
            throw new IllegalArgumentException("CallBackFunction is null");
        }
    }
}
