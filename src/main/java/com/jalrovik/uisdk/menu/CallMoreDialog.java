/*
 * Shows a bottom-docked dialog with a grid of call menu items and turns taps, cancels and
 * dismissals into numbered action codes sent to a UserActionListener. onCreate builds the item
 * list, onCreateView captures portrait and landscape constraint sets, and applyLayout picks the
 * set and a 4- or 6-column grid from the current orientation, building a new adapter each time.
 * When the host activity is an XyCallActivity, onViewCreated binds LiveData from the
 * activity-scoped MenuBarViewModel to handlers that add, remove, enable or mark items as
 * progressing. onDestroyView removes those observers, and items are kept in MoreType ordinal
 * order.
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
import androidx.lifecycle.LiveData;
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

import com.jalrovik.uisdk.menu.adapter.MoreAdapter;
import listener.UserActionListener;

/**
 * 底部更多菜单
 */
public class CallMoreDialog extends DialogFragment implements MoreAdapter.OnItemClickListener, View.OnClickListener, View.OnTouchListener {

    public Context context;
    public RecyclerView recyclerView;
    public ConstraintLayout rootLayout;
    public TextView titleView;
    /**
     * Both sets are applied to the same rootLayout; the landscape one comes from a separately
     * inflated layout that is never displayed.
     */
    public ConstraintSet portraitConstraints;
    public ConstraintSet landscapeConstraints;
    public MoreAdapter adapter;

    public UserActionListener callAction;

    /**
     * Created once in onCreate and swapped on the same RecyclerView by applyLayout.
     */
    public GridLayoutManager portraitLayoutManager;
    public GridLayoutManager landscapeLayoutManager;

    public MenuBarViewModel menuBarViewModel;
    public XyCallActivity callActivity;
    /**
     * Orientation source for applyLayout, read from resources in onCreate and replaced in
     * onConfigurationChanged.
     */
    public Configuration configuration;

    /**
     * Items currently offered, passed to each new MoreAdapter; the set* methods change it and then
     * notify the adapter by position.
     */
    public List<MoreItem> moreItems;

    /**
     * One undo action per observer added through observe, all run and cleared in onDestroyView.
     */
    private final List<Runnable> observerRemovals = new ArrayList<>();

    public boolean inviteEnabled;

    /**
     * Read only in onCreate, so it must be set before the fragment is created for MORE_INVITE to
     * be listed; a later call does not change the list.
     */
    public void setInviteEnabled(boolean inviteEnabled) {
        this.inviteEnabled = inviteEnabled;
    }

    /**
     * Older Activity overload that does the same setup as the Context overload; if both run,
     * ViewModelProvider returns the instance already stored in the activity's ViewModelStore, so
     * one MenuBarViewModel is shared.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        Activity fragmentActivity = getActivity();
        // Only an XyCallActivity host gets a view model, and without it no observers are
        // registered in onViewCreated.
        if (fragmentActivity instanceof XyCallActivity) {
            callActivity = (XyCallActivity) fragmentActivity;
            ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(fragmentActivity.getApplication());
            menuBarViewModel = new ViewModelProvider(callActivity.getViewModelStore(), factory).get(MenuBarViewModel.class);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Activity fragmentActivity = getActivity();
        if (fragmentActivity instanceof XyCallActivity) {
            callActivity = (XyCallActivity) fragmentActivity;
            ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(fragmentActivity.getApplication());
            menuBarViewModel = new ViewModelProvider(callActivity.getViewModelStore(), factory).get(MenuBarViewModel.class);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Needed because observe ties observers to the activity, not this view, so they would
        // otherwise outlive the view and keep calling into an adapter whose view is gone.
        for (Runnable removal : observerRemovals) {
            removal.run();
        }
        observerRemovals.clear();
        super.onDestroyView();
    }

    /**
     * Registers with the activity as lifecycle owner and records a matching removeObserver, since
     * the activity's lifecycle does not end when this dialog's view does.
     */
    private <T> void observe(LiveData<T> live, Observer<T> observer) {
        live.observe(callActivity, observer);
        observerRemovals.add(() -> live.removeObserver(observer));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list starts with audio-only and special effects; other types, such as record or PIP,
        // are added only later through setItemVisible.
        moreItems = new ArrayList<>();
        moreItems.add(new MoreItem(MoreType.MORE_AUDIO_ONLY));
        moreItems.add(new MoreItem(MoreType.MORE_SPECIAL_EFFECTS));
        if (inviteEnabled) {
            moreItems.add(new MoreItem(MoreType.MORE_INVITE));
        }


        // Sorting puts MORE_INVITE (ordinal 9) after MORE_SPECIAL_EFFECTS (ordinal 2) regardless
        // of insertion order.
        sortItems();

        // Four columns in portrait, six in landscape; both scroll vertically.
        portraitLayoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        landscapeLayoutManager = new GridLayoutManager(context, 6, RecyclerView.VERTICAL, false);

        configuration = getResources().getConfiguration();
    }

    public final void sortItems() {
        Collections.sort(moreItems, (first, second) -> compareByMoreType(first, second));
    }

    /**
     * Orders by enum declaration position; MORE_AUDIO_ONLY (1) against MORE_INVITE (9) gives 1 - 9
     * = -8, so audio-only sorts first.
     */
    public static int compareByMoreType(MoreItem item0, MoreItem item1) {
        return item0.getMoreType().ordinal() - item1.getMoreType().ordinal();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The portrait layout is the only hierarchy returned; orientation changes restyle it
        // instead of inflating again.
        View viewPortrait = inflater.inflate(R.layout.dialog_call_menu, container);
        // Inflated without a parent only so its ConstraintLayout can be copied into
        // landscapeConstraints.
        View viewLandscape = inflater.inflate(R.layout.dialog_call_menu_land, null);
        rootLayout = viewPortrait.findViewById(R.id.csl_call_menu);

        portraitConstraints = new ConstraintSet();
        // Snapshot of the portrait constraints, so applyLayout can restore them after a landscape
        // set was applied.
        portraitConstraints.clone(rootLayout);

        landscapeConstraints = new ConstraintSet();
        // ConstraintSet matches constraints to child views by id, so the landscape layout's
        // children need the same ids as the portrait ones to take effect on rootLayout.
        landscapeConstraints.clone((ConstraintLayout) viewLandscape.findViewById(R.id.csl_call_menu));

        return viewPortrait;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_call_menu);
        titleView = view.findViewById(R.id.tv_menu_title);
        titleView.setText(R.string.str_call_more_title);
        // Taps on the root area reach onClick, which dismisses and reports code 54.
        rootLayout.setOnClickListener(this);
        // Must run before the observers below, because the set* handlers call the adapter that
        // applyLayout creates.
        applyLayout();

        // LiveData sends its latest value on registration while the owner is active, so items take
        // their current state right away.
        if (menuBarViewModel != null && callActivity != null) {
            // Each LiveData drives one item state through a fixed pairing; for example voiceOnly
            // sets MORE_RECORD enabled, pinned sets MORE_ANNOTATION progressing, and moreVisible
            // removes MORE_FECC when true.
            observe(menuBarViewModel.getRosterVisibleLive(), this::updateKeyboardEnabled);
            observe(menuBarViewModel.getInviteVisibleLive(), this::updatePipProgressing);
            observe(menuBarViewModel.getChatVisibleLive(), this::updatePipEnabled);
            observe(menuBarViewModel.getLockVisibleLive(), this::updateFaceProgressing);
            observe(menuBarViewModel.getSettingsVisibleLive(), this::updateFaceVisible);
            observe(menuBarViewModel.getParticipantsVisibleLive(), this::updateRecordProgressing);
            observe(menuBarViewModel.getVoiceOnlyLive(), this::updateRecordEnabled);
            observe(menuBarViewModel.getNotesVisibleLive(), this::updateAudioOnlyEnabled);
            observe(menuBarViewModel.getFullscreenLive(), this::updateAudioOnlyProgressing);
            observe(menuBarViewModel.getReactionsVisibleLive(), this::updateAnnotationEnabled);
            observe(menuBarViewModel.getPinnedLive(), this::updateAnnotationProgressing);
            observe(menuBarViewModel.getRecordingVisibleLive(), this::updateAnnotationVisible);
            observe(menuBarViewModel.getHostMutedLive(), this::updateFeccProgressing);
            observe(menuBarViewModel.getMoreVisibleLive(), this::updateFeccVisible);
            observe(menuBarViewModel.getLobbyVisibleLive(), this::updateSpecialEffectsVisible);
        }
    }

    /**
     * Called on view creation and after each configuration change; any orientation other than
     * portrait uses the landscape set and six columns.
     */
    public final void applyLayout() {
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(portraitLayoutManager);
            portraitConstraints.applyTo(rootLayout);
        } else {
            recyclerView.setLayoutManager(landscapeLayoutManager);
            landscapeConstraints.applyTo(rootLayout);
        }
        // A new adapter is built on each call, so item state lives in the MoreItem objects, not in
        // the adapter.
        adapter = new MoreAdapter(context, moreItems);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // ACTION_UP events reaching this listener go to onTouch, which dismisses the dialog.
        recyclerView.setOnTouchListener(this);
    }

    public void setCallAction(UserActionListener callAction) {
        this.callAction = callAction;
    }

    @Override
    public void onItemClick(int position) {
        // The dialog closes on every tap, even when no listener is set or the position is out of
        // range.
        dismiss();
        if (callAction == null) {
            return;
        }
        // Out-of-range positions are logged together with every current item and ignored.
        if (position < 0 || position >= moreItems.size()) { //防越界
            L.i("CallMoreDialog", "onItemClick--" + position + " menu size--" + moreItems.size());
            for (MoreItem moreItem : moreItems) {
                L.i("CallMoreDialog", "MoreItem:" + moreItem.toString());
            }
            return;
        }

        switch (moreItems.get(position).getMoreType()) {
            case MORE_RECORD:
                // When participants are visible, voice-only is cleared and action 5 is sent with
                // key_disableRecord set to true; otherwise voice-only is cleared and action 4 is
                // sent with no bundle.
                if (menuBarViewModel.isParticipantsVisible()) {
                    menuBarViewModel.setVoiceOnly(false);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("key_disableRecord", true);
                    callAction.onUserAction(5, bundle);
                    return;
                }
                menuBarViewModel.setVoiceOnly(false);
                callAction.onUserAction(4, null);
                break;
            case MORE_AUDIO_ONLY:
                Bundle bundle = new Bundle();
                // The flag is true unless the view model exists and reports fullscreen; null view
                // model gives true, fullscreen true gives false.
                bundle.putBoolean("key_call_audio_only_flag", !(menuBarViewModel != null && menuBarViewModel.isFullscreen()));
                callAction.onUserAction(25, bundle);
                break;
            case MORE_SPECIAL_EFFECTS:
                callAction.onUserAction(62, null);
                break;
            case MORE_PIP:
                callAction.onUserAction(53, null);
                break;
            case MORE_KEYBOARD:
                callAction.onUserAction(39, null);
                break;
            case MORE_FECC:
                // Flips the host-muted value in the view model before reporting action 227.
                menuBarViewModel.setHostMuted(!menuBarViewModel.isHostMuted());
                callAction.onUserAction(227, null);
                break;
            case MORE_FACE:
                callAction.onUserAction(59, null);
                break;
            case MORE_ANNOTATION:
                // Flips the pinned value before reporting action 49.
                menuBarViewModel.setPinned(!menuBarViewModel.isPinned());
                callAction.onUserAction(49, null);
                break;
            case MORE_INVITE:
                callAction.onUserAction(236, null);
                break;
            case MORE_SETTING:
                callAction.onUserAction(222, null);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the root layout registers this listener, and code 54 is the same one sent on cancel
        // and on list touch-up.
        if(v.getId() == R.id.csl_call_menu){
            dismiss();
            UserActionListener actionListener = callAction;
            if(actionListener!=null){
                actionListener.onUserAction(54, null);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //landscape - 2, portrait - 1
        configuration = newConfig;
        // Re-applies constraints and column count for the new orientation and rebuilds the
        // adapter.
        applyLayout();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back press or outside touch cancels the dialog, which reports code 54 just like a root
        // tap.
        super.onCancel(dialog);
        UserActionListener actionListener = callAction;
        if(actionListener!=null){
            actionListener.onUserAction(54, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Window attributes are set here, after the dialog has been created, so each start docks
        // it at full width along the bottom with its height fitted to content.
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal path, including item taps, and resets grid layout in the shared
        // view model when there is one.
        if (menuBarViewModel != null) {
            menuBarViewModel.setGridLayout(false);
        }
    }

    /**
     * False when the fragment is not added or has no dialog, otherwise the dialog's own showing
     * state.
     */
    public boolean isShowing2() {
        if (!isAdded()) return false;
        if (getDialog() == null) return false;
        return getDialog().isShowing();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes only the finger-up event, dismissing and reporting code 54; other actions
        // return false so the list still handles them.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
            UserActionListener actionListener = callAction;
            if(actionListener!=null){
                actionListener.onUserAction(54, null);
            }
            return true;
        }
        return false;
    }

    /**
     * Linear search returning the first item of the given type, or null when that type is not
     * listed.
     */
    public final MoreItem findItem(MoreType moreType) {
        for (MoreItem moreItem : moreItems) {
            if (moreItem.getMoreType() == moreType) {
                return moreItem;
            }
        }

        return null;
    }

    /**
     * Declaration order sets grid order through compareByMoreType, so moving a constant moves its
     * item.
     */
    public enum MoreType {
        // ordered by desired item position
        MORE_RECORD,
        MORE_AUDIO_ONLY,
        MORE_SPECIAL_EFFECTS,
        MORE_PIP,
        MORE_KEYBOARD,
        MORE_FACE,
        MORE_ANNOTATION,
        MORE_FECC,
        MORE_SETTING,
        MORE_INVITE;

        /**
         * Returns a new array each call, in the same order as the declarations.
         */
        public static MoreType[] allTypes() {
            return new MoreType[]{
                    MORE_RECORD,
                    MORE_AUDIO_ONLY,
                    MORE_SPECIAL_EFFECTS,
                    MORE_PIP,
                    MORE_KEYBOARD,
                    MORE_FACE,
                    MORE_ANNOTATION,
                    MORE_FECC,
                    MORE_SETTING,
                    MORE_INVITE,
            };
        };
    }

    /**
     * Inner class, so each item holds a reference to its dialog; enabled starts true and
     * progressing false until a handler changes them.
     */
    public class MoreItem {

        public MoreType moreType;
        public boolean progressing = false;
        public boolean enabled = true;
        public boolean showRedTip = false;

        public MoreItem(MoreType moreType) {
            this.moreType = moreType;
        }

        public MoreType getMoreType() {
            return moreType;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isProgressing() {
            return progressing;
        }

        public boolean isShowRedTip() {
            return showRedTip;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setProgressing(boolean progressing) {
            this.progressing = progressing;
        }

        @Override
        public String toString() {
            return "MoreItem{" +
                    "moreType=" + moreType +
                    ", progressing=" + progressing +
                    ", enabled=" + enabled +
                    ", showRedTip=" + showRedTip +
                    '}';
        }
    }

    private void updateSpecialEffectsVisible(Boolean visible) {
        // Boolean.TRUE.equals treats a null value as false, so a LiveData without a value hides
        // the item.
        boolean flag = Boolean.TRUE.equals(visible);
        setItemVisible(MoreType.MORE_SPECIAL_EFFECTS, flag);
    }

    private void updateFeccVisible(Boolean visible) {
        boolean flag = Boolean.TRUE.equals(visible);
        // Inverted: a true value removes MORE_FECC, while false or null adds it.
        setItemVisible(MoreType.MORE_FECC, !flag);
    }

    private void updateAnnotationVisible(Boolean visible) {
        boolean flag = Boolean.TRUE.equals(visible);
        setItemVisible(MoreType.MORE_ANNOTATION, flag);
    }

    private void updateAnnotationProgressing(Boolean pinned) {
        boolean flag = Boolean.TRUE.equals(pinned);
        setItemProgressing(MoreType.MORE_ANNOTATION, flag);
    }

    private void updatePipEnabled(Boolean visible) {
        boolean flag = Boolean.TRUE.equals(visible);
        setItemEnabled(MoreType.MORE_PIP, flag);

    }

    private void updatePipProgressing(Boolean visible) {
        boolean flag = Boolean.TRUE.equals(visible);
        setItemProgressing(MoreType.MORE_PIP, flag);
    }

    private void updateKeyboardEnabled(Boolean visible) {
        boolean flag = Boolean.TRUE.equals(visible);
        setItemEnabled(MoreType.MORE_KEYBOARD, flag);
    }

    private void updateAnnotationEnabled(Boolean visible) {
        boolean flag = Boolean.TRUE.equals(visible);
        setItemEnabled(MoreType.MORE_ANNOTATION, flag);
    }

    private void updateAudioOnlyProgressing(Boolean visible) {
        boolean flag = Boolean.TRUE.equals(visible);
        setItemProgressing(MoreType.MORE_AUDIO_ONLY, flag);
    }

    private void updateAudioOnlyEnabled(Boolean visible) {
        boolean flag = Boolean.TRUE.equals(visible);
        setItemEnabled(MoreType.MORE_AUDIO_ONLY, flag);
    }

    private void updateRecordEnabled(Boolean voiceOnly) {
        boolean flag = Boolean.TRUE.equals(voiceOnly);
        setItemEnabled(MoreType.MORE_RECORD, flag);
    }

    private void updateRecordProgressing(Boolean participantsVisible) {
        boolean flag = Boolean.TRUE.equals(participantsVisible);
        setItemProgressing(MoreType.MORE_RECORD, flag);
    }

    private void updateFaceVisible(Boolean visible) {
        boolean flag = Boolean.TRUE.equals(visible);
        setItemVisible(MoreType.MORE_FACE, flag);
    }

    private void updateFaceProgressing(Boolean visible) {
        boolean flag = Boolean.TRUE.equals(visible);
        setItemProgressing(MoreType.MORE_FACE, flag);
    }

    private void updateFeccProgressing(Boolean visible) {
        boolean flag = Boolean.TRUE.equals(visible);
        setItemProgressing(MoreType.MORE_FECC, flag);
    }

    /**
     * No-op when the item is absent or already in the requested state, so repeated LiveData values
     * cause no redraw.
     */
    public final void setItemEnabled(MoreType moreType, boolean enabled){
        MoreItem moreItem = findItem(moreType);
        if (moreItem == null) {
            return;
        }
        if (enabled == moreItem.isEnabled()) {
            return;
        }
        moreItem.setEnabled(enabled);
        // Refreshes only that item's position, which relies on applyLayout having created the
        // adapter.
        adapter.notifyItemChanged(moreItems.indexOf(moreItem));
    }

    /**
     * Same guards as setItemEnabled, applied to the progressing flag.
     */
    public final void setItemProgressing(MoreType moreType, boolean progressing){
        MoreItem moreItem = findItem(moreType);
        if (moreItem == null) {
            return;
        }
        if (progressing == moreItem.isProgressing()) {
            return;
        }
        moreItem.setProgressing(progressing);
        adapter.notifyItemChanged(moreItems.indexOf(moreItem));
    }


    /**
     * Adding skips an item that is already present and re-sorts so the new item lands at its
     * ordinal position; removing an absent item does nothing.
     */
    public final synchronized void setItemVisible(MoreType moreType, boolean visible) {
        MoreItem moreItem = findItem(moreType);
        if (visible) {
            if (moreItem != null) {
                return;
            }

            moreItem = new MoreItem(moreType);
            moreItems.add(moreItem);

            sortItems();
        } else {
            if (moreItem != null) {
                moreItems.remove(moreItem);
            }
        }
        // Runs even when nothing changed, redrawing the whole grid because positions may have
        // shifted.
        adapter.notifyDataSetChanged();
    }
}
