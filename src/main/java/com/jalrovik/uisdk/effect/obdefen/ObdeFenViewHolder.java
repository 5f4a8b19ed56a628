/*
 * Caches the views of one virtual-background list item so RecyclerView can rebind a recycled row
 * without searching its layout again.
 */
package com.jalrovik.uisdk.effect.obdefen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.uisdk.R;

public class ObdeFenViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout itemLayout;
    public final ImageView backgroundImage;
    public final View borderView;
    public final ImageView deleteImage;
    public final TextView blurLabel;

    /**
     * Each view is looked up once, when the holder is created. If an id is absent from the item
     * layout, findViewById returns null and that field stays null. The casts throw
     * ClassCastException if an id belongs to a view of a different type.
     */
    public ObdeFenViewHolder(@NonNull View view) {
        super(view);
        itemLayout = view.findViewById(R.id.cv_virtual_item);
        backgroundImage = view.findViewById(R.id.iv_virtual_bg);
        borderView = view.findViewById(R.id.v_border);
        deleteImage = view.findViewById(R.id.iv_virtual_delete);
        blurLabel = view.findViewById(R.id.tv_virtual_blur);
    }
}
