/*
 * Builds the fragment registered for a page path (PageAnnotationHandler.SCHEME_HOST + path)
 * with the extras as its arguments; onSuccess finds it in the field CUSTOM_FRAGMENT_OBJ.
 */
package com.mellera.router.fragment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mellera.router.common.DefaultUriRequest;

public class FragmentBuildUriRequest extends DefaultUriRequest {

    public FragmentBuildUriRequest(@NonNull Context context, String uri) {
        super(context, uri);
    }

    @Override
    public boolean isPageBuild() {
        return true;
    }
}
