/*
 * A DefaultUriRequest started from a Fragment: a request code reports the result back to that
 * fragment's onActivityResult.
 */
package com.mellera.router.common;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class FragmentUriRequest extends DefaultUriRequest {
    private final Fragment fragment;

    public FragmentUriRequest(@NonNull Fragment fragment, String uri) {
        super(fragment.requireContext(), uri);
        this.fragment = fragment;
    }

    @Override
    protected void startActivity(Intent intent) {
        if (getRequestCode() >= 0) {
            fragment.startActivityForResult(intent, getRequestCode(), getOptions());
        } else {
            fragment.startActivity(intent, getOptions());
        }
    }
}
