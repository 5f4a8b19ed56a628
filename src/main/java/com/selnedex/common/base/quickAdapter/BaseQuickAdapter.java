/*
 * The module's adapter for one row layout: it holds the rows' data, inflates layoutResId for
 * each row, makes the row holder of the subclass's declared holder type, hands each row to
 * convert, and reports row and child-view clicks to their listeners.
 */
package com.selnedex.common.base.quickAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.common.base.quickAdapter.listener.OnItemChildClickListener;
import com.selnedex.common.base.quickAdapter.listener.OnItemChildLongClickListener;
import com.selnedex.common.base.quickAdapter.listener.OnItemClickListener;
import com.selnedex.common.base.quickAdapter.listener.OnItemLongClickListener;
import com.selnedex.common.base.quickAdapter.viewHolder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private List<T> data;
    private Context context;
    private RecyclerView recyclerView;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> childLongClickViewIds = new LinkedHashSet<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;

    public BaseQuickAdapter() {
        this(0, null);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(@NonNull VH holder, T item);

    protected void convert(@NonNull VH holder, T item, @NonNull List<Object> payloads) {
    }

    public List<T> getData() {
        return data;
    }

    public Context getContext() {
        if (context == null) {
            throw new IllegalStateException("adapter is not attached to a RecyclerView yet");
        }
        return context;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        VH holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder);
        return holder;
    }

    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected VH createBaseViewHolder(@NonNull ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Makes the holder type the subclass declares (for example BaseDataBindingHolder) for view. */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(@NonNull View view) {
        Class<?> holderType = holderType(getClass());
        try {
            if (holderType != null && holderType != BaseViewHolder.class) {
                Constructor<?> constructor = holderType.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderType, e);
        }
        return (VH) new BaseViewHolder(view);
    }

    private static Class<?> holderType(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    Type raw = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
                    if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                        return (Class<?>) raw;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // rows read their adapter position back from the item view's tag (ChatRoomAdapter)
        holder.itemView.setTag(position);
        convert(holder, data.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.itemView.setTag(position);
            convert(holder, data.get(position), payloads);
        }
    }

    /** The listeners are looked up at click time, so one set after the rows exist still hears them. */
    private void bindViewClickListener(VH holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(this, v, position);
        });
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int position = holder.getBindingAdapterPosition();
                    if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemChildClickListener.onItemChildClick(this, v, position);
                    }
                });
            }
        }
        for (int id : childLongClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child != null) {
                child.setOnLongClickListener(v -> {
                    int position = holder.getBindingAdapterPosition();
                    return onItemChildLongClickListener != null && position != RecyclerView.NO_POSITION
                            && onItemChildLongClickListener.onItemChildLongClick(this, v, position);
                });
            }
        }
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public void addChildLongClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childLongClickViewIds.add(id);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        onItemChildLongClickListener = listener;
    }

    /** Replaces all rows with a copy of list (null clears them). */
    public void setList(Collection<? extends T> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /** Same as setList (the callers' older name). */
    public void setData(Collection<? extends T> list) {
        setList(list);
    }

    public void setData(int index, T item) {
        if (index >= 0 && index < data.size()) {
            data.set(index, item);
            notifyItemChanged(index);
        }
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void addData(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void addData(Collection<? extends T> items) {
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addData(int position, Collection<? extends T> items) {
        data.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
    }

    public void remove(T item) {
        int index = data.indexOf(item);
        if (index >= 0) {
            removeAt(index);
        }
    }

    public void removeAt(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, data.size() - position);
        }
    }

    public int getItemPosition(T item) {
        return item == null ? -1 : data.indexOf(item);
    }
}
