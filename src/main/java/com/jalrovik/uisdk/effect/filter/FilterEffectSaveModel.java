package com.jalrovik.uisdk.effect.filter;

import android.util.ArrayMap;

/**
 * The filter kept for the call: the filter in effect with its level, and the level last set per
 * filter type.
 */
public class FilterEffectSaveModel {
    public String effectType = "FilterNone";
    public int effectLevel;
    public ArrayMap<String, Integer> effectLevelMap = new ArrayMap<>();
}
