/*
 * Holds typed references to the views of the activity_meeting_cache layout so callers can reach
 * them without their own lookups. inflate builds the view tree and hands its root to bind. bind
 * finds each of the nineteen child views by id, in a fixed order, and passes them with the root to
 * the constructor. If any lookup fails, bind throws instead of returning a partial object, so
 * every field of an instance built by bind is non-null. All fields are final and assigned once in
 * the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.ui.view.EditText_Clear;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNI0A9200E.R;

public final class ActivityMeetingCacheBinding implements ViewBinding {
  /**
   * The layout's root, also returned by getRoot. bind casts whatever view it is given to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView bannerAddress;

  @NonNull
  public final TextView bannerBtn;

  @NonNull
  public final RecyclerView bannerButtonsList;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView bannerTime;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final LinearLayout bannerTitleLayout;

  @NonNull
  public final ProgressBar commonProgress;

  @NonNull
  public final RecyclerView docRecyclerView;

  /**
   * Looked up by R.id.empty in bind; the field name differs from that id.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RelativeLayout filterBtn;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final EditText_Clear searchEdit;

  @NonNull
  public final TextView titleLoading;

  @NonNull
  public final LinearLayout titleLoadingLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout toolBarLayout;

  /**
   * Stores the given views as they are, with no checks. Only bind guarantees that each argument is
   * non-null and was found under the same root.
   */
  public ActivityMeetingCacheBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView bannerAddress, @NonNull TextView bannerBtn,
      @NonNull RecyclerView bannerButtonsList, @NonNull RelativeLayout bannerLayout,
      @NonNull TextView bannerTime, @NonNull TextView bannerTitle,
      @NonNull LinearLayout bannerTitleLayout, @NonNull ProgressBar commonProgress,
      @NonNull RecyclerView docRecyclerView, @NonNull LinearLayout emptyLayout,
      @NonNull RelativeLayout filterBtn, @NonNull SmartRefreshLayout refreshView,
      @NonNull TextView saveBtn, @NonNull EditText_Clear searchEdit, @NonNull TextView titleLoading,
      @NonNull LinearLayout titleLoadingLayout, @NonNull TextView titleTv,
      @NonNull RelativeLayout toolBarLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bannerAddress = bannerAddress;
    this.bannerBtn = bannerBtn;
    this.bannerButtonsList = bannerButtonsList;
    this.bannerLayout = bannerLayout;
    this.bannerTime = bannerTime;
    this.bannerTitle = bannerTitle;
    this.bannerTitleLayout = bannerTitleLayout;
    this.commonProgress = commonProgress;
    this.docRecyclerView = docRecyclerView;
    this.emptyLayout = emptyLayout;
    this.filterBtn = filterBtn;
    this.refreshView = refreshView;
    this.saveBtn = saveBtn;
    this.searchEdit = searchEdit;
    this.titleLoading = titleLoading;
    this.titleLoadingLayout = titleLoadingLayout;
    this.titleTv = titleTv;
    this.toolBarLayout = toolBarLayout;
  }

  /**
   * Returns the same LinearLayout the binding was built from, typed narrower than the View the
   * interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attaching. The returned root is
   * detached, so the caller must add it to the screen, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityMeetingCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds the
   * root by hand when asked. Either way, bind receives the layout's own root, not the parent. When
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityMeetingCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meeting_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingCacheBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error below can name it.
    int id;
    // Each step stores the id before the lookup, so on a null result id names exactly the view
    // that was not found. The lookups run in this fixed order and stop at the first failure, so if
    // both bannerTime and title_tv are missing, only bannerTime is reported.
    missingId: {
      id = R.id.back_btn;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // none has the id; that null is what each check here catches.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bannerAddress;
      TextView bannerAddress = ViewBindings.findChildViewById(rootView, id);
      if (bannerAddress == null) {
        break missingId;
      }

      id = R.id.bannerBtn;
      TextView bannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (bannerBtn == null) {
        break missingId;
      }

      id = R.id.bannerButtonsList;
      RecyclerView bannerButtonsList = ViewBindings.findChildViewById(rootView, id);
      if (bannerButtonsList == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bannerTime;
      TextView bannerTime = ViewBindings.findChildViewById(rootView, id);
      if (bannerTime == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.bannerTitleLayout;
      LinearLayout bannerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleLayout == null) {
        break missingId;
      }

      id = R.id.common_progress;
      ProgressBar commonProgress = ViewBindings.findChildViewById(rootView, id);
      if (commonProgress == null) {
        break missingId;
      }

      id = R.id.doc_recycler_view;
      RecyclerView docRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (docRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.filterBtn;
      RelativeLayout filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText_Clear searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.title_loading;
      TextView titleLoading = ViewBindings.findChildViewById(rootView, id);
      if (titleLoading == null) {
        break missingId;
      }

      id = R.id.title_loading_layout;
      LinearLayout titleLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLoadingLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      RelativeLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view, so the constructor gets non-null
      // arguments on this path.
      return new ActivityMeetingCacheBinding((LinearLayout) rootView, backBtn, bannerAddress,
          bannerBtn, bannerButtonsList, bannerLayout, bannerTime, bannerTitle, bannerTitleLayout,
          commonProgress, docRecyclerView, emptyLayout, filterBtn, refreshView, saveBtn, searchEdit,
          titleLoading, titleLoadingLayout, titleTv, toolBarLayout);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName turns it
    // into text of the form package:id/name. For example, if back_btn is found but bannerAddress
    // is not, the second break leaves id = R.id.bannerAddress and the message ends with
    // id/bannerAddress.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it. A layout that
    // lacks one of these views fails at bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
