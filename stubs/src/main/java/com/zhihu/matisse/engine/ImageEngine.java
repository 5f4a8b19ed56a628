// Stand-in for Matisse (com.zhihu.matisse.engine.ImageEngine), written from its callers in this tree.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads the picker's thumbnails.
 */
public class ImageEngine {

    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        imageView.setImageURI(uri);
    }
}
