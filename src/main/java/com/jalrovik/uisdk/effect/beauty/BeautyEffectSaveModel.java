package com.jalrovik.uisdk.effect.beauty;

import android.util.ArrayMap;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The beauty settings kept for the call: the type last picked, the types in effect and a level per
 * type (a level stays when its type is switched off, so switching it on again restores it).
 */
public class BeautyEffectSaveModel {
    public String effectType = "BeautyNone";
    public Set<String> effectiveEffectTypes = new LinkedHashSet<>();
    public ArrayMap<String, Integer> effectLevelMap = new ArrayMap<>();
}
