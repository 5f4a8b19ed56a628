package recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器：数据放在 mData，子类给出 ViewHolder 并绑定数据；整项的点击与长按交给监听
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final List<T> mData = new ArrayList<>();
    private BaseViewHolder.OnItemClickListener<T> clickListener;
    private BaseViewHolder.OnItemLongClickListener<T> longClickListener;

    @NonNull
    public abstract VH getViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void bindData(@NonNull VH holder, int position, T item);

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = getViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(v, getItem(position), position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (longClickListener != null && position != RecyclerView.NO_POSITION) {
                longClickListener.onItemLongClick(v, getItem(position), position);
                return true;
            }
            return false;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public List<T> getData() {
        return mData;
    }

    /** Shows exactly the given items. */
    @SuppressWarnings("NotifyDataSetChanged")
    public BaseAdapter<T, VH> refresh(Collection<T> items) {
        if (items != mData) {
            mData.clear();
            if (items != null) {
                mData.addAll(items);
            }
        }
        notifyDataSetChanged();
        return this;
    }

    /** Replaces the data without redrawing; the caller refreshes when it is ready. */
    public BaseAdapter<T, VH> resetDataSource(Collection<T> items) {
        if (items != mData) {
            mData.clear();
            if (items != null) {
                mData.addAll(items);
            }
        }
        return this;
    }

    public BaseAdapter<T, VH> setOnItemClickListener(BaseViewHolder.OnItemClickListener<T> listener) {
        clickListener = listener;
        return this;
    }

    public BaseAdapter<T, VH> setOnItemLongClickListener(BaseViewHolder.OnItemLongClickListener<T> listener) {
        longClickListener = listener;
        return this;
    }
}
