/*
 * Feeds a ViewPager with zoomable image pages built from local image paths. setData turns each
 * ContentImageParams into an ImageViewerModel and sets the page count. instantiateItem then
 * inflates a page and caches its PhotoView and ProgressBar as keyed tags. It loads the image
 * either by decoding the file directly at reduced size when its bounds are large, or through the
 * shared ImageLoader with a listener that hides the progress bar. Each page view serves as its own
 * key, so destroyItem and isViewFromObject work on the view itself.
 */
package com.jalrovik.uisdk.share.imageselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContentImageViewerAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    private final ImageLoader imgLoader;
    private final int type;
    private final OnViewTapListener clickHideListener;
    private List<ImageViewerModel> data;
    /**
     * Starts at 0, so no page is created before setData runs, and setData keeps it equal to the
     * size of data.
     */
    private int count;

    /**
     * Types 0 and 1 both use the same ImageLoader instance, and any other value throws. Only type
     * 0 is filled in by setData.
     */
    public ContentImageViewerAdapter(Context ctx, int type, OnViewTapListener clickHideListener) {

        inflater = LayoutInflater.from(ctx);
        this.type = type;
        if (type == 0) {
            imgLoader = ImageLoader.getInstance();
        } else if (type == 1) {
            imgLoader = ImageLoader.getInstance();
        } else {
            throw new IllegalArgumentException("not http or local");
        }
        this.clickHideListener = clickHideListener;
    }

    /**
     * Stores the child found by id as a tag keyed by that same id. This lets instantiateItem fetch
     * the PhotoView and ProgressBar with getTag instead of searching the layout again.
     */
    private static void setViewTag(View item, int id) {
        View child = item.findViewById(id);
        item.setTag(id, child);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View item = createItemView(container);
        final ProgressBar progress = (ProgressBar)item.getTag(R.id.progress);
        // The spinner stays until the image is set. Only the direct-decode branch or a successful
        // ImageLoader load hides it.
        progress.setVisibility(View.VISIBLE);
        final PhotoView imgView = (PhotoView)item.getTag(R.id.image_view);
        imgView.setOnViewTapListener(clickHideListener);
        ImageViewerModel model = data.get(position);
        // Models built by setData always have a null thumbnail, so this preview step is skipped
        // for them.
        if(model.thumbnail!=null){
            imgLoader.display(model.thumbnail,  imgView);
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        //获取这个图片的宽和高，注意此处的bitmap为null
        options.inJustDecodeBounds = true;
        // If the file can't be decoded, outWidth and outHeight are set to -1, so such a file goes
        // to the else branch.
        BitmapFactory.decodeFile(model.uri, options);

        // For a file 3000 wide and 5000 high, 5000 > 4128, so ImageUtils receives half the height
        // and half the width, 2500 and 1500. A file 2000 wide and 3000 high passes both tests and
        // goes to the ImageLoader.
        if (options.outHeight > 4128 || options.outWidth > 2322) {
            imgView.setImageBitmap(ImageUtils.getBitmapFromFile(new File(model.uri), options.outHeight / 2, options.outWidth / 2));
            progress.setVisibility(View.INVISIBLE);
        } else {
            imgLoader.displayWithTransform(model.uri,  imgView, R.color.transparent, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false in both callbacks lets Glide go on with its default
                    // handling, so the loaded bitmap is still set on imgView.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    progress.setVisibility(View.INVISIBLE);
                    return false;
                }
            });
        }

        container.addView(item);
        return item;
    }

    private View createItemView(ViewGroup container) {

        final View item = inflater.inflate(R.layout.item_image_viewer, container, false);
        setViewTag(item, R.id.image_view);
        setViewTag(item, R.id.progress);

        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        View item = (View)object;
        container.removeView(item);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {

        // instantiateItem returns the page view itself as its key, so identity is the match.
        return v == obj;
    }

    @Override
    public int getCount() {

        return count;
    }

    /**
     * 组装分享列表
     * @param shares
     */
    public void setData(List<ContentImageParams> shares) {
        if (type == 0) {
            List<ImageViewerModel> newData = new ArrayList<>(shares.size());

            for (int i = 0; i < shares.size(); i++) {
                ImageParams share = shares.get(i).getImageParams();
                // Each entry records its 1-based position and the list size. For example, the
                // third of five shares gets index 3 and totle 5.
                newData.add(new ImageViewerModel(null, share.path, i + 1, shares.size(), null));
            }

            data = newData;
            count = shares.size();
        }
    }

    /**
     * Per-page display data. setData fills only uri, index and totle.
     */
    static class ImageViewerModel {

        final String thumbnail;
        final String uri;
        final int index;
        final int totle;
        final String desc;

        ImageViewerModel(String thumbnail, String uri, int index, int totle, String desc) {

            this.thumbnail = thumbnail;
            this.uri = uri;
            this.index = index;
            this.totle = totle;
            this.desc = desc;
        }
    }
}
