package com.nj.wellsign.young.quill.cache.d;

/**
 * The paper a note page is drawn on. Pages store it by ordinal, so the order is part of the file format.
 */
public enum PaperStyle {
    RULED,
    NARROWRULED
}
