/*
 * Binds the activity_custome_setting layout to typed final fields, so callers avoid repeated
 * findViewById lookups. Callers either inflate the layout through one of the inflate overloads,
 * which pass the new root on to bind, or hand an already inflated root straight to bind. bind
 * looks up twelve required child ids in a fixed order. It then either builds the binding with the
 * root and all twelve views, or throws naming the first id it could not find. Every field is set
 * once in the constructor and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;

import uni.UNI0A9200E.R;

public final class CustomSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to
   * RelativeLayout, so the layout's root element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTel;

  @NonNull
  public final RelativeLayout savePhoneNumberBtn;

  /**
   * Declared as a CheckBox despite the Switch in its name, so callers read and set its state
   * through CheckBox methods such as isChecked and setChecked.
   */
  @NonNull
  public final CheckBox savePhoneNumberSwitch;

  @NonNull
  public final RelativeLayout saveSearchBtn;

  @NonNull
  public final CheckBox saveSearchSwitch;

  @NonNull
  public final RelativeLayout saveTelBtn;

  @NonNull
  public final CheckBox saveTelSwitch;

  /**
   * Typed only as View, so just plain View methods are available on it. The same holds for
   * telLine.
   */
  @NonNull
  public final View searchLine;

  @NonNull
  public final View telLine;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the views as given, with no checks of its own. Only bind guarantees each argument was
   * actually found, so direct callers must supply non-null views themselves.
   */
  public CustomSettingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llPhoneNumber,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llTel,
      @NonNull RelativeLayout savePhoneNumberBtn, @NonNull CheckBox savePhoneNumberSwitch,
      @NonNull RelativeLayout saveSearchBtn, @NonNull CheckBox saveSearchSwitch,
      @NonNull RelativeLayout saveTelBtn, @NonNull CheckBox saveTelSwitch, @NonNull View searchLine,
      @NonNull View telLine, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llPhoneNumber = llPhoneNumber;
    this.llSearch = llSearch;
    this.llTel = llTel;
    this.savePhoneNumberBtn = savePhoneNumberBtn;
    this.savePhoneNumberSwitch = savePhoneNumberSwitch;
    this.saveSearchBtn = saveSearchBtn;
    this.saveSearchSwitch = saveSearchSwitch;
    this.saveTelBtn = saveTelBtn;
    this.saveTelSwitch = saveTelSwitch;
    this.searchLine = searchLine;
    this.telLine = telLine;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it. Attaching is left to the flag below.
    View root = inflater.inflate(R.layout.activity_custome_setting, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A successful run returns from inside this labeled block. Control only reaches the code after
    // it through a break, with id still holding the lookup that failed.
    missingId: {
      id = R.id.ll_phone_number;
      LinearLayout llPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_tel;
      LinearLayout llTel = ViewBindings.findChildViewById(rootView, id);
      if (llTel == null) {
        break missingId;
      }

      id = R.id.savePhoneNumberBtn;
      RelativeLayout savePhoneNumberBtn = ViewBindings.findChildViewById(rootView, id);
      if (savePhoneNumberBtn == null) {
        break missingId;
      }

      id = R.id.savePhoneNumberSwitch;
      CheckBox savePhoneNumberSwitch = ViewBindings.findChildViewById(rootView, id);
      if (savePhoneNumberSwitch == null) {
        break missingId;
      }

      id = R.id.saveSearchBtn;
      RelativeLayout saveSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchBtn == null) {
        break missingId;
      }

      id = R.id.saveSearchSwitch;
      CheckBox saveSearchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchSwitch == null) {
        break missingId;
      }

      id = R.id.saveTelBtn;
      RelativeLayout saveTelBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveTelBtn == null) {
        break missingId;
      }

      id = R.id.saveTelSwitch;
      CheckBox saveTelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveTelSwitch == null) {
        break missingId;
      }

      id = R.id.search_line;
      View searchLine = ViewBindings.findChildViewById(rootView, id);
      if (searchLine == null) {
        break missingId;
      }

      id = R.id.tel_line;
      View telLine = ViewBindings.findChildViewById(rootView, id);
      if (telLine == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the passed root to be a RelativeLayout. Any other view type fails here
      // with a ClassCastException, even when every child was found.
      return new CustomSettingBinding((RelativeLayout) rootView, llPhoneNumber, llSearch, llTel,
          savePhoneNumberBtn, savePhoneNumberSwitch, saveSearchBtn, saveSearchSwitch, saveTelBtn,
          saveTelSwitch, searchLine, telLine, titleBar);
    }
    // getResourceName turns the numeric id into its full package:type/name form. For example, a
    // missing tel_line yields a name ending in id/tel_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
