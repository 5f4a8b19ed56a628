/*
 * A BaseQuickAdapter whose rows have several layouts: its BaseMultiTypeDelegate gives each row's
 * type and the layout of that type.
 */
package com.selnedex.common.base.quickAdapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selnedex.common.base.quickAdapter.delegate.BaseMultiTypeDelegate;
import com.selnedex.common.base.quickAdapter.viewHolder.BaseViewHolder;

import java.util.List;

public abstract class BaseDelegateMultiAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    private BaseMultiTypeDelegate<T> multiTypeDelegate;

    public BaseDelegateMultiAdapter() {
        super(0);
    }

    public BaseDelegateMultiAdapter(List<T> data) {
        super(0, data);
    }

    public void setMultiTypeDelegate(BaseMultiTypeDelegate<T> delegate) {
        multiTypeDelegate = delegate;
    }

    public BaseMultiTypeDelegate<T> getMultiTypeDelegate() {
        return multiTypeDelegate;
    }

    @Override
    protected int getDefItemViewType(int position) {
        if (multiTypeDelegate == null) {
            throw new IllegalStateException("setMultiTypeDelegate first");
        }
        return multiTypeDelegate.getItemType(getData(), position);
    }

    @Override
    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, multiTypeDelegate.getLayoutId(viewType));
    }
}
