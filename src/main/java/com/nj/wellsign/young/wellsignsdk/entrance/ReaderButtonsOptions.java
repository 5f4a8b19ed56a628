package com.nj.wellsign.young.wellsignsdk.entrance;

/**
 * Which buttons the SDK's own reader shows; kept by WellSign for that reader.
 * Colours as "#RRGGBB" and texts (null: the layout's own), opacity in percent (negative: unchanged).
 */
public class ReaderButtonsOptions {
    private String bkColor;
    private int bkOpacity = -1;
    private boolean commentBtnVisible = true;
    private boolean picBtnVisible = true;
    private String textColor;
    private String commentBtnText;
    private String picBtnText;

    public String getBkColor() {
        return bkColor;
    }

    public int getBkOpacity() {
        return bkOpacity;
    }

    public boolean isCommentBtnVisible() {
        return commentBtnVisible;
    }

    public boolean isPicBtnVisible() {
        return picBtnVisible;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getCommentBtnText() {
        return commentBtnText;
    }

    public String getPicBtnText() {
        return picBtnText;
    }
}
