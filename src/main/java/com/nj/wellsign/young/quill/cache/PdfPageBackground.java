/*
 * Holds a page's rendered bitmap and thumbnail and works out the page's on-screen bounds from a
 * ViewTransform. setBitmap stores a bitmap (recycling the previous full one) or a thumbnail, takes
 * the unscaled page size as bitmap size divided by the transform scale, and lays the page out
 * again. updateLayout centres the page once along one axis, rescales that offset from the
 * construction scale to the current one, and builds bounds from the transform offset plus that
 * content offset. setViewHeight needs an earlier layout, because it reuses the last transform.
 */
package com.nj.wellsign.young.quill.cache;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.nj.wellsign.young.quill.ViewTransform;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;

public class PdfPageBackground {
    private Bitmap bitmap = null;
    private Bitmap thumbnail = null;
    private boolean ready = false;
    /**
     * Scale given at construction; content offsets are rescaled by transform.scale divided by this
     * value.
     */
    private float scale;
    private int offsetX;
    private int offsetY;
    private int contentOffsetX;
    private int contentOffsetY;
    private RectF bounds;
    private ViewTransform pageViewport;
    private Context context;
    private float pageHeight;
    private float pageWidth;
    private boolean fitWidth;
    private int viewHeight;
    private int viewWidth;
    private int bitmapHeight;
    private int bitmapWidth;

    public PdfPageBackground(Bitmap bitmap, ViewTransform transform, float scale, Context context) {
        this.scale = scale;
        this.context = context;
        // The first bitmap is kept as the thumbnail, and the layout is computed at once.
        this.setBitmap(bitmap, transform, false, true);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        this.updateLayout(this.pageViewport);
    }

    public void updateBitmap(Bitmap newBitmap, ViewTransform transform) {
        // The page size is filled in here only when it is still unset and the scale is not 1;
        // otherwise only the layout is redone.
        if (this.pageWidth == 0.0F && this.pageHeight == 0.0F && transform.scale != 1.0F) {
            this.pageWidth = (float) newBitmap.getWidth() / transform.scale;
            this.pageHeight = (float) newBitmap.getHeight() / transform.scale;
        }

        this.updateLayout(transform);
        float currentScale = transform.scale;
    }

    public void setBitmap(Bitmap newBitmap, ViewTransform transform, boolean keepLayout, boolean asThumbnail) {
        float currentScale = transform.scale;
        if (asThumbnail) {
            this.thumbnail = newBitmap;
        } else {
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
                this.bitmap = null;
            }

            this.bitmap = newBitmap;
        }

        if (!keepLayout) {
            this.pageWidth = (float) newBitmap.getWidth() / transform.scale;
            this.pageHeight = (float) newBitmap.getHeight() / transform.scale;
            // Bitmap dimensions are recorded from the first bitmap only and are never updated
            // later.
            if (this.bitmapHeight == 0) {
                this.bitmapHeight = newBitmap.getHeight();
            }

            if (this.bitmapWidth == 0) {
                this.bitmapWidth = newBitmap.getWidth();
            }

            this.updateBitmap(newBitmap, transform);
        }
    }

    public void updateLayout(ViewTransform transform) {
        this.pageViewport = transform;
        // In landscape sign mode no centring offset is used.
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && SignConfig.enabled) {
            this.offsetY = 0;
            this.contentOffsetY = 0;
            this.offsetX = 0;
        } else if (this.fitWidth) {
            // Vertical centring is worked out only while offsetY is still 0 and the view height is
            // known: view height 1000 and page height 800 at scale 1 give 100, and a page taller
            // than the view clamps to 0.
            if (this.offsetY == 0 && this.viewHeight > 0) {
                this.offsetX = 0;
                this.ready = false;
                this.offsetY = (int) (((float) this.viewHeight - this.pageHeight * transform.scale) / 2.0F);
                if (this.offsetY < 0) {
                    this.offsetY = 0;
                }
            }
        } else if (this.offsetX == 0 && this.viewWidth > 0) {
            this.ready = false;
            this.offsetY = 0;
            // Same rule along the x axis, using the view width.
            this.offsetX = (int) (((float) this.viewWidth - this.pageWidth * transform.scale) / 2.0F);
            if (this.offsetX < 0) {
                this.offsetX = 0;
            }
        }

        System.out.println("pdfbackground\u91cc\u9762\u7684viewHeight\u4e3a\uff1a" + this.viewHeight);
        // Offsets are rescaled to the current zoom: offsetY 100 with transform scale 2 and
        // construction scale 1 gives 200.
        this.contentOffsetY = (int) ((float) this.offsetY * (transform.scale / this.scale));
        this.contentOffsetX = (int) ((float) this.offsetX * (transform.scale / this.scale));
        if (this.contentOffsetX < 0) {
            this.contentOffsetX = 0;
        }

        if (this.contentOffsetY < 0) {
            this.contentOffsetY = 0;
        }

        float left = transform.offsetX + (float) this.contentOffsetX;
        float top = transform.offsetY + (float) this.contentOffsetY;
        // Bounds start at the transform offset plus the content offset and span the unscaled page
        // size times the transform scale.
        this.bounds = new RectF(left, top,
                this.pageWidth * transform.scale + transform.offsetX + (float) this.contentOffsetX,
                this.pageHeight * transform.scale + transform.offsetY + (float) this.contentOffsetY);
        System.out.println("pdfbackground\u91cc\u9762\u8bbe\u7f6e\u4e86top:" + this.offsetY);
    }

    public int getBitmapHeight() {
        return this.bitmapHeight;
    }

    public int getBitmapWidth() {
        return this.bitmapWidth;
    }

    public Bitmap getThumbnail() {
        return this.thumbnail;
    }

    public RectF getBounds() {
        return this.bounds;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isFitWidth() {
        return this.fitWidth;
    }

    public void recycle() {
        // The thumbnail is recycled without a null check, so a thumbnail must be present; the full
        // bitmap is recycled only if present and not already recycled.
        this.thumbnail.recycle();
        this.thumbnail = null;
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }

    }
}
