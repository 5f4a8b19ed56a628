package com.nj.wellsign.young.quill.cache.d;

/**
 * A page's paper settings: its zoom scale and paper style.
 */
public class PaperState {
    private float scale = PenPreset.presets[0].value;
    private PaperStyle paperStyle = PaperStyle.RULED;

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setPaperStyle(PaperStyle paperStyle) {
        this.paperStyle = paperStyle;
    }
}
