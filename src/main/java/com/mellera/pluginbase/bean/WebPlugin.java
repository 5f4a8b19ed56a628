/*
 * Carries the context, parameter and method strings of a web plugin call.
 */
package com.mellera.pluginbase.bean;

/**
 * web调用绑定的插件
 */
public class WebPlugin {

    public String pluginContext;

    public String pluginParam;

    public String pluginMethod;

}
