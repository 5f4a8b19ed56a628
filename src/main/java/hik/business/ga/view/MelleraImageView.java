/*
 * An image view that, when built from XML attributes, moves whatever was set as its plain tag into
 * the R.id.imageid tag slot and then hands itself to ViewUtil.update.
 */
package hik.business.ga.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.mellera.pluginbase.R;

import views.ViewUtil;

public class MelleraImageView extends AppCompatImageView {

    public MelleraImageView(Context context) {
        super(context);
    }

    public MelleraImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        reapplyImageIdTag();
    }

    public MelleraImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reapplyImageIdTag();
    }

    // 将默认 tag 移到 imageid 键下，再交给 ViewUtil 处理
    public final void reapplyImageIdTag() {

        Object imageid = this.getTag();
        // Clearing the plain tag first leaves only the keyed copy; with no tag in the XML, null is
        // stored under imageid.
        this.setTag(null);

        setTag(R.id.imageid, imageid);

        ViewUtil.update(this);
    }

}
