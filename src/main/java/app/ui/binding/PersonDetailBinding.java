/*
 * Turns the activity_persondetail layout, rooted at a LinearLayout, into ten typed children. These
 * are two RoundButtons, an XUIGroupListView, an avatar RadiusImageView, two text views, a
 * TitleBar, and a send-message area made of a LinearLayout, a RelativeLayout and a tip
 * LinearLayout. inflate creates the tree and hands it to bind. bind resolves all ten children by
 * id or throws for the first missing one. The binding holds references only.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

public final class PersonDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved from R.id.btnAction.
   */
  @NonNull
  public final RoundButton actionButton;

  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final RadiusImageView personIcon;

  /**
   * Resolved from R.id.sendMsgBtn; although named as a button, it is a LinearLayout.
   */
  @NonNull
  public final LinearLayout sendMsgButton;

  /**
   * Resolved from R.id.sendMsgBtnLayout.
   */
  @NonNull
  public final RelativeLayout sendMsgButtonLayout;

  /**
   * Resolved from R.id.sendMsgBtnTip.
   */
  @NonNull
  public final LinearLayout sendMsgButtonTip;

  /**
   * Resolved from R.id.showAction.
   */
  @NonNull
  public final RoundButton showActionButton;

  /**
   * Resolved from R.id.tip.
   */
  @NonNull
  public final TextView tipText;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Resolved from R.id.txtName.
   */
  @NonNull
  public final TextView nameText;

  public PersonDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton actionButton, @NonNull XUIGroupListView groupListView,
      @NonNull RadiusImageView personIcon, @NonNull LinearLayout sendMsgButton,
      @NonNull RelativeLayout sendMsgButtonLayout, @NonNull LinearLayout sendMsgButtonTip,
      @NonNull RoundButton showActionButton, @NonNull TextView tipText,
      @NonNull TitleBar titleBar, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.groupListView = groupListView;
    this.personIcon = personIcon;
    this.sendMsgButton = sendMsgButton;
    this.sendMsgButtonLayout = sendMsgButtonLayout;
    this.sendMsgButtonTip = sendMsgButtonTip;
    this.showActionButton = showActionButton;
    this.tipText = tipText;
    this.titleBar = titleBar;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no LayoutParams derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false yields LayoutParams from it. The root is then added by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_persondetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDetailBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the missing view in the exception below.
    int id;
    // findChildViewById searches beneath the root, not the root itself. The ten lookups run from
    // btnAction through txtName, and id is updated before each one. If sendMsgBtnTip and txtName
    // are both absent, the break happens at sendMsgBtnTip and that name is reported.
    missingId: {
      id = R.id.btnAction;
      RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.groupListView;
      XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.personIcon;
      RadiusImageView personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.sendMsgBtn;
      LinearLayout sendMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgButton == null) {
        break missingId;
      }

      id = R.id.sendMsgBtnLayout;
      RelativeLayout sendMsgButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgButtonLayout == null) {
        break missingId;
      }

      id = R.id.sendMsgBtnTip;
      LinearLayout sendMsgButtonTip = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgButtonTip == null) {
        break missingId;
      }

      id = R.id.showAction;
      RoundButton showActionButton = ViewBindings.findChildViewById(rootView, id);
      if (showActionButton == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout uses
      // another root type.
      return new PersonDetailBinding((LinearLayout) rootView, actionButton, groupListView,
          personIcon, sendMsgButton, sendMsgButtonLayout, sendMsgButtonTip, showActionButton,
          tipText, titleBar, nameText);
    }
    // The id still set from the failed lookup is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
