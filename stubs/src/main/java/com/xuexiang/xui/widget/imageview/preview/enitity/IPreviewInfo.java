// Stand-in for XUI (com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo), written from its callers in this tree.
package com.xuexiang.xui.widget.imageview.preview.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * One picture or video of a preview: where it loads from and where its thumbnail sits on screen.
 */
public interface IPreviewInfo extends Parcelable {

    String getUrl();

    @Nullable
    String getVideoUrl();

    Rect getBounds();
}
