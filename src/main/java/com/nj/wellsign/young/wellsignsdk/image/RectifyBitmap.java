package com.nj.wellsign.young.wellsignsdk.image;

import android.graphics.Bitmap;

/**
 * A page of the image editor as it stands now (rotated, cropped) and whether it is picked; a new
 * page starts picked, as the editor's one photo does.
 */
public class RectifyBitmap {
    public Bitmap bitmap;
    public boolean ifSelect = true;

    public RectifyBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
