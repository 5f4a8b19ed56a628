package com.os.soft.lztapp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表间隔: leaves space between the items of a list and, when a drawable is set, draws it in each
 * gap (the cloud drive's breadcrumb arrows). orientation 1 is a horizontal list, 0 a vertical one.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final int space;
    private final int edge;
    private final int orientation;
    private Drawable drawable;

    public SpacesItemDecoration(Context context, int space, int edge, int orientation) {
        this.context = context;
        this.space = space;
        this.edge = edge;
        this.orientation = orientation;
    }

    public SpacesItemDecoration setDrawable(int resId) {
        drawable = ContextCompat.getDrawable(context, resId);
        return this;
    }

    private int gap() {
        int size = drawable == null ? 0 : orientation == 1 ? drawable.getIntrinsicWidth() : drawable.getIntrinsicHeight();
        return Math.max(space, size);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int first = position == 0 ? edge : 0;
        if (orientation == 1) {
            outRect.set(position == 0 ? edge : gap(), 0, 0, 0);
        } else {
            outRect.set(0, position == 0 ? first : gap(), 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            if (orientation == 1) {
                int left = child.getLeft() - gap();
                int top = child.getTop() + (child.getHeight() - h) / 2;
                drawable.setBounds(left, top, left + w, top + h);
            } else {
                int top = child.getTop() - gap();
                int left = child.getLeft() + (child.getWidth() - w) / 2;
                drawable.setBounds(left, top, left + w, top + h);
            }
            drawable.draw(c);
        }
    }
}
