/*
 * Binds the activity_manufacturer_background_setting layout: a LinearLayout root holding a
 * TitleBar, a WebView and four RoundButtons, all required. Either inflate overload inflates the
 * layout and passes the root to bind. bind resolves the six children one at a time and throws with
 * the resource name of the first one it cannot find. The resulting instance only stores the found
 * views in final fields; it attaches no listeners and loads nothing into the WebView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import uni.UNI0A9200E.R;

public final class ActivityManufacturerBackgroundSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundButton setAutoStartupBtn;

  @NonNull
  public final RoundButton setBackBtn;

  @NonNull
  public final RoundButton setNotificationBtn;

  @NonNull
  public final RoundButton setPowerBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final WebView webView;

  public ActivityManufacturerBackgroundSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton setAutoStartupBtn, @NonNull RoundButton setBackBtn,
      @NonNull RoundButton setNotificationBtn, @NonNull RoundButton setPowerBtn,
      @NonNull TitleBar titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.setAutoStartupBtn = setAutoStartupBtn;
    this.setBackBtn = setBackBtn;
    this.setNotificationBtn = setNotificationBtn;
    this.setPowerBtn = setPowerBtn;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManufacturerBackgroundSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManufacturerBackgroundSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Passing false
    // stops the inflater from attaching, so the root bound below is the inflated layout and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_manufacturer_background_setting, parent, false);
    // With attachToParent true, a null parent fails on addView with NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManufacturerBackgroundSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.setAutoStartupBtn;
      RoundButton setAutoStartupBtn = ViewBindings.findChildViewById(rootView, id);
      if (setAutoStartupBtn == null) {
        break missingId;
      }

      id = R.id.setBackBtn;
      RoundButton setBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (setBackBtn == null) {
        break missingId;
      }

      id = R.id.setNotificationBtn;
      RoundButton setNotificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (setNotificationBtn == null) {
        break missingId;
      }

      id = R.id.setPowerBtn;
      RoundButton setPowerBtn = ViewBindings.findChildViewById(rootView, id);
      if (setPowerBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The id here is R.id.webview, spelled differently from the field webView; the lookup
      // depends on that exact id in the layout.
      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. Arguments follow the lookup order, and the cast
      // requires the layout root to be a LinearLayout.
      return new ActivityManufacturerBackgroundSettingBinding((LinearLayout) rootView,
          setAutoStartupBtn, setBackBtn, setNotificationBtn, setPowerBtn, titleBar, webView);
    }
    // id still holds the id whose lookup returned null. For example, with only the title bar
    // missing, the message carries the full resource name of titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
