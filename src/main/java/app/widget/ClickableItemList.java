/*
 * Base for a list of views whose clicks report the matching data item. Items and views are paired
 * by index, and bindClickListeners attaches one click handler per pair that passes the clicked
 * view and an ItemInfo to the listener. Binding happens at most once, guarded by bound, and only
 * once both a listener and items are present.
 */
package app.widget;

import android.view.View;

import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;

import java.util.List;

public abstract class ClickableItemList<T extends View,E> {

    public MarqueeView marqueeView;

    public OnItemClickListener<T,E> listener;
    public List<E> items;
    public List<T> views;

    public boolean bound;

    public List<T> getViews() {
        return views;
    }

    public final void bindClickListeners(){

        // Handlers read the listener field at click time, so a listener set after binding still
        // receives clicks without rebinding.
        if (!bound && null != listener && null != items){

         for (int index = 0; index < items.size(); index++){

             // views must hold at least items.size() entries, or this throws
             // IndexOutOfBoundsException.
             T view = views.get(index);
            E info =  items.get(index);
             ItemInfo clickInfo = new ItemInfo(view,info,index);

             view.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     listener.onItemClick(v,clickInfo);
                 }
             });
         }

            bound = true;
        }

    }

    public void setMarqueeView(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    public void setOnItemClickListener(OnItemClickListener<T, E>  listener){
        this.listener = listener;
        // Binds at once if items are already set; otherwise bindClickListeners must be called
        // again after they are.
        bindClickListeners();
    }

    public interface OnItemClickListener<V extends View,E> {
        void onItemClick(View itemView, ItemInfo<V,E>  clickItem);
    }

    public static class ItemInfo<V extends View,P> {
        public P data;
        public V view;
        public int position;

        public ItemInfo(V view, P data, int position) {
            this.view = view;
            this.data = data;
            this.position = position;
        }

    }
}
