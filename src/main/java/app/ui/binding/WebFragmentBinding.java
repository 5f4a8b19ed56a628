/*
 * Binds the web fragment's layout from R.layout.fragment_web. bind finds nine children by id (an
 * action bar and its title, a logo image, a reload button, a title bar, back and close containers,
 * an error layout and a content container) and stores them in final fields. The root is cast to
 * LinearLayout once all nine are found and stored twice, as rootView and rootContainer. A missing
 * child stops bind with a NullPointerException naming that id.
 */
package app.ui.binding;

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

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import uni.UNI0A9200E.R;

public final class WebFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBarLayout;

  /**
   * Filled from R.id.actionBarTitle, a TextView inside the layout and separate from titleBarReal.
   */
  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ImageView loginLogoImg;

  @NonNull
  public final RoundButton reloadWebBtn;

  @NonNull
  public final TitleBar titleBarReal;

  /**
   * A LinearLayout despite the Btn suffix, while webCloseBtn below is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout webBackBtn;

  @NonNull
  public final RelativeLayout webCloseBtn;

  @NonNull
  public final LinearLayout webErrorLayout;

  @NonNull
  public final LinearLayout webLinear;

  /**
   * The same object as rootView, set from one cast in bind.
   */
  @NonNull
  public final LinearLayout rootContainer;

  public WebFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBarLayout, @NonNull TextView actionBarTitle,
      @NonNull ImageView loginLogoImg, @NonNull RoundButton reloadWebBtn,
      @NonNull TitleBar titleBarReal, @NonNull LinearLayout webBackBtn,
      @NonNull RelativeLayout webCloseBtn, @NonNull LinearLayout webErrorLayout,
      @NonNull LinearLayout webLinear, @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.actionBarTitle = actionBarTitle;
    this.loginLogoImg = loginLogoImg;
    this.reloadWebBtn = reloadWebBtn;
    this.titleBarReal = titleBarReal;
    this.webBackBtn = webBackBtn;
    this.webCloseBtn = webCloseBtn;
    this.webErrorLayout = webErrorLayout;
    this.webLinear = webLinear;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the parent-taking overload exists here. With attachToParent true, parent must not be
   * null.
   */
  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still gives the root parent-derived layout params.
    // Attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block, leaving id set to the view that was
    // missing.
    missingId: {
      id = R.id.action_bar_layout;
      // findChildViewById searches the views under rootView and never returns rootView itself.
      RelativeLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.actionBarTitle;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.login_logo_img;
      ImageView loginLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoImg == null) {
        break missingId;
      }

      id = R.id.reload_web_btn;
      RoundButton reloadWebBtn = ViewBindings.findChildViewById(rootView, id);
      if (reloadWebBtn == null) {
        break missingId;
      }

      id = R.id.titleBarReal;
      TitleBar titleBarReal = ViewBindings.findChildViewById(rootView, id);
      if (titleBarReal == null) {
        break missingId;
      }

      id = R.id.web_back_btn;
      LinearLayout webBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (webBackBtn == null) {
        break missingId;
      }

      id = R.id.web_close_btn;
      RelativeLayout webCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (webCloseBtn == null) {
        break missingId;
      }

      id = R.id.web_error_layout;
      LinearLayout webErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (webErrorLayout == null) {
        break missingId;
      }

      id = R.id.webLinear;
      LinearLayout webLinear = ViewBindings.findChildViewById(rootView, id);
      if (webLinear == null) {
        break missingId;
      }

      // Cast only after all nine children are found, so missing views are reported before a wrong
      // root type would throw ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // rootContainer is passed twice, once as the root and once as the separate container field.
      return new WebFragmentBinding(rootContainer, actionBarLayout, actionBarTitle,
          loginLogoImg, reloadWebBtn, titleBarReal, webBackBtn, webCloseBtn, webErrorLayout,
          webLinear, rootContainer);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
