package com.common.hatom.plugin.router.bean;

import java.util.HashMap;

/**
 * Arguments of the page's Router calls: the target page ("html:", "native:" or a route path) and
 * the query parameters handed to it.
 */
public class PageParams {
    public String target;
    public HashMap<String, String> params;
}
