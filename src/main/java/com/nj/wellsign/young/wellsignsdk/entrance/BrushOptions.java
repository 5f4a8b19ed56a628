package com.nj.wellsign.young.wellsignsdk.entrance;

/**
 * Default pen colour and thickness step for signing and for commenting.
 */
public class BrushOptions {
    public enum BrushColor {BlACK, GRAY, RED, BLUE, PURPLE, GREEN, YELLOW}

    private final BrushColor signBrushDefaultColor;
    private final int signBrushGear;
    private final BrushColor commentBrushDefaultColor;
    private final int commentBrushGear;

    public BrushOptions(BrushColor signBrushDefaultColor, int signBrushGear,
                        BrushColor commentBrushDefaultColor, int commentBrushGear) {
        this.signBrushDefaultColor = signBrushDefaultColor;
        this.signBrushGear = signBrushGear;
        this.commentBrushDefaultColor = commentBrushDefaultColor;
        this.commentBrushGear = commentBrushGear;
    }

    public BrushColor getSignBrushDefaultColor() {
        return signBrushDefaultColor;
    }

    public int getSignBrushGear() {
        return signBrushGear;
    }

    public BrushColor getCommentBrushDefaultColor() {
        return commentBrushDefaultColor;
    }

    public int getCommentBrushGear() {
        return commentBrushGear;
    }
}
