/*
 * Wraps the activity_meeting layout so callers reach its root FrameLayout and seventeen child
 * views through typed final fields instead of repeated lookups. The inflate overloads build the
 * view tree from the layout and pass its root to bind. bind resolves every child by ID in a fixed
 * order and builds the instance only when all of them are found. The first ID it cannot find is
 * reported by resource name in a NullPointerException, so a layout edit that drops or renames an
 * ID fails when the layout is bound, not later when the field is used.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.ui.view.PictureCellView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * Holds only the view references captured in bind, so an instance stays usable for as long as the
 * tree it was bound to is in use.
 */
public final class ActivityMeetingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout firstIconLay;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final RadiusImageView imgIcon;

  @NonNull
  public final ImageView imgShouqi;

  @NonNull
  public final View layBg;

  @NonNull
  public final LinearLayout layIconGroup;

  @NonNull
  public final LinearLayout layOpBottom;

  @NonNull
  public final LinearLayout layOpTop;

  @NonNull
  public final LinearLayout laySingle;

  @NonNull
  public final PictureCellView mySmallVideo;

  @NonNull
  public final LinearLayout secIconLay;

  @NonNull
  public final PictureCellView targetVideo;

  @NonNull
  public final LinearLayout thirdIconLay;

  /**
   * Declared as a Chronometer despite its name; if the layout puts a view of another class under
   * this ID, bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final Chronometer txtCenter;

  @NonNull
  public final TextView txtJob;

  @NonNull
  public final TextView txtPersonName;

  @NonNull
  public final Chronometer txtTop;

  /**
   * Private, so instances come only from bind, which passes a view here only after finding every
   * one; each argument is stored as given.
   */
  private ActivityMeetingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout firstIconLay,
      @NonNull ImageView imgAdd, @NonNull RadiusImageView imgIcon, @NonNull ImageView imgShouqi,
      @NonNull View layBg, @NonNull LinearLayout layIconGroup, @NonNull LinearLayout layOpBottom,
      @NonNull LinearLayout layOpTop, @NonNull LinearLayout laySingle,
      @NonNull PictureCellView mySmallVideo, @NonNull LinearLayout secIconLay,
      @NonNull PictureCellView targetVideo, @NonNull LinearLayout thirdIconLay,
      @NonNull Chronometer txtCenter, @NonNull TextView txtJob, @NonNull TextView txtPersonName,
      @NonNull Chronometer txtTop) {
    this.rootView = rootView;
    this.firstIconLay = firstIconLay;
    this.imgAdd = imgAdd;
    this.imgIcon = imgIcon;
    this.imgShouqi = imgShouqi;
    this.layBg = layBg;
    this.layIconGroup = layIconGroup;
    this.layOpBottom = layOpBottom;
    this.layOpTop = layOpTop;
    this.laySingle = laySingle;
    this.mySmallVideo = mySmallVideo;
    this.secIconLay = secIconLay;
    this.targetVideo = targetVideo;
    this.thirdIconLay = thirdIconLay;
    this.txtCenter = txtCenter;
    this.txtJob = txtJob;
    this.txtPersonName = txtPersonName;
    this.txtTop = txtTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is created detached and its root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a non-null parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_meeting, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the view given to bind, so the cast and
      // the lookups run on the layout itself and not on the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed; the lookup
    // order decides which view gets reported when several are absent.
    missingId: {
      id = R.id.firstIconLay;
      // findChildViewById searches the views below rootView and returns null when none of them
      // carries the ID.
      LinearLayout firstIconLay = ViewBindings.findChildViewById(rootView, id);
      if (firstIconLay == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      RadiusImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgShouqi;
      ImageView imgShouqi = ViewBindings.findChildViewById(rootView, id);
      if (imgShouqi == null) {
        break missingId;
      }

      id = R.id.layBg;
      View layBg = ViewBindings.findChildViewById(rootView, id);
      if (layBg == null) {
        break missingId;
      }

      id = R.id.layIconGroup;
      LinearLayout layIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (layIconGroup == null) {
        break missingId;
      }

      id = R.id.layOpBottom;
      LinearLayout layOpBottom = ViewBindings.findChildViewById(rootView, id);
      if (layOpBottom == null) {
        break missingId;
      }

      id = R.id.layOpTop;
      LinearLayout layOpTop = ViewBindings.findChildViewById(rootView, id);
      if (layOpTop == null) {
        break missingId;
      }

      id = R.id.laySingle;
      LinearLayout laySingle = ViewBindings.findChildViewById(rootView, id);
      if (laySingle == null) {
        break missingId;
      }

      id = R.id.mySmallVideo;
      PictureCellView mySmallVideo = ViewBindings.findChildViewById(rootView, id);
      if (mySmallVideo == null) {
        break missingId;
      }

      id = R.id.secIconLay;
      LinearLayout secIconLay = ViewBindings.findChildViewById(rootView, id);
      if (secIconLay == null) {
        break missingId;
      }

      id = R.id.targetVideo;
      PictureCellView targetVideo = ViewBindings.findChildViewById(rootView, id);
      if (targetVideo == null) {
        break missingId;
      }

      id = R.id.thirdIconLay;
      LinearLayout thirdIconLay = ViewBindings.findChildViewById(rootView, id);
      if (thirdIconLay == null) {
        break missingId;
      }

      id = R.id.txtCenter;
      Chronometer txtCenter = ViewBindings.findChildViewById(rootView, id);
      if (txtCenter == null) {
        break missingId;
      }

      id = R.id.txtJob;
      TextView txtJob = ViewBindings.findChildViewById(rootView, id);
      if (txtJob == null) {
        break missingId;
      }

      id = R.id.txtPersonName;
      TextView txtPersonName = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonName == null) {
        break missingId;
      }

      id = R.id.txtTop;
      Chronometer txtTop = ViewBindings.findChildViewById(rootView, id);
      if (txtTop == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have returned a view, which is what lets every
      // field keep its @NonNull promise.
      return new ActivityMeetingBinding((FrameLayout) rootView, firstIconLay, imgAdd, imgIcon,
          imgShouqi, layBg, layIconGroup, layOpBottom, layOpTop, laySingle, mySmallVideo,
          secIconLay, targetVideo, thirdIconLay, txtCenter, txtJob, txtPersonName, txtTop);
    }
    // getResourceName turns the numeric ID into package:type/entry form, for example
    // com.os.soft.lztapp:id/txtTop when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so no caller ever receives an instance with a
    // null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
