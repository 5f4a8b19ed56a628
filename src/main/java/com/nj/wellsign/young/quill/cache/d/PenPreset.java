package com.nj.wellsign.young.quill.cache.d;

/**
 * Preset values of a page; the first is the scale a new page starts with.
 */
public class PenPreset {
    public static final PenPreset[] presets = {new PenPreset(1.0f)};

    public final float value;

    public PenPreset(float value) {
        this.value = value;
    }
}
