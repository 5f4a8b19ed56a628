/*
 * Bottom-anchored share menu that shows share items in a grid and turns taps into numbered user
 * actions for a UserActionListener. On attach it takes the MenuBarViewModel from the call
 * activity's ViewModelStore. onCreate builds the item list and two grid managers, and onCreateView
 * clones a portrait and a landscape constraint set. onViewCreated wires the list and then starts
 * five LiveData observers that enable, hide or mark items as in progress. updateLayout picks the
 * grid and constraints for the stored orientation and rebuilds the adapter, so it needs the views
 * that onViewCreated sets.
 */
package com.jalrovik.uisdk.menu;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.log.L;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.XyCallActivity;
import com.jalrovik.uisdk.viewmodel.MenuBarViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jalrovik.uisdk.dialog.DialogBuilder;
import com.jalrovik.uisdk.menu.adapter.CallShareAdapter;
import listener.UserActionListener;

/**
 * Item taps from the adapter, clicks on the root layout and touches on the list all land in this
 * one object.
 */
public class CallShareDialog extends DialogFragment implements CallShareAdapter.OnItemClickListener2, View.OnClickListener,View.OnTouchListener {

  /**
   * Set only when the host activity is an XyCallActivity; otherwise it and menuBarViewModel stay
   * null, and no observers are registered.
   */
  public XyCallActivity callActivity;

  public Context context;

  public UserActionListener actionListener;


  public RecyclerView recyclerView;

  public CallShareAdapter adapter;

  public TextView titleView;

  public MenuBarViewModel menuBarViewModel;

  public ConstraintLayout rootLayout;

  /**
   * Kept in ShareType ordinal order by sortItems, and the adapter is built on this same list, so
   * an adapter position indexes straight into it.
   */
  public List<ShareItem> shareItems;

  /**
   * Constraints cloned from the portrait layout; updateLayout applies them back to rootLayout.
   */
  public ConstraintSet portraitConstraints;

  /**
   * Constraints cloned from a separately inflated landscape layout; they are applied to the
   * portrait rootLayout, never to a second view tree.
   */
  public ConstraintSet landscapeConstraints;

  public GridLayoutManager portraitLayoutManager;
  public GridLayoutManager landscapeLayoutManager;

  /**
   * Orientation source for updateLayout: taken from resources in onCreate and replaced in
   * onConfigurationChanged.
   */
  public Configuration configuration;

  /**
   * The observers are fields so that onDestroyView can pass the same instances to removeObserver;
   * a new lambda there would match nothing.
   */
  private final Observer<Boolean> screenShareObserver = isStarted -> setScreenShareChecked(isStarted);
  private final Observer<Boolean> photoShareObserver = isStarted -> setPhotoShareChecked(isStarted);
  private final Observer<Boolean> photoVisibleObserver = isVisible -> setPhotoShareVisible(isVisible);
  private final Observer<Boolean> whiteBoardObserver = isOpen -> setWhiteBoardChecked(isOpen);
  private final Observer<Boolean> whiteBoardProgressObserver = show -> updateWhiteBoardProgress(show);



  /**
   * Orders by enum position: SHARE_PHOTO (1) against SHARE_SCREEN (0) gives 1, so the photo item
   * sorts after the screen item.
   */
  public static int compareByType(ShareItem option1, ShareItem option2) {
    return option1.getShareType().ordinal() - option2.getShareType().ordinal();
  }


  @Override
  public void onItemClick(int position) {
    // The menu closes before the listener check, so a tap always dismisses it, even when nothing
    // is told about the tap.
    dismiss();
    if (actionListener == null) {
      return;
    }

    // A position outside the list, for example a click that arrives after items were removed, is
    // only logged with the current items.
    if (position >= 0 && position < shareItems.size()) {
      final ShareType shareType = shareItems.get(position).getShareType();
      switch (shareType) {
        case SHARE_SCREEN:
          handleShareAction(ShareType.SHARE_SCREEN);
          break;
        case SHARE_PHOTO:
          handleShareAction(ShareType.SHARE_PHOTO);
          break;
        case SHARE_WHITE_BOARD:
          // While camera preview is on, a non-cancelable confirm dialog is shown; only its
          // positive button sends action 32, and the negative button just closes it.
          if (menuBarViewModel.isCameraPreview()) {
            new DialogBuilder(callActivity).builder()
                .setTitle(callActivity.getString(R.string.button_text_whiteboard_stop))
                .setMsg(callActivity.getString(R.string.exit_white_board_content))
                .setPositiveButton(callActivity.getString(R.string.sure),
                    v -> onStopWhiteboardConfirmed(v))
                .setNegativeButton(callActivity.getString(R.string.cancel),v -> onCancelClick(v))
                .setCancelable(false)
                .show();
          } else {
            // The captions flag is set before action 31 goes out with the whiteboard flag in its
            // bundle.
            menuBarViewModel.setCaptionsEnabled(true);
            Bundle data = new Bundle();
            data.putBoolean("key_call_whiteboard_flag", true);
            actionListener.onUserAction(31, data);
          }
          break;
        default:
          break;
      }
    } else {
      L.i("CallShareDialog", "onItemClick--" + position + " menu size--" + shareItems.size());
      for (ShareItem shareItem : shareItems) {
        L.i("CallShareDialog", "MoreItem:" + shareItem.toString());
      }
    }
  }

  private void onStopWhiteboardConfirmed(View view) {
    // Called only from the confirm dialog, which onItemClick shows only after it has checked that
    // actionListener is not null.
    actionListener.onUserAction(32, null);
  }

  public static void onCancelClick(View view) {
  }

  private void setScreenShareChecked(Boolean isStarted) {
    // A null value from LiveData counts as false, so the item becomes disabled.
    boolean isEnable= isStarted != null && isStarted;
    setItemEnabled(ShareType.SHARE_SCREEN, isEnable);
  }

  private void setPhotoShareChecked(Boolean isStarted) {
    boolean isEnable= isStarted != null && isStarted;
    setItemEnabled(ShareType.SHARE_PHOTO, isEnable);
  }

  private void setPhotoShareVisible(Boolean isVisible) {
    boolean visible= isVisible != null && isVisible;
    setItemVisible(ShareType.SHARE_PHOTO, visible);
  }

  private void setWhiteBoardChecked(Boolean isOpen) {
      boolean enable= isOpen != null && isOpen;
      setItemEnabled(ShareType.SHARE_WHITE_BOARD,enable );
  }

  /**
   * Shows the spinner only when show is true and the captions flag is off. If the list has no
   * whiteboard item, nothing changes, since findItem returns null.
   */
  private void updateWhiteBoardProgress(Boolean show) {
      boolean isShow= show== null?false:show;
    ShareItem whiteBoardItem = findItem(ShareType.SHARE_WHITE_BOARD);
    if (whiteBoardItem != null) {
      whiteBoardItem.setProgressing(isShow && !menuBarViewModel.isCaptionsEnabled());
      adapter.notifyItemChanged(shareItems.indexOf(whiteBoardItem));
    }
  }

  /**
   * Returns the first item of that type, or null. setItemVisible never adds a second item of a
   * type that is already present.
   */
  public final ShareItem findItem(ShareType shareType) {
    for (ShareItem item : shareItems) {
      if (item.getShareType() == shareType) {
        return item;
      }
    }
    return null;
  }

  /**
   * Returns false before attach and before the dialog exists, instead of failing on a null dialog.
   */
  public boolean isShowing3() {
    if(!isAdded()) return false;
    if(getDialog()==null) return false;
    return getDialog().isShowing();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Same setup as onAttach(Context). The provider returns the instance already held in the
    // activity's store, so repeating the setup yields the same MenuBarViewModel the activity
    // shares.
    this.context = activity;
    Activity context = getActivity();
    if (context instanceof XyCallActivity) {
      this.callActivity = (XyCallActivity) context;
      ViewModelProvider.AndroidViewModelFactory instance =ViewModelProvider.AndroidViewModelFactory.getInstance(context.getApplication());
      this.menuBarViewModel = new ViewModelProvider(callActivity.getViewModelStore(),instance).get(MenuBarViewModel.class);
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // A cancel, such as back or a touch outside, reports action 54, the same code that onClick and
    // onTouch send.
    super.onCancel(dialog);
    if (actionListener != null) {
      actionListener.onUserAction(54, null);
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // The root layout's own click, meaning a tap on the panel outside the grid items, closes the
    // menu.
    if (id == R.id.csl_call_menu) {
      dismiss();
      if (actionListener != null) {
        actionListener.onUserAction(54, null);
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Stored before updateLayout, because updateLayout reads the orientation from this field and
    // not from newConfig.
    this.configuration = newConfig;
    updateLayout();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the screen and photo items exist at first; setItemVisible adds or removes items later.
    shareItems = new ArrayList<>(4);
    shareItems.add(new ShareItem(ShareType.SHARE_SCREEN));
    shareItems.add(new ShareItem(ShareType.SHARE_PHOTO));
    sortItems();
    // The grid has 4 columns in portrait and 6 in landscape. Both managers are made once and
    // swapped in, using the context saved in onAttach.
    portraitLayoutManager =
        new GridLayoutManager(this.context, 4, GridLayoutManager.VERTICAL, false);
    landscapeLayoutManager =
        new GridLayoutManager(this.context, 6, GridLayoutManager.VERTICAL, false);

    configuration = this.getResources().getConfiguration();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return super.onCreateDialog(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View portraitRootView = inflater.inflate(R.layout.dialog_call_menu, container);
    // The landscape layout is inflated only so its constraints can be cloned. It shares the
    // csl_call_menu id and child ids with the portrait layout, so the set can be applied to the
    // portrait root.
    View landscapeRootView = inflater.inflate(R.layout.dialog_call_menu_land, null);
    rootLayout = portraitRootView.findViewById(R.id.csl_call_menu);
    portraitConstraints = new ConstraintSet();
    portraitConstraints.clone(rootLayout);
    landscapeConstraints = new ConstraintSet();
    ConstraintLayout landscapeRootLayout = landscapeRootView.findViewById(R.id.csl_call_menu);
    landscapeConstraints.clone(landscapeRootLayout);

    return portraitRootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Mirrors the registration in onViewCreated, which also ran only with a non-null view model.
    if (menuBarViewModel != null) {
      menuBarViewModel.getMutedByHostLive().removeObserver(screenShareObserver);
      menuBarViewModel.getAudioEnabledLive().removeObserver(photoShareObserver);
      menuBarViewModel.getSpeakerEnabledLive().removeObserver(photoVisibleObserver);
      menuBarViewModel.getNoiseSuppressionLive().removeObserver(whiteBoardObserver);
      menuBarViewModel.getCameraPreviewLive().removeObserver(whiteBoardProgressObserver);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (this.menuBarViewModel != null) {
      // Clears the view model's share-menu-showing flag on every dismiss, whatever caused it.
      this.menuBarViewModel.setShareMenuShowing(false);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The window spans the full width, wraps its height and sits at the bottom of the screen.
    Window window = getDialog().getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      params.gravity = Gravity.BOTTOM;
      window.setAttributes(params);
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // An ACTION_UP that reaches the list's own listener closes the menu with action 54 and
    // consumes the event. Other actions pass through.
    if(event.getAction() == MotionEvent.ACTION_UP){
      dismiss();
      if (actionListener != null) {
        actionListener.onUserAction(54, null);
      }
      return true;
    }
    return false;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    recyclerView = view.findViewById(R.id.rv_call_menu);
    titleView = view.findViewById(R.id.tv_menu_title);
    titleView.setText(R.string.str_call_share_title);

    // rootLayout was set in onCreateView, before this method runs.
    rootLayout.setOnClickListener(this);

    // Runs before the observers are registered, because LiveData can deliver its current value at
    // once and the handlers call notify on the adapter that updateLayout creates.
    updateLayout();
    if (menuBarViewModel != null && callActivity != null) {
      final CallShareDialog that =this;
      menuBarViewModel.getMutedByHostLive().observe(callActivity, that.screenShareObserver);
      menuBarViewModel.getAudioEnabledLive().observe(callActivity, that.photoShareObserver);
      menuBarViewModel.getSpeakerEnabledLive().observe(callActivity, that.photoVisibleObserver);
      menuBarViewModel.getNoiseSuppressionLive().observe(callActivity, that.whiteBoardObserver);
      menuBarViewModel.getCameraPreviewLive().observe(callActivity, that.whiteBoardProgressObserver);
    }
  }

  public final void updateLayout() {

    // Any orientation other than portrait, including undefined, gets the landscape grid and
    // constraints.
    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
      recyclerView.setLayoutManager(portraitLayoutManager);
      portraitConstraints.applyTo(rootLayout);
    } else {
      recyclerView.setLayoutManager(landscapeLayoutManager);
      landscapeConstraints.applyTo(rootLayout);
    }

    // A new adapter is made on each call, but it wraps the same shareItems list, so item state
    // carries over across layout changes.
    adapter = new CallShareAdapter(context, shareItems);
    adapter.setOnItemClickListener(this);
    recyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    recyclerView.setOnTouchListener(this);
  }

  public final void handleShareAction(ShareType shareType) {
    // Expects a non-null actionListener, which onItemClick has already checked. Photo sends action
    // 27 with the image flag, screen sends action 41, and any other type is ignored.
    if (shareType == ShareType.SHARE_PHOTO) {
      Bundle data = new Bundle();
      data.putBoolean("key_call_share_image_flag", true);
      actionListener.onUserAction(27, data);
    } else if(shareType == ShareType.SHARE_SCREEN){
      actionListener.onUserAction(41, null);
    }
  }


  public final void sortItems() {
    // Sorting keeps the list in ShareType declaration order, so an item added later lands at its
    // fixed place.
    Collections.sort(shareItems, (option1, option2) -> compareByType(option1, option2));
  }

  public void setActionListener(UserActionListener actionListener) {
    this.actionListener = actionListener;
  }

  public enum ShareType {
    SHARE_SCREEN, SHARE_PHOTO, SHARE_WHITE_BOARD;

    public static ShareType[] getAllTypes() {
      // Returns a new array on each call, in declaration order.
      return new ShareType[]{SHARE_SCREEN, SHARE_PHOTO, SHARE_WHITE_BOARD};
    }
  }

  /**
   * An inner, non-static class so that isSharing can read the enclosing dialog's menuBarViewModel.
   * Creating an item needs a dialog instance.
   */
  public class ShareItem {

    public ShareType shareType;
    /**
     * A new item starts enabled and not in progress.
     */
    public boolean enabled = true;
    public boolean progressing = false;

    public ShareItem(ShareType shareType) {
      this.shareType = shareType;
    }

    public ShareType getShareType() {
      return shareType;
    }

    @Override
    public String toString() {
      return "ShareItem{" + "shareType=" + shareType + ", enabled=" + enabled + ", progressing="
          + progressing + '}';
    }

    public boolean isEnabled() {
      return enabled;
    }

    public boolean isProgressing() {
      return progressing;
    }

    /** True while the whiteboard is shared (the host's menu-bar state). */
    public boolean isSharing() {
      return menuBarViewModel != null && menuBarViewModel.isWhiteboard();
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }

    public void setProgressing(boolean progressing) {
      this.progressing = progressing;
    }
  }

  /**
   * 设定menu是否可点击或者不可点击
   *
   * @param shareType 需要设定的menu对象
   * @param enabled 是否可点击 true: 可点击; false: 不可点击
   */
  public final void setItemEnabled(ShareType shareType, boolean enabled) {
    final ShareItem item = findItem(shareType);
    if (item == null) {
      return;
    }
    // Notifies only when the value actually changes, so repeated LiveData values cause no redraw.
    boolean oldValue = item.isEnabled();
    if (enabled != oldValue) {
      item.setEnabled(enabled);
      adapter.notifyItemChanged(shareItems.indexOf(item));
    }
  }

  /**
   * 设定menu是否可见或者不可见
   */
  public final synchronized void setItemVisible(ShareType shareType, boolean visible) {
    final ShareItem item = findItem(shareType);
    // Showing an item that is already present returns early. Otherwise a new item is added and the
    // list is re-sorted, so the photo item goes back after the screen item.
    if (visible) {
      if (item != null) {
        return;
      }
      ShareItem newItem = new ShareItem(shareType);
      shareItems.add(newItem);
      sortItems();
    } else {
      if (item != null) {
        shareItems.remove(item);
      }
    }
    // Reached on every add and on every hide, even when the item was already absent.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
    // Runs the same lookup as onAttach(Activity) and leaves the same fields set.
    this.context = activity;
    Activity context = getActivity();
    if (context instanceof XyCallActivity) {
      this.callActivity = (XyCallActivity) context;
      ViewModelProvider.AndroidViewModelFactory instance =ViewModelProvider.AndroidViewModelFactory.getInstance(context.getApplication());
      this.menuBarViewModel = new ViewModelProvider(callActivity.getViewModelStore(),instance).get(MenuBarViewModel.class);
    }
  }

}
