/*
 * Turns the activity_password layout, rooted at a LinearLayout, into a RoundButton, two
 * PasswordEditText fields and a TitleBar. inflate builds the tree, with or without a parent, and
 * passes it to bind. bind resolves all four children by id and throws for the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.ui.view.PasswordEditText;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import uni.UNI0A9200E.R;

public final class PasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved from R.id.btnNext.
   */
  @NonNull
  public final RoundButton nextButton;

  /**
   * Resolved from R.id.edit1.
   */
  @NonNull
  public final PasswordEditText passwordInput;

  /**
   * Resolved from R.id.edit2.
   */
  @NonNull
  public final PasswordEditText confirmPasswordInput;

  @NonNull
  public final TitleBar titleBar;

  public PasswordBinding(@NonNull LinearLayout rootView, @NonNull RoundButton nextButton,
      @NonNull PasswordEditText passwordInput,
      @NonNull PasswordEditText confirmPasswordInput, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the missing view in the exception below.
    int id;
    // Lookups go btnNext, edit1, edit2, titleBar, each assigning id first. A layout missing edit2
    // therefore throws with the edit2 resource name, even if titleBar is also missing.
    missingId: {
      id = R.id.btnNext;
      RoundButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.edit1;
      PasswordEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.edit2;
      PasswordEditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
      return new PasswordBinding((LinearLayout) rootView, nextButton, passwordInput,
          confirmPasswordInput, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
