package listener;

/**
 * 列表项点击：点中的数据与它的位置
 */
public interface ItemClickListener<T> {
    void onItemClickListener(T item, int position);
}
