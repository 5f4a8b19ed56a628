package com.nj.wellsign.young.wellsignsdk.addsign;

import android.app.Activity;

import java.io.File;
import java.util.List;

/**
 * Seal files adapter: the signature files adapter under the names the seal screen uses.
 */
public class SealAdapter extends SignAdapter {

    public SealAdapter(Activity context, List<File> files, boolean addItemVisible) {
        super(context, files, addItemVisible);
    }

    /** Normal (pick one) mode when true, edit (pick many) mode when false. */
    public void setEditMode(boolean normalMode) {
        setNormalMode(normalMode);
    }

    /** Turns the picked highlight off (false) and redraws. */
    public void setSelectable(boolean selectable) {
        if (!selectable) {
            setSelectedPosition(-1);
        }
        notifyDataSetChanged();
    }

    public void removeSealItem(File file) {
        removeFile(file);
    }
}
