/*
 * Owner-side share-screen callbacks; onShowOptions receives the palette view's Context.
 */
package app.whiteboard;

import android.content.Context;

public interface ShareToolbarListener extends ToolbarListener {

    //清屏
    void onShareClear();

    void onShowOptions(Context context);
}
