package com.jalrovik.uisdk.share.whiteboard.message;

/** The pens of the whiteboard and annotation toolbars: a solid pen, a see-through highlighter and the eraser. */
public enum PenType {
    OPAQUE,
    TRANSLUCENT,
    ERASER
}
