package com.os.soft.lztapp.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：ViewHolder 由它的类按 (View) 构造器生成，传入的 View 只提供 Context；子类只负责绑定
 */
public abstract class RecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Class<VH> holderClass;
    private final List<T> items = new ArrayList<>();

    public RecyclerViewAdapter(Class<VH> holderClass) {
        this.holderClass = holderClass;
    }

    public abstract void onBindView(@NonNull VH holder, T data, int position);

    @SuppressWarnings("NotifyDataSetChanged")
    public void setItems(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return holderClass.getConstructor(android.view.View.class).newInstance(parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no (View) constructor in " + holderClass, e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindView(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
