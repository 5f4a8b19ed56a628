package com.nj.wellsign.young.wellsignsdk.addsign;

/**
 * One point of a stored signature line ("(x,y)" in its sign data file).
 */
public class PointItem {
    private final float x;
    private final float y;

    public PointItem(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
