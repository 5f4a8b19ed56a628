package app.loadmore;

import adapter.BaseViewHolder;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * Base for the footer row under a paged list. Subclasses supply the layout and the ids of its
 * three child views, and this class shows or hides them by status.
 */
public abstract class LoadMoreView {

    /**
     * @return The layout resource of this load more view
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Returns the view shown while the next page is loading
     *
     * @return IdRes view id
     */
    @IdRes
    public abstract int getLoadingViewId();

    /**
     * Returns the view shown when loading fails
     *
     * @return IdRes view id
     */
    @IdRes
    public abstract int getLoadFailViewId();

    /**
     * Returns the view shown at the end, or 0 if there is none
     *
     * @return IdRes view id
     */
    @IdRes
    public abstract int getLoadEndViewId();


    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /**
     * Starts at STATUS_DEFAULT, so a freshly bound footer shows none of its views. It is set
     * without checks, and values outside 1..4 make bindView change nothing.
     */
    public int status = STATUS_DEFAULT;
    public boolean loadEndGone = false;

    /**
     * @return true if there is no load end view or it was set to be gone
     */
    public final boolean isLoadEndGone() {
        // An id of 0 counts as gone, so a layout with no end view behaves like
        // setLoadEndGone(true).
        return getLoadEndViewId() == 0 || loadEndGone;
    }

    /**
     * @param loadEndGone whether the load end view should be gone
     */
    public final void setLoadEndGone(boolean loadEndGone) {
        this.loadEndGone = loadEndGone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Each known status shows at most one child and hides the other two, so a recycled holder
     * never keeps a stale view visible. An unknown status leaves visibility as the holder had it.
     */
    public void bindView(BaseViewHolder holder) {
        switch (status) {
            case STATUS_DEFAULT:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_LOADING:
                setLoadingVisible(holder, true);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_FAIL:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, true);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_END:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, true);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing if {@link #getLoadEndViewId()} is 0.
     *
     * @param holder      BaseViewHolder
     * @param visible true show the {@link #getLoadEndViewId()},False hide.
     */
    public final void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        final int id = getLoadEndViewId();
        // 0 means the layout has no end view, so the holder is not asked about id 0.
        if (id != 0) {
            holder.setVisible(id, visible);
        }

    }

    /**
     * @param holder      BaseViewHolder
     * @param visible true show the {@link #getLoadFailViewId()},false hide.
     */
    public final void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadFailViewId(), visible);
    }

    /**
     * @param holder      BaseViewHolder
     * @param visible true show the {@link #getLoadingViewId() },false hide.
     */
    public final void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }
}
