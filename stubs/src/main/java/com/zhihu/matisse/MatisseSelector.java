// Stand-in for Matisse (the picker entry the tree calls com.zhihu.matisse.MatisseSelector), written from its callers in this tree.
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.UriUtils;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Media picker: opens the system's document picker for the chosen media types (several files
 * when more than one may be picked, the camera offered too when capture is on) and reads the
 * picked files' paths from the result.
 */
public final class MatisseSelector {

    private final Fragment fragment;
    private Set<MimeType> mimeTypes;
    private boolean captureEnabled;
    private int maxSelectable = 1;

    private MatisseSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static MatisseSelector from(Fragment fragment) {
        return new MatisseSelector(fragment);
    }

    public MatisseSelector mimeTypes(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public MatisseSelector countable(boolean countable) {
        return this;
    }

    public MatisseSelector autoHideToolbar(boolean autoHide) {
        return this;
    }

    public MatisseSelector captureEnabled(boolean enable) {
        this.captureEnabled = enable;
        return this;
    }

    public MatisseSelector captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    public MatisseSelector maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public MatisseSelector gridExpectedSize(int size) {
        return this;
    }

    public MatisseSelector spanCount(int spanCount) {
        return this;
    }

    public MatisseSelector thumbnailScale(float scale) {
        return this;
    }

    public MatisseSelector imageEngine(ImageEngine engine) {
        return this;
    }

    public MatisseSelector showOriginal(boolean show) {
        return this;
    }

    public MatisseSelector showSingleMediaType(boolean single) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        List<String> types = new ArrayList<>();
        if (mimeTypes != null) {
            for (MimeType type : mimeTypes) {
                types.add(type.getMimeTypeName());
            }
        }
        pick.setType(types.size() == 1 ? types.get(0) : "*/*");
        if (types.size() > 1) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        Intent intent = pick;
        if (captureEnabled) {
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The picked files' paths, joined by ",".
     */
    public static String getPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        StringBuilder paths = new StringBuilder();
        for (Uri uri : uris) {
            File file = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : UriUtils.uri2File(uri);
            if (file != null) {
                if (paths.length() > 0) {
                    paths.append(',');
                }
                paths.append(file.getAbsolutePath());
            }
        }
        return paths.toString();
    }
}
