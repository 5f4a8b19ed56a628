/*
 * Collapsible reminder panel: a switch label shows or hides an animated list of messages fed
 * through a DanmuListAdapter, and the panel places itself in its parent according to orientation.
 * initViews inflates the layout and wires the adapter, animator, divider and switch click.
 * setDanmuList forwards messages to the adapter. setVisible shows or hides the view and positions
 * it when it changes from hidden to visible. layoutByOrientation casts the layout params to
 * RelativeLayout.LayoutParams, so the view must sit in a RelativeLayout.
 */
package com.jalrovik.uisdk.reminder;

import app.permission.DensityUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.log.L;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.uisdk.R;

import java.util.List;

import com.jalrovik.uisdk.reminder.DanmuMessage;

public class RemiderDanmuView extends LinearLayout {

    /**
     * Last value passed to setVisible; it starts false, so the first setVisible(true) always runs
     * the positioning.
     */
    public boolean visible;

    public TextView switchView;

    public RecyclerView listView;

    public DanmuListAdapter danmuAdapter;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public boolean hasShowed;

    public boolean expanded;

    public DanmuListAdapter.DanmuListener listener;


    public RemiderDanmuView(Context context) {
        this(context, null);
    }

    public RemiderDanmuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemiderDanmuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_danmu_view, this);
        switchView = findViewById(R.id.danmuSwitch);
        listView = findViewById(R.id.danmuList);
        danmuAdapter = new DanmuListAdapter(getContext());
        listView.setAdapter(danmuAdapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations on the list run for 500 ms each.
        itemAnimator.setAddDuration(500);
        itemAnimator.setRemoveDuration(500);
        listView.setItemAnimator(itemAnimator);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                              getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.popup_item_divider));
        listView.addItemDecoration(dividerItemDecoration);

        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the current expanded state.
                setExpanded(!RemiderDanmuView.this.expanded);
            }
        });
    }

    public void layoutByOrientation() {
        ViewGroup parent = (ViewGroup)getParent();
        int parentWidth = 0;
        int parentHeight = 0;
        // Without a parent, both sizes stay 0 and the margins below are computed from zero.
        if (parent != null) {
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.width = getMaxWidth();
            params.height = getMaxHeight();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The panel sits 5 dp above the shorter parent side. With maxHeight 324 px, 5 dp as 15
            // px and a 2340x1080 parent, topMargin = 1080 - 324 - 15 = 741.
            params.topMargin = Math.min(parentHeight, parentWidth) - params.height
                    - DensityUtils.dpToPxContext(getContext(), 5f);
            L.i("DanmuView", "layoutByOrientation, " + "parentWidth : " + parentWidth
                    + ", parentHeight : " + parentHeight + ", top : " + params.topMargin);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Integer math, left to right: width 1080 gives 540*9 = 4860, /16 = 303, *4 = 1212.
            // With height 2340, half the rest is (2340-1212)/2 = 564, so top = 1776.
            int topHeight = parentWidth/2 * 9 / 16 * 4; //上面的部分按照4份的16：9比例
            int halfRemainingHeight = (parentHeight-topHeight) / 2;
            int top = halfRemainingHeight+topHeight;
            L.i("DanmuView", "layoutByOrientation, " + "parentWidth : " + parentWidth
                    + ", parentHeight : " + parentHeight + ", top : " + top);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.width = getMaxWidth();
            params.height = getMaxHeight();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.topMargin = top;
        }
    }

    public void setDanmuList(List<DanmuMessage> listData) {
        danmuAdapter.addDanmus(listData);
    }

    public int getDanmuCount() {
        return danmuAdapter.getItemCount();
    }

    public int getMaxHeight() {
        // Fixed panel height in either orientation; getMaxWidth gives the width.
        return DensityUtils.dpToPx(getContext(), 108f);
    }

    public int getMaxWidth() {
        return DensityUtils.dpToPx(getContext(), 215f);
    }

    public int getSwitchHeight() {
        return DensityUtils.dpToPx(getContext(), 50f);
    }

    public boolean getVisible() {
        return this.visible;
    }

    public void setExpanded(boolean expanded) {
        L.i("DanmuView", "expandDanmu : " + expanded);
        if (this.expanded != expanded) {
            this.expanded = expanded;
        }

        // The list follows the argument on every call, and the switch is restyled and the listener
        // told even when the state did not change.
        listView.setVisibility(expanded ? View.VISIBLE :View.GONE);
        if (this.expanded) {
            // When expanded, the switch gets a 7 dp left margin, the close icon and the hide text.
            // When collapsed, it gets a 5 dp top margin, the expand icon and no text.
            int leftMargin = DensityUtils.dpToPx(getContext(), 7f);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) switchView.getLayoutParams();
            params.setMargins(leftMargin, 0, 0, 0);
            switchView.setLayoutParams(params);
            switchView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_danmu_close, 0, 0, 0);
            switchView.setText(R.string.danmu_switch_hide);
        } else {
            int topMargin = DensityUtils.dpToPx(getContext(), 5f);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) switchView.getLayoutParams();
            params.setMargins(0, topMargin, 0, 0);
            switchView.setLayoutParams(params);
            switchView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_danmu_expand, 0, 0, 0);
            switchView.setText("");
        }

        if (listener != null) {
            listener.onExpandChanged(expanded);
        }
    }

    public void setDanmuListener(DanmuListAdapter.DanmuListener listener) {
        this.listener = listener;
        // The same listener goes to the adapter, so one object hears expand changes from this view
        // and count changes from the adapter.
        danmuAdapter.setOnDanmuListener(listener);
    }

    public boolean isHasShowed() {
        return hasShowed;
    }

    public void setHasShowed(boolean hasShowed) {
        this.hasShowed = hasShowed;
    }

    public void setVisible(boolean visible) {
        L.i("DanmuView", "setVisible, " + "setVisible : " + visible);
        // Visibility is applied on every call, but repositioning happens only on a change to
        // visible, so repeated setVisible(true) calls keep the earlier position.
        this.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (this.visible != visible) {
            this.visible = visible;
            if (visible) {
                this.layoutByOrientation();
            }
        }
    }


}
