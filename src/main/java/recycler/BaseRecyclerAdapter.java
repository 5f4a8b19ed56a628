package recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * 只需给出列表项布局的适配器：ViewHolder 统一用 BaseViewHolder，在 bindData 里按 id 取控件
 */
public abstract class BaseRecyclerAdapter<T> extends BaseAdapter<T, BaseViewHolder> {

    @LayoutRes
    public abstract int getItemLayoutId(int viewType);

    @NonNull
    @Override
    public BaseViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }
}
