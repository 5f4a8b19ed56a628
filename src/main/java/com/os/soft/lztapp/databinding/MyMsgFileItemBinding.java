/*
 * Binds the my_msg_file_item layout to six typed fields: three TextViews, an ImageView, a
 * RelativeLayout and a plain View, with a LinearLayout root. inflate inflates the layout and
 * passes the root to bind. bind finds the six children by id in a fixed order, builds the binding
 * only if all are present, and otherwise throws, naming the first missing id.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class MyMsgFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so any widget type under the containerSeparator id binds here
   * without a cast failure.
   */
  @NonNull
  public final View containerSeparator;

  @NonNull
  public final TextView fileTimeTv;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout msgFileContent;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDesc;

  private MyMsgFileItemBinding(@NonNull LinearLayout rootView, @NonNull View containerSeparator,
      @NonNull TextView fileTimeTv, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout msgFileContent, @NonNull TextView txtContent,
      @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.containerSeparator = containerSeparator;
    this.fileTimeTv = fileTimeTv;
    this.imgIcon = imgIcon;
    this.msgFileContent = msgFileContent;
    this.txtContent = txtContent;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMsgFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not applied, and the
    // caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMsgFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_msg_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMsgFileItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id at the missing view. For example, if
    // containerSeparator, fileTimeTv and imgIcon are found but msgFileContent is not, the
    // exception names msgFileContent.
    missingId: {
      id = R.id.containerSeparator;
      View containerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (containerSeparator == null) {
        break missingId;
      }

      id = R.id.fileTimeTv;
      TextView fileTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileTimeTv == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.msgFileContent;
      RelativeLayout msgFileContent = ViewBindings.findChildViewById(rootView, id);
      if (msgFileContent == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MyMsgFileItemBinding((LinearLayout) rootView, containerSeparator, fileTimeTv,
          imgIcon, msgFileContent, txtContent, txtDesc);
    }
    // This is reached only via a break, never after a successful return.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
