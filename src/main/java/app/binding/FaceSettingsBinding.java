/*
 * Declares the views of a face settings dialog. These are cancel and confirm labels, switches for
 * broadcasting the local face and showing the remote face, a radio group choosing nameplate or
 * scan, a preview image, and spacer views. The root layout is itself a base field here, and a
 * subclass fills all fields once through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FaceSettingsBinding extends ViewDataBinding {
  /**
   * Unlike the other bindings, the root view is a base field, so the subclass gets it from the
   * constructor.
   */
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final RadioGroup faceTypeGroup;
  @NonNull
  public final ImageView imageFaceType;
  @NonNull
  public final RelativeLayout layoutRemoteFace;
  @NonNull
  public final RadioButton rbNameplate;
  @NonNull
  public final RadioButton rbScan;
  @NonNull
  public final Switch switchBroadcastLocal;
  @NonNull
  public final Switch switchShowRemote;
  @NonNull
  public final TextView tvCancel;
  @NonNull
  public final TextView tvSure;
  @NonNull
  public final View viewBottom;
  @NonNull
  public final View viewSpace;
  /**
   * Parameter order fixes the cast order in the subclass. rootLayout comes first and must be the
   * layout's root view.
   */
  public FaceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RadioGroup faceTypeGroup, ImageView imageFaceType, RelativeLayout layoutRemoteFace,
      RadioButton rbNameplate, RadioButton rbScan, Switch switchBroadcastLocal, Switch switchShowRemote,
      TextView tvCancel, TextView tvSure, View viewBottom, View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.faceTypeGroup = faceTypeGroup;
    this.imageFaceType = imageFaceType;
    this.layoutRemoteFace = layoutRemoteFace;
    this.rbNameplate = rbNameplate;
    this.rbScan = rbScan;
    this.switchBroadcastLocal = switchBroadcastLocal;
    this.switchShowRemote = switchShowRemote;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.viewBottom = viewBottom;
    this.viewSpace = viewSpace;
  }

}
