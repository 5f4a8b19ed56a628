// Stand-in for AgentWeb (com.just.agentweb.widget.WebParentLayout), written from its callers in this tree.
package com.just.agentweb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layout that holds a web view and, on a load error, the error view over it. */
public class WebParentLayout extends FrameLayout {

    public WebParentLayout(Context context) {
        this(context, null);
    }

    public WebParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
