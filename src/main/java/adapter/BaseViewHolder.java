/*
 * A RecyclerView holder that memoizes child lookups by view id, so setText, setVisible and other
 * getView callers search the item hierarchy at most once for each id that is found, and returns
 * itself from each setter so calls chain.
 */
package adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public final SparseArray<View> viewCache;

    public final LinkedHashSet<Integer> clickIds;

    public final LinkedHashSet<Integer> longClickIds;

    public final HashSet<Integer> childIds;

    @Deprecated
    public View view;

    public ItemClickListener listener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.viewCache = new SparseArray<>();
        this.clickIds = new LinkedHashSet<>();
        this.longClickIds = new LinkedHashSet<>();
        this.childIds = new HashSet<>();
        this.view = itemView;
    }

    public BaseViewHolder setListener(ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        ((TextView)this.getView(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = this.getView(viewId);
        // INVISIBLE rather than GONE, so a hidden view still keeps its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * A miss searches itemView and stores the result even when it is null; since SparseArray.get
     * then returns null again, a missing id is searched anew on every call. The cast to T is
     * unchecked, so a wrong type fails where the caller assigns the result.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }
}
