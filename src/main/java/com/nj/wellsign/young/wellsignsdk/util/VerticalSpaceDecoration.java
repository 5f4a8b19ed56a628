/*
 * Gives each RecyclerView item equal top and bottom margins in pixels.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceDecoration extends RecyclerView.ItemDecoration{
    public int spacing;
    public VerticalSpaceDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbours end up 2 x spacing apart, and the first and last items get spacing at the
        // list edges.
        outRect.top = outRect.bottom = spacing ;
    }
}
