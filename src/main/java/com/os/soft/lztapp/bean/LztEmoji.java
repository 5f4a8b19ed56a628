/*
 * Describes one emoji by its code, name and asset file name, and loads its image from the emoji/
 * assets folder when first asked, either as an animated GifDrawable or as a static Drawable. Each
 * form is cached separately after its first successful load. On failure null is returned and
 * nothing is cached, so the next call tries the load again.
 */
package com.os.soft.lztapp.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.os.soft.lztapp.core.app.BaseApplication;

import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;

public class LztEmoji {
    public String code;
    public String name;
    public String pic;
    private GifDrawable drawable = null;
    private Drawable staticDraw = null;

    public LztEmoji(String c, String n, String p) {
        code = c;
        name = n;
        pic = p;
    }

    public GifDrawable getDrawable() {
        if(drawable != null) {
            return drawable;
        }
        // This depends on BaseApplication.app being set before the first call.
        Context context = BaseApplication.app.getBaseContext();
        try {
            // GifDrawable reads the asset directly from the AssetManager by path, so no stream
            // needs to be closed here.
            drawable = new GifDrawable(context.getAssets(), "emoji/" + pic);
            return drawable;
        } catch (Exception e) {
            // missing or unreadable asset: leave the drawable null
        }
        return drawable;
    }

    public Drawable getStaticDrawable() {
        if(staticDraw != null) {
            return staticDraw;
        }
        InputStream inputStream = null;
        try {
            inputStream = BaseApplication.app.getAssets().open("emoji/" + pic);
            // name is passed as the drawable's source name, and the finally block closes the
            // stream whether or not decoding worked.
            staticDraw = Drawable.createFromStream(inputStream, name);
            return staticDraw;
        } catch (Exception e) {
            // missing or unreadable asset: leave the drawable null
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return staticDraw;
    }
}
