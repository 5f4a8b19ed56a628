package com.nj.wellsign.young.wellsignsdk.entrance;

/**
 * How the SDK's own reader draws its navigation bar; kept by WellSign for that reader.
 * Colour as "#RRGGBB" (null: the layout's own), opacity in percent (negative: unchanged).
 */
public class ReaderNavbarOptions {
    private String barColor;
    private int barOpacity = -1;

    public String getBarColor() {
        return barColor;
    }

    public int getBarOpacity() {
        return barOpacity;
    }
}
