/*
 * Feeds a ViewPager from a list of prebuilt page views and returns each view itself as the page
 * key. In the handwriting form, a parallel HandWriterView list indexed like the views lets
 * destroyItem and clear recycle a page's background and drawing bitmaps. Because getItemPosition
 * reports every page as gone, each notifyDataSetChanged makes the pager destroy and rebuild all of
 * its live pages.
 */
package com.nj.wellsign.young.wellsignsdk.viewpager;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.cache.book.NoteBook;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> listViews;
    private int size;

    private ArrayList<HandWriterView> listHandWriterViews;
    private NoteBook book;


    public ViewPagerAdapter(ArrayList<View> listViews) {
        this.listViews = listViews;
        size = listViews == null ? 0 : listViews.size();
    }

    /**
     * listHandWriterViews.get(i) must belong to listViews.get(i), because destroyItem uses one
     * position to index both lists.
     */
    public ViewPagerAdapter(ArrayList<View> listViews, NoteBook book, ArrayList<HandWriterView> listHandWriterViews) {
        this.listViews = listViews;
        size = listViews == null ? 0 : listViews.size();
        this.book = book;
        this.listHandWriterViews = listHandWriterViews;
    }

    /**
     * Recycles the bitmaps of every page and empties both lists. It notifies while the pager can
     * still see the lists, then drops both lists, so getCount returns 0 afterwards.
     */
    public void clear() {
        if (listHandWriterViews != null && listHandWriterViews.size() != 0) {
            for (int i = 0; i < listHandWriterViews.size(); i++) {
                HandWriterView handWriterView = listHandWriterViews.get(i);
                if (handWriterView != null) {
                    SignPage page = handWriterView.getPage();
                    if (page != null) {
                        if (page.getBackground() != null && page.getBackground().getBitmap() != null) {
                            page.getBackground().recycle();
                        }
                    }

                    if (handWriterView.bitmap != null && !handWriterView.bitmap.isRecycled()) {
                        handWriterView.recycleBitmap();
                    }
                }
            }
            listViews.clear();
            listHandWriterViews.clear();
            notifyDataSetChanged();
        }
        listHandWriterViews = null;
        listViews = null;
    }

    public void setListViews(ArrayList<View> listViews) {
        this.listViews = listViews;
        size = listViews == null ? 0 : listViews.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        try {
            // In the plain form, this removes whatever object instantiateItem returned.
            if (listHandWriterViews == null) {
                ((ViewPager) container).removeView((View) object);
                return;
            }
            // With an empty handwriting list, the method returns without removing the view.
            if (listHandWriterViews.size() == 0) {
                return;
            }
            HandWriterView handWriterView = listHandWriterViews.get(position);
            SignPage page = handWriterView.getPage();
            if (page != null) {
                if (page.getBackground() != null && page.getBackground().getBitmap() != null) {
                    page.getBackground().recycle();
                }
            }
            if (handWriterView.bitmap != null && !handWriterView.bitmap.isRecycled()) {
                handWriterView.recycleBitmap();
            }
            ((ViewPager) container).removeView(listViews.get(position));
            // This asks the VM to collect memory after the bitmaps are recycled, and the VM may
            // ignore the request.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return listViews == null ? 0 : listViews.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE forces a full rebuild on every notifyDataSetChanged, and that rebuild also
        // recycles bitmaps through destroyItem.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        Log.e("instantiateItem", position + "");
        // The view is added at child index 0. An addView failure, for example when the view is
        // still attached to a parent, is only logged.
        try {
            ((ViewPager) container).addView(listViews.get(position), 0);
        } catch (Exception e) {
            Log.e("adapter", "exception：" + e.getMessage());
        }
        // The view is returned as the key; for example, position 2 of three views gives
        // listViews.get(2). A null list, an empty list or an out-of-range position gives null.
        if (listViews == null) {
            return null;
        }
        if (listViews.size() == 0) {
            return null;
        }
        try {
            return listViews.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity match is enough here because the key is the page view itself.
        return view == object;
    }
}
