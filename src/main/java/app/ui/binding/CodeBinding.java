/*
 * Binds ten views of the activity_code layout: a next button, a send-code text, code and phone
 * input fields, several labels and a title bar. inflate creates the tree and passes its root to
 * bind. bind resolves each id in a fixed order and either builds the binding with all ten
 * references or throws for the first id it cannot find. getRoot gives the caller the LinearLayout
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import uni.UNI0A9200E.R;

public final class CodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundButton nextButton;

  @NonNull
  public final TextView sendCodeText;

  /**
   * These are typed as EditText, so callers read input with getText(). The code and phone fields
   * are the only editable views in this binding.
   */
  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * userNameLabel and usernameText are separate views, bound from labUserName and txt_username.
   * Their ids differ only in spelling and case, so check the id before editing either one.
   */
  @NonNull
  public final TextView userNameLabel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView usernameText;

  /**
   * The arguments come in the same order bind passes them. Six of them are plain TextView, so
   * swapping two of those still compiles; the order must match bind exactly.
   */
  public CodeBinding(@NonNull final LinearLayout rootView, @NonNull final RoundButton nextButton,
      @NonNull final TextView sendCodeText, @NonNull final EditText codeEditText,
      @NonNull final EditText phoneEditText, @NonNull final TextView subTitleText, @NonNull final TextView titleText,
      @NonNull final TextView userNameLabel, @NonNull final TitleBar titleBar, @NonNull final TextView tipText,
      @NonNull final TextView usernameText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.sendCodeText = sendCodeText;
    this.codeEditText = codeEditText;
    this.phoneEditText = phoneEditText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.userNameLabel = userNameLabel;
    this.titleBar = titleBar;
    this.tipText = tipText;
    this.usernameText = usernameText;
  }

  @NonNull
  public static CodeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflating with false and attaching by hand keeps the returned view as the layout's own root,
    // which bind needs for its LinearLayout cast.
    final View root = inflater.inflate(R.layout.activity_code, parent, false);
    // When attachToParent is true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, with id holding the failed lookup. For
    // example, a layout without et_phonel stops at that id after three lookups succeed.
    missingId: {
      id = R.id.btnNext;
      final RoundButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      final TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.et_code;
      final EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.et_phonel;
      final EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.et_sub_title;
      final TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.et_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.labUserName;
      final TextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      id = R.id.titleBar;
      final TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtTip;
      final TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.txt_username;
      final TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new CodeBinding((LinearLayout) rootView, nextButton, sendCodeText, codeEditText, phoneEditText,
          subTitleText, titleText, userNameLabel, titleBar, tipText, usernameText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
