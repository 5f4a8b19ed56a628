/*
 * A ProgressBar subclass that adds no behavior of its own. Its three constructors only forward to
 * the matching ProgressBar constructors.
 */
package com.os.soft.lztapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ThumbProgressBar extends ProgressBar {

  public ThumbProgressBar(Context context) {
    super(context);
  }

  public ThumbProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ThumbProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

}
