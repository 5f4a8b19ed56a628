// Stand-in for AgentWeb (com.just.agentweb.core.web.AgentWebUIControllerImplBase), written from its callers in this tree.
package com.just.agentweb.core.web;

import android.app.Activity;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.just.agentweb.widget.WebParentLayout;

/**
 * The web page's UI hooks: knows the layout around the web view and, when the main page fails
 * to load, lays an error message over it.
 */
public class AgentWebUIControllerImplBase {

    protected WebParentLayout mWebParentLayout;
    protected Activity mActivity;

    public void bindSupportWebParent(WebParentLayout webParentLayout, Activity activity) {
        mWebParentLayout = webParentLayout;
        mActivity = activity;
    }

    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        if (mWebParentLayout == null || mActivity == null) {
            return;
        }
        TextView error = new TextView(mActivity);
        error.setText(description);
        error.setGravity(Gravity.CENTER);
        mWebParentLayout.addView(error, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
