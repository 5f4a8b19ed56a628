/*
 * Wraps a RecyclerView between a header and a footer to give it pull-down refresh and pull-up
 * load-more. dispatchTouchEvent records the finger position on ACTION_DOWN. On each move it either
 * lowers the header by raising its topMargin from minus its height, or shifts the list and footer
 * up through translationY. On release it compares that offset with the header height and either
 * enters a busy state and calls the listener, or resets. While refreshing or loading, every touch
 * is intercepted and ignored until the host calls stopRefreshing or stopLoadingMore.
 */
package com.selnedex.common.pulltorefreshweight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.common.R;

public class PullToRefreshRecyclerView extends LinearLayout {

    public LinearLayout lHeader;
    public LinearLayout lFooter;
    public RecyclerView rvList;
    public LoadingView loadingView;
    public LoadingView loadingMoreView;
    public TextView tvPullTip;
    public TextView tvLoadMoreTip;
    public View emptyView;
    /**
     * Kept so the touch and empty-view logic can read the item count; setAdapter keeps it and
     * rvList in step.
     */
    public RecyclerView.Adapter adapter;
    public LinearLayoutManager manager;

    // 状态
    private int currentStatus = STATUS_ON_NORMAL;
    // 手指按下点
    private float startY = 0;
    // 上一次的触摸点
    private float preY = 0;
    // 认为手指移动的阈值
    private int touchSlop = 20;
    // header的高度
    private int headerOrFooterHeight;
    // view的高度
    private int parentHeight;
    // 回调接口
    private RefreshListener listener;
    // 是否发生了移动
    private boolean hasMoved = false;
    // 刷新状态
    private static final int STATUS_ON_REFRESHING = 1;
    // 头部下拉状态
    private static final int STATUS_ON_PULL_DOWN = 2;
    // 正常状态
    private static final int STATUS_ON_NORMAL = 3;
    // 加载状态
    private static final int STATUS_ON_LOAD_MORE = 4;
    // 上拉加载更多状态
    private static final int STATUS_ON_PULL_UP = 5;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Later code dereferences these child views without null checks, so the inflated layout must
     * contain every id looked up here.
     */
    private void init(Context context) {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.xmsg_view_pull_to_refresh_recycler_view, this, true);
        lHeader = findViewById(R.id.view_header);
        lFooter = findViewById(R.id.view_footer);
        rvList = findViewById(R.id.rv_list);
        tvPullTip = findViewById(R.id.tv_pull_tip);
        tvLoadMoreTip = findViewById(R.id.tv_load_more_tip);
        loadingView = findViewById(R.id.iv_loading);
        loadingMoreView = findViewById(R.id.iv_loading_more);
        manager = new LinearLayoutManager(context);
        rvList.setLayoutManager(manager);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getY is relative to this view, so startY, preY and yMove all share one coordinate space.
        final float yMove = ev.getY();
        int action = ev.getActionMasked();
        // The header height is 0 until layout, so it is read again on every event until it becomes
        // positive.
        if (headerOrFooterHeight <= 0) {
            headerOrFooterHeight = lHeader.getHeight();
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startY = yMove;
                preY = yMove;
                break;
            case MotionEvent.ACTION_MOVE:
                // Damps the drag to 40 percent; a finger moved 250 px down from startY gives
                // currentY 100.
                float currentY = (yMove - startY) * 0.4f;
                if (null != this.manager) {
                    if (currentStatus != STATUS_ON_REFRESHING && currentStatus != STATUS_ON_LOAD_MORE) {
                        // 下拉头部
                        if (this.manager.findFirstCompletelyVisibleItemPosition() == 0 && yMove - startY > 0) {
                            // A pull-down is taken only when the first item is fully visible and
                            // the finger is below where it went down.
                            currentStatus = STATUS_ON_PULL_DOWN;
                            // 获取当前topMargin值
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lHeader.getLayoutParams();
                            int topMargin = params.topMargin;
                            // The tip is chosen from the margin left by the previous move, so the
                            // text trails the drag by one event; with a header 150 high, -60 shows
                            // the pull tip and 0 or more shows the release tip.
                            if (topMargin > -headerOrFooterHeight && topMargin < 0) {
                                // 转换下拉刷新tip
                                tvPullTip.setText(R.string.ga_face_common_recycler_refresh_pull);
                            } else if (topMargin >= 0) {
                                // 转化到释放刷新tip
                                tvPullTip.setText(R.string.ga_face_common_recycler_refresh_release);
                            }
                            // 设置topMargin值
                            params.topMargin = (int) (-headerOrFooterHeight + currentY);
                            // The margin is -height plus currentY; with height 150 and the finger
                            // 400 px down, currentY is 160 and the margin is 10, so the header is
                            // fully shown.
                            lHeader.setLayoutParams(params);
                            postInvalidate();
                            // 计算偏移量
                            final float offset = Math.abs(yMove - startY);
                            preY = yMove;
                            // hasMoved is set only when the finger is more than touchSlop from where
                            // it went down, and it later decides whether the release is consumed.
                            if (offset > touchSlop) {
                                hasMoved = true;
                                cancelChildTouch(ev);
                            }
                            // Consuming the move keeps it from the RecyclerView, so the list does
                            // not scroll while the header is dragged.
                            return true;
                        } else if (this.adapter != null && this.adapter.getItemCount() > 0 &&
                                !this.rvList.canScrollVertically(1) && yMove - startY < 0) {
                            // 上拉加载更多
                            currentStatus = STATUS_ON_PULL_UP;
                            // The footer is measured against the header height, so one value
                            // serves as the threshold for both ends.
                            if (Math.abs(lFooter.getTranslationY()) < headerOrFooterHeight) {
                                // 转换上拉加载更多tip
                                tvLoadMoreTip.setText(R.string.ga_face_common_recycler_load_more);
                            } else {
                                // 转化到释放加载更多tip
                                tvLoadMoreTip.setText(R.string.ga_face_common_recycler_load_more_release);
                            }
                            if (0 == parentHeight) {
                                parentHeight = this.getHeight();
                            }
                            // The list and footer get the same negative offset, so the footer
                            // stays attached below the last item.
                            rvList.setTranslationY(currentY);
                            lFooter.setTranslationY(currentY);
                            // 计算偏移量
                            final float offset = Math.abs(yMove - startY);
                            preY = yMove;
                            if (offset > touchSlop) {
                                hasMoved = true;
                                cancelChildTouch(ev);
                            }
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release is handled according to the state set by the last move.
                if (currentStatus == STATUS_ON_PULL_DOWN) {
                    // 获取当前topMargin值
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lHeader.getLayoutParams();
                    int topMargin = params.topMargin;
                    // A margin of 0 or more means the header was pulled fully into view; it is
                    // pinned at 0 and the refresh starts.
                    if (topMargin >= 0) {
                        // 拉到释放刷新阈值
                        currentStatus = STATUS_ON_REFRESHING;
                        // 设置top为0
                        params.topMargin = 0;
                        lHeader.setLayoutParams(params);
                        // 转换刷新中tip
                        tvPullTip.setText(R.string.pull_to_refresh_from_bottom_refreshing_label);
                        postInvalidate();
                        // 刷新
                        if (this.listener != null) {
                            this.listener.onRefreshing();
                        }
                    } else if (topMargin > -headerOrFooterHeight) {
                        // 未拉到阈值
                        currentStatus = STATUS_ON_NORMAL;
                        // 隐藏头部
                        params.topMargin = -headerOrFooterHeight;
                        lHeader.setLayoutParams(params);
                        postInvalidate();
                    }
                    // The release is swallowed only after a move beyond touchSlop; otherwise it
                    // reaches the children, so a short touch can still act as a tap.
                    if (hasMoved) {
                        hasMoved = false;
                        return true;
                    }
                } else if (currentStatus == STATUS_ON_PULL_UP) {
                    if (null != this.adapter && this.adapter.getItemCount() > 0) {
                        // 判断是否超过了阈值
                        if (Math.abs(this.rvList.getTranslationY()) > headerOrFooterHeight) {
                            // 超过：上移rv和loading，更改tip text，开始加载更多
                            currentStatus = STATUS_ON_LOAD_MORE;
                            rvList.setTranslationY(-headerOrFooterHeight);
                            lFooter.setTranslationY(-headerOrFooterHeight);
                            // 转换加载中tip
                            tvLoadMoreTip.setText(R.string.pull_to_refresh_refreshing_label);
                            // 加载更多
                            if (this.listener != null) {
                                this.listener.onLoadMore();
                            }
                        } else {
                            // 没超过：取消加载更多
                            currentStatus = STATUS_ON_NORMAL;
                            rvList.setTranslationY(0);
                            lFooter.setTranslationY(0);
                        }
                    } else {
                        // 没有数据：复位
                        currentStatus = STATUS_ON_NORMAL;
                        rvList.setTranslationY(0);
                        lFooter.setTranslationY(0);
                    }
                    if (hasMoved) {
                        hasMoved = false;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        // Touches that are not a pull go through normal dispatch to the children.
        return super.dispatchTouchEvent(ev);
    }

    private void cancelChildTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While busy, children receive no touches. The move branch in dispatchTouchEvent is
        // skipped as well, so the view stays still until a stop method runs.
        if (currentStatus == STATUS_ON_REFRESHING || currentStatus == STATUS_ON_LOAD_MORE) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置adapter
     *
     * @param adapter adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        this.rvList.setAdapter(adapter);
    }

    /**
     * 设置空view
     *
     * @param view 空View
     */
    public void setEmptyView(View view) {
        this.emptyView = view;
    }

    /**
     * 设置刷新监听器
     *
     * @param listener 刷新回调接口
     */
    public void setRefreshingListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * adapter 需要在之前设置好
     * 显示空view
     */
    public void showEmptyView() {
        // The empty view replaces this view only when an adapter is set, it has no items, and an
        // empty view was given.
        if (this.adapter != null && adapter.getItemCount() == 0 && this.emptyView != null) {
            this.emptyView.setVisibility(VISIBLE);
            this.setVisibility(GONE);
        }
    }

    /**
     * 开始刷新
     */
    public void startRefreshing() {
        // Undoes showEmptyView before a refresh so the header and list can be seen.
        if (null != this.emptyView) {
            this.emptyView.setVisibility(GONE);
            this.setVisibility(VISIBLE);
        }
        // Without a listener, neither the state nor the header changes.
        if (null != this.listener) {
            this.currentStatus = STATUS_ON_REFRESHING;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lHeader.getLayoutParams();
            // The header is shown by setting the margin directly; the tip text is not changed here
            // as it is on the touch path.
            params.topMargin = 0;
            lHeader.setLayoutParams(params);
            this.listener.onRefreshing();
        }
    }

    /**
     * 停止刷新
     */
    public void stopRefreshing() {
        currentStatus = STATUS_ON_NORMAL;
        // Needed when this is called before any touch has read the header height.
        if (headerOrFooterHeight <= 0) {
            headerOrFooterHeight = lHeader.getHeight();
        }
        // 隐藏头部
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lHeader.getLayoutParams();
        // Hides the header by moving it up by its own height.
        params.topMargin = -headerOrFooterHeight;
        lHeader.setLayoutParams(params);
        postInvalidate();
    }

    /**
     * 停止加载
     */
    public void stopLoadingMore() {
        // Snaps the list and footer back without animation and clears the busy state, so touches
        // take effect again.
        currentStatus = STATUS_ON_NORMAL;
        rvList.setTranslationY(0);
        lFooter.setTranslationY(0);
    }

    /**
     * Called from the touch path or from startRefreshing; each callback must be followed by the
     * matching stop method, or the view stays busy and blocks all touches.
     */
    public interface RefreshListener {
        /**
         * 下拉刷新中回调
         */
        void onRefreshing();

        /**
         * 加载中回调
         */
        void onLoadMore();
    }
}
