/*
 * Pairs a plugin's declared name, copied from its PluginName annotation at construction, with the
 * annotation-processing Element it was found on; the setters can replace either value later.
 */
package com.common.hatom.model;

import javax.lang.model.element.Element;

import com.common.hatom.annotation.PluginName;

public class PluginMeta {
    private String name;
    private Element rawType;

    public PluginMeta(PluginName pluginAnnotation, Element rawType) {
        this.name = pluginAnnotation.name();
        this.rawType = rawType;
    }

    public String getName() {
        return name;
    }

    public Element getRawType() {
        return rawType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRawType(Element rawType) {
        this.rawType = rawType;
    }
}
