/*
 * Gives LoadMoreView its layout and its loading, fail and end view ids from library resources; the
 * end id is nonzero, so setLoadEndVisible shows and hides that view.
 */
package app.loadmore;

import com.chad.library.R;

/**
 * The default loading more view
 */
public final class QuickLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
