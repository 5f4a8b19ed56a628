/*
 * Holds typed references to the views of the search_org_item layout: a LinearLayout root, the
 * containerSeparator LinearLayout, the imgPerson RadiusImageView and the txtDep, txtJob and
 * txtName TextViews. Both inflate overloads end in bind, which looks up each child by id and
 * either returns a complete binding or throws, so a returned instance holds no null view.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class SearchOrgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerSeparator;

  @NonNull
  public final RadiusImageView imgPerson;

  @NonNull
  public final TextView txtDep;

  @NonNull
  public final TextView txtJob;

  @NonNull
  public final TextView txtName;

  private SearchOrgItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSeparator, @NonNull RadiusImageView imgPerson,
      @NonNull TextView txtDep, @NonNull TextView txtJob, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.containerSeparator = containerSeparator;
    this.imgPerson = imgPerson;
    this.txtDep = txtDep;
    this.txtJob = txtJob;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchOrgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes get no container params and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchOrgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching is done
    // separately, so bind still receives the layout root. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.search_org_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchOrgItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores its id before the lookup, so after a break id names the view that was not
    // found. For example, if imgPerson is absent, the message carries the resource name of
    // R.id.imgPerson.
    missingId: {
      id = R.id.containerSeparator;
      LinearLayout containerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (containerSeparator == null) {
        break missingId;
      }

      id = R.id.imgPerson;
      RadiusImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      id = R.id.txtDep;
      TextView txtDep = ViewBindings.findChildViewById(rootView, id);
      if (txtDep == null) {
        break missingId;
      }

      id = R.id.txtJob;
      TextView txtJob = ViewBindings.findChildViewById(rootView, id);
      if (txtJob == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new SearchOrgItemBinding((LinearLayout) rootView, containerSeparator, imgPerson,
          txtDep, txtJob, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
