/*
 * Looks up the five child views of one item_effect_virtual_background row once, when the row is
 * created, so ObdeFenAdapter can bind each recycled row without searching the layout again. The
 * row and delete-icon ids used here are the ones ItemClickListener compares against.
 */
package app.obdefen.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.uisdk.R;

public class ObdeFenViewHolder extends RecyclerView.ViewHolder {

    public final ConstraintLayout itemLayout;
    public final ImageView bgImage;
    public final ImageView deleteButton;
    public final TextView blurText;
    public final View border;

    public ObdeFenViewHolder(@NonNull View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.cv_virtual_item);
        bgImage = itemView.findViewById(R.id.iv_virtual_bg);
        border = itemView.findViewById(R.id.v_border);
        deleteButton = itemView.findViewById(R.id.iv_virtual_delete);
        blurText = itemView.findViewById(R.id.tv_virtual_blur);
    }
}
