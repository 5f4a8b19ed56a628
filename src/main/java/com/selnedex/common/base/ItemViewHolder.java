/*
 * A list row that keeps the binding of its view, so adapters reach the row's views through it.
 */
package com.selnedex.common.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public ItemViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
