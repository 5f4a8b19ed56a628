/*
 * Provides a chat input panel that switches between text entry, a hold-to-talk voice button, an
 * emoji grid and an extension panel of extra actions. init inflates the layout, stores the
 * activity, the InputAwareLayout that shows either the soft keyboard or an attached panel, and the
 * conversation. It then wires listeners and loads any saved draft, so it must run before any other
 * method. Typed text carries image spans for emojis and MentionSpan marks for @mentions, which
 * sendMessage turns into a TextMessageBean. Sends and calls go out through
 * OnConversationActionListener, and drafts are kept in the local database per conversation and
 * session.
 */
package com.os.soft.lztapp.ui.view.input;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.util2.AppState;
import app.util2.EventBus;
import app.util2.EmojiManager;
import app.util2.ImageUtils;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.permissions.RxPermissions;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.bean.AtMsgMemberBean;
import com.os.soft.lztapp.bean.ConversationEmojiBean;
import com.os.soft.lztapp.bean.LztEmoji;
import com.os.soft.lztapp.bean.MentionSpan;
import com.os.soft.lztapp.bean.TableFavoriteEmoji;
import com.os.soft.lztapp.bean.TextMessageBean;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.audio.TouchVoiceDialog;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.PcmToWavTool;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.ui.activity.CloudDriveFileTopActivity;
import com.os.soft.lztapp.ui.activity.MyFriendlActivity;
import com.os.soft.lztapp.ui.adapter.FavoriteEmojiAdapter;
import com.os.soft.lztapp.ui.fragment.FragmentMessage;
import com.os.soft.lztapp.ui.view.EqualHeightSpan;
import com.os.soft.lztapp.util.LogicConstants;

import recycler.BaseViewHolder;

import navigation.ActivityNavigator;

import app.ui.binding.ConversationInputPanelBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * The constructors only call the superclass, so nothing is inflated and binding stays null until
 * init is called.
 */
public class ConversationInputPanel extends FrameLayout {


    /**
     * Recording format given to PcmToWavTool in init: 24000 samples per second, one channel and 2
     * bytes per sample, which is 48000 bytes of PCM per second of audio.
     */
    private static final int AUDIO_SAMPLE_RATE = 24000;
    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Callbacks the host supplies for actions the panel cannot carry out itself; each call site
     * checks for a null listener first.
     */
    public interface OnConversationActionListener {

        /**
         * initCall passes 0 for the audio button and 1 for the video button.
         */
        void onCall(int code);

        void sendTxtMsg(int chatType, String targetId, TextMessageBean text);

        /**
         * Called from a worker thread with the path of a freshly written WAV file in the external
         * cache and the duration reported by the voice dialog.
         */
        void sendSoundMsg(int chatType, String targetId, String soundPath, int duration);

        /**
         * Used by sendMessage when the text is empty after trimming.
         */
        void toastErrorMessage(String errorMsg);

    }

    /**
     * Notified when the emoji or extension panel is opened (expanded), and when a panel is closed
     * or the keyboard appears (collapsed).
     */
    public interface OnConversationInputPanelStateChangeListener {
        void onInputPanelExpanded();

        void onInputPanelCollapsed();
    }

    public ConversationInputPanel(@NonNull Context context) {
        super(context);

    }

    public ConversationInputPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public ConversationInputPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @TargetApi(21)
    public ConversationInputPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * Public view binding, null until init inflates the layout into this panel.
     */
    public ConversationInputPanelBinding binding;

    private TlkInfo conversation;
    /**
     * Host layout that decides whether the soft keyboard or one attached container
     * (emotionContainer or extContainer) is visible.
     */
    private InputAwareLayout rootLinearLayout;
    private FragmentActivity activity;

    /**
     * Request codes under which the hosting activity receives the member picker and file chooser
     * results started from this panel.
     */
    public static final int RequestCodeAtMember = 2488824;
    public static final int ReqCodeOpenFile = 3918834;


    private FavoriteEmojiAdapter mFavoriteEmojiAdapter;

    private OnConversationInputPanelStateChangeListener onConversationInputPanelStateChangeListener;

    /**
     * Created in init from the audio constants and used on a worker thread for each voice message.
     */
    private PcmToWavTool tool;


    /**
     * Writes a null draft for this conversation and session. Completion and errors are ignored,
     * and it does nothing if no conversation is set.
     */
    private void clearDraft() {
        if (conversation != null) {
            LztDB.getInstance().groupInfoDao().updateDraftMsg(null, conversation.tlkId, AppState.getInstance().sessionId)
                    .compose(RxUtil.rxCompletableHelper())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                        }
                    });
        }
    }

    /**
     * 点击事件-退格键
     */
    private void deleteClick() {
        // Only the selection start is used, so with a range selected just the character or emoji
        // before its start is removed.
        int cursor = binding.editText.getSelectionStart();
        if (cursor > 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(binding.editText.getText());
            // Of the emoji spans that touch the text before the cursor, only the last one returned
            // is checked.
            EqualHeightSpan[] spans = ssb.getSpans(0, cursor, EqualHeightSpan.class);
            int newCursor;
            if (spans != null && spans.length > 0) {
                EqualHeightSpan span = spans[spans.length - 1];
                int end = binding.editText.getText().getSpanEnd(span);
                int start = binding.editText.getText().getSpanStart(span);
                // The bounds are inclusive, so a cursor at a span's end removes the whole emoji.
                // Example: an emoji spanning 2..9 with the cursor at 9 deletes 2..9 and moves the
                // cursor to 2. With the cursor at 10, only the character at 9 is removed.
                if (cursor > end || cursor < start) {
                    newCursor = cursor - 1;
                    ssb.delete(newCursor, cursor);
                } else {
                    newCursor = start;
                    ssb.delete(start, end);
                }
            } else {
                newCursor = cursor - 1;
                ssb.delete(newCursor, cursor);
            }
            // Replacing the whole text fires the text watcher, which updates the send and
            // extension buttons.
            binding.editText.setText(ssb);
            binding.editText.setSelection(newCursor);
        }
    }

    private void hideAudioButton() {
        binding.audioButton.setVisibility(View.GONE);
        binding.editText.setVisibility(View.VISIBLE);
        // No trimming here, unlike afterInputTextChanged, so text made only of spaces still shows
        // the send button.
        if (TextUtils.isEmpty(binding.editText.getText())) {
            binding.extImageView.setVisibility(View.VISIBLE);
            binding.sendButton.setVisibility(View.GONE);
        } else {
            binding.extImageView.setVisibility(View.GONE);
            binding.sendButton.setVisibility(View.VISIBLE);
        }
        binding.audioImageView.setImageResource(R.drawable.chat_icon_keyboard);
    }

    /**
     * Only notifies the listener; the caller is expected to show the keyboard, which replaces the
     * attached panel.
     */
    private void hideConversationExtension() {
        if (onConversationInputPanelStateChangeListener != null) {
            onConversationInputPanelStateChangeListener.onInputPanelCollapsed();
        }
    }

    /**
     * Restores the emoji icon so the next click on it opens the grid again.
     */
    private void hideEmotionLayout() {
        binding.emotionImageView.setImageResource(R.drawable.chat_icon_emoji);
        if (onConversationInputPanelStateChangeListener != null) {
            onConversationInputPanelStateChangeListener.onInputPanelCollapsed();
        }
    }

    /**
     * 即时通讯
     */
    private void initCall() {
        binding.imgAudio.setOnClickListener(v -> {
            if (conversationActionListener != null) {
                conversationActionListener.onCall(0);
            }
        });
        binding.imgVideo.setOnClickListener(v -> {
            if (conversationActionListener != null) {
                conversationActionListener.onCall(1);
            }
        });
        // Gallery and camera both report under PictureConfig.CHOOSE_REQUEST, so the activity
        // handles both through the same result path.
        binding.imgImage.setOnClickListener(v -> ImageUtils.openGalleryMultiSelect(activity)
                .setSandboxFileEngine(new ImageUtils.SandboxFileEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST));
        binding.imgCamera.setOnClickListener(v -> ImageUtils.openCamera(activity)
                .forResultActivity(PictureConfig.CHOOSE_REQUEST));
        binding.imgCloudDrive.setOnClickListener(v -> {
            Intent i = new Intent(activity, CloudDriveFileTopActivity.class);
            i.putExtra("manager_type", LogicConstants.CloudDriveManagerType.SELECT.name());
            // Opens the cloud drive in selection mode; the activity receives the pick under
            // request code 3999.
            activity.startActivityForResult(i, 3999);
        });
    }

    @SuppressLint("CheckResult")
    private void initDraft() {
        // The draft is inserted at the cursor after initListener has attached the text watcher, so
        // the send and extension buttons reflect the restored text. Load errors are swallowed.
        LztDB.getInstance().groupInfoDao()
                .findTlkConfig(conversation.tlkId, AppState.getInstance().sessionId)
                .compose(RxUtil.rxSingleHelper())
                .subscribe(new Consumer<TlkConfig>() {
                    @Override
                    public void accept(TlkConfig tlkConfig) throws Throwable {
                        if (tlkConfig != null) {
                            if (!TextUtils.isEmpty(tlkConfig.draftMsg))
                                insertInput(tlkConfig.draftMsg);
                        }
                    }
                }, e -> {
                });

    }

    private void initEmojiGrid() {
        List<ConversationEmojiBean> list = new ArrayList<>();
        for (LztEmoji emoji : EmojiManager.getEmojis()) {
            ConversationEmojiBean bean = new ConversationEmojiBean();
            bean.setEmoji(emoji);
            list.add(bean);
        }
        // The adapter, layout manager and click listener are created only once; later calls just
        // refresh the data.
        if (mFavoriteEmojiAdapter == null) {
            mFavoriteEmojiAdapter = new FavoriteEmojiAdapter();
            // Seven columns: emoji cells (type 0) take one column, and header rows (types 1 and 2)
            // take all seven.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 7);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup reads the same local list that onSuccess later prepends to before
                    // refreshing, so its positions keep matching the adapter's.
                    return list.get(position).getType() == 0 ? 1 : 7;
                }
            });
            binding.gridEmojis.setLayoutManager(layoutManager);
            binding.gridEmojis.setAdapter(mFavoriteEmojiAdapter);
            mFavoriteEmojiAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<ConversationEmojiBean>() {
                @Override
                public void onItemClick(View view, ConversationEmojiBean item, int position) {
                    if (item.getType() == 0 && item.getEmoji() != null) {
                        onEmojiCLick(item.getEmoji());
                    }
                }
            });
        }
        mFavoriteEmojiAdapter.refresh(list);
        // Shows all emojis at once, then loads the user's stored favorites on an io thread and
        // prepends them on the main thread.
        LztDB.getInstance().userDao().getFavoriteEmojis(AppState.getInstance().user.getPersonUuid(), 7)
                .flatMap(new Function<List<TableFavoriteEmoji>, SingleSource<List<ConversationEmojiBean>>>() {
                    @Override
                    public SingleSource<List<ConversationEmojiBean>> apply(List<TableFavoriteEmoji> lztEmojis) throws Throwable {
                        List<ConversationEmojiBean> ret = new ArrayList<>();
                        // With no favorites the result is empty and the grid stays unchanged. With
                        // 3 favorites the result is a recent-use header, the 3 emojis and an
                        // all-emojis header: 5 items, with the all-emojis header at position 4.
                        if (lztEmojis.size() > 0) {
                            ConversationEmojiBean texB = new ConversationEmojiBean();
                            texB.setTitle("最近使用");
                            texB.setType(1);
                            ret.add(texB);
                            for (int i = 0; i < lztEmojis.size(); i++) {
                                TableFavoriteEmoji emoji = lztEmojis.get(i);
                                LztEmoji lztEmoji = new LztEmoji(emoji.getCode(), emoji.getName(), emoji.getPic());
                                ConversationEmojiBean bean = new ConversationEmojiBean();
                                bean.setEmoji(lztEmoji);
                                ret.add(bean);
                            }
                            ConversationEmojiBean texB2 = new ConversationEmojiBean();
                            texB2.setTitle("所有表情");
                            texB2.setType(2);
                            ret.add(texB2);
                        }
                        return Single.just(ret);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ConversationEmojiBean>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull List<ConversationEmojiBean> lztEmoji) {
                        if (lztEmoji.size() > 0) {
                            list.addAll(0, lztEmoji);
                            mFavoriteEmojiAdapter.refresh(list);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }
                });
    }

    private void initListener() {
        binding.extImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onExtImageViewClick();
            }
        });
        binding.emotionImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmotionImageViewClick();
            }
        });
        // Both callbacks are routed to the public handlers, so mention detection and button
        // switching also run for programmatic edits such as setText.
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputTextChanged(s, start, before, count);

            }

            @Override
            public void afterTextChanged(Editable s) {
                afterInputTextChanged(s);
            }
        });
        binding.audioImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecordPanel();
            }
        });


        binding.sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        binding.imgBtnDelete.setOnClickListener(v -> {
            deleteClick();
        });

        // Lets the user pick any openable file type; the result comes back to the activity under
        // ReqCodeOpenFile.
        binding.imgFile.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            ActivityNavigator.startForResult(activity, intent, ReqCodeOpenFile);
        });


        binding.audioButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog and its result listener are created on the first long press and
                // reused afterwards. The host keeps it fed with touches through handleTouchEvent.
                if (touchVoiceDialog == null) {

                    touchVoiceDialog = new TouchVoiceDialog(activity);
                    touchVoiceDialog.setOnSelectResultListener((type, path, duration) -> {
                        // Only result type 0 is converted and sent. Conversion runs on a new
                        // thread, so sendSoundMsg is called off the main thread. Each recording
                        // is written to its own wav file in the external cache.
                        if (type == 0) {
                            String encodePath = new File(activity.getExternalCacheDir(), "encode_" + System.nanoTime() + ".wav").getAbsolutePath();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    tool.pcmToWav(path, encodePath);
                                    if (conversationActionListener != null)
                                        conversationActionListener.sendSoundMsg(conversation.chatType, conversation.targetId, encodePath, duration);
                                }
                            }).start();
                        }
                    });
                }
                touchVoiceDialog.show();
                // Returning false leaves the long press unconsumed, so the release can also be
                // handled as a normal click.
                return false;
            }
        });


    }

    /**
     * After RECORD_AUDIO is granted, toggles between voice mode and text mode. Leaving voice mode
     * focuses the text field and opens the keyboard; entering it closes the keyboard and any
     * panel.
     */
    public void showRecordPanel() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        if (binding.audioButton.isShown()) {
                            hideAudioButton();
                            binding.editText.requestFocus();
                            rootLinearLayout.showSoftkey(binding.editText);
                        } else {
                            showAudioButton();
                            hideEmotionLayout();
                            rootLinearLayout.hideSoftkey(binding.editText, null);
                            hideConversationExtension();
                        }
                    } else {
                        // The permission callback may arrive off the main thread, so the toast is
                        // posted to the UI thread.
                        activity.runOnUiThread(() -> {
                            Toast.makeText(activity, "请打开录音和麦克风权限", Toast.LENGTH_SHORT).show();
                        });
                    }

                });
    }

    /**
     * 表情被点击
     */
    private void onEmojiCLick(LztEmoji lztEmoji) {
        // The emoji is inserted as its name text with an image span over it. EXCLUSIVE_EXCLUSIVE
        // keeps text typed at either edge out of the span.
        int cursor = binding.editText.getSelectionStart();
        EqualHeightSpan span = new EqualHeightSpan(lztEmoji.getDrawable());
        SpannableString span2 = new SpannableString(lztEmoji.name);
        span2.setSpan(span, 0, lztEmoji.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.editText.getText().insert(cursor, span2);

        // Each picked emoji is also stored as a favorite of the current user with the server time,
        // without waiting for the result and without handling errors.
        TableFavoriteEmoji emoji = new TableFavoriteEmoji();
        emoji.setCode(lztEmoji.code);
        emoji.setOwnerId(AppState.getInstance().user.getPersonUuid());
        emoji.setName(lztEmoji.name);
        emoji.setPic(lztEmoji.pic);
        emoji.setTs(AppUtil.getCurrentServerTime());
        LztDB.getInstance().userDao().insertFavoriteEmoji(emoji).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();

    }


    private void saveDraft() {
        String editStr = binding.editText.getText().toString().trim();
        if (conversation != null) {
            if (!TextUtils.isEmpty(editStr)) {
                LztDB.getInstance().groupInfoDao()
                        .updateDraftMsg(editStr, conversation.tlkId, AppState.getInstance().sessionId)
                        .compose(RxUtil.rxCompletableHelper())
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                            }

                            @Override
                            public void onComplete() {
                                // Posted only after a non-empty draft is saved, so listeners such
                                // as the message list can refresh their draft display.
                                EventBus.getDefault().post(new FragmentMessage.EvntUpdateUI());
                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                            }
                        });

            } else {
                clearDraft();
            }
        }

    }

    /**
     * Voice mode hides the text field and the send button, and closes both the keyboard and any
     * attached panel.
     */
    private void showAudioButton() {
        binding.audioButton.setVisibility(View.VISIBLE);
        binding.editText.setVisibility(View.GONE);
        binding.extImageView.setVisibility(View.VISIBLE);
        binding.sendButton.setVisibility(View.GONE);

        binding.audioImageView.setImageResource(R.drawable.chat_icon_sound);

        rootLinearLayout.hideCurrentInput(binding.editText);
        rootLinearLayout.hideAttachedInput(true);
    }

    private void showConversationExtension() {
        // show lets the host swap the keyboard for the extension container; voice mode is left so
        // the text field is visible again.
        rootLinearLayout.show(binding.editText, binding.extContainer);
        if (binding.audioButton.isShown()) {
            hideAudioButton();
        }
        if (onConversationInputPanelStateChangeListener != null) {
            onConversationInputPanelStateChangeListener.onInputPanelExpanded();
        }
    }

    private void showEmotionLayout() {
        binding.audioButton.setVisibility(View.GONE);
        binding.emotionImageView.setImageResource(R.drawable.chat_icon_sound);

        // The emoji icon is swapped while the grid is open; onEmotionImageViewClick checks the
        // current input rather than the icon to decide the toggle.
        rootLinearLayout.show(binding.editText, binding.emotionContainer);

        if (onConversationInputPanelStateChangeListener != null) {
            onConversationInputPanelStateChangeListener.onInputPanelExpanded();
        }
    }

    //------------------------------------------------- open method ---------------------------------------------------

    public void afterInputTextChanged(Editable editable) {
        // Uses the trimmed text, so spaces alone keep the extension button visible instead of the
        // send button.
        String editStr = binding.editText.getText().toString().trim();
        if (editStr.length() > 0) {
            activity.getCurrentFocus();
            binding.sendButton.setVisibility(View.VISIBLE);
            binding.extImageView.setVisibility(View.GONE);
        } else {
            binding.sendButton.setVisibility(View.GONE);
            binding.extImageView.setVisibility(View.VISIBLE);
        }
    }


    public void closeConversationInputPanel() {
        binding.emotionImageView.setImageResource(R.drawable.chat_icon_emoji);
        rootLinearLayout.hideAttachedInput(true);
        rootLinearLayout.hideCurrentInput(binding.editText);
    }

    public void disableCall() {
        binding.imgAudioLayout.setVisibility(GONE);
        binding.imgVideoLayout.setVisibility(GONE);
    }

    public void disableInput() {
        // Panels and keyboard are closed first so no attached input stays open over the
        // placeholder layout.
        closeConversationInputPanel();
        binding.inputContainer.setVisibility(GONE);
        binding.noChatLayout.setVisibility(VISIBLE);
    }

    public void enableInput() {
        binding.inputContainer.setVisibility(VISIBLE);
        binding.noChatLayout.setVisibility(GONE);
    }


    /**
     * Expects the userIds extra to hold at least one entry; it is read even when mentionAll is
     * set.
     */
    public void handleAtMsg(Intent data) {
        boolean mentionAll = data.getBooleanExtra("mentionAll", false);
        String userId = data.getStringArrayListExtra("userIds").get(0);
        Flowable<SpannableString> flowable;
        if (mentionAll) {
            SpannableString spanStr = new SpannableString("@所有人 ");
            MentionSpan span = new MentionSpan(true);
            // INCLUSIVE_EXCLUSIVE marks a mention as whole; onInputTextChanged looks for this flag
            // to delete the entire mention on backspace at its end.
            spanStr.setSpan(span, 0, spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            flowable = Flowable.just(spanStr);
        } else {
            flowable = ApiProxy.getUserInfoById(userId)
                    .flatMap(new Function<UserBean, Publisher<SpannableString>>() {
                        @Override
                        public Publisher<SpannableString> apply(UserBean s) throws Throwable {
                            // The mention text ends with a space, so the span's end falls after
                            // the name.
                            String text = "@" + s.getPersonName() + " ";
                            SpannableString spanStr = new SpannableString(text);
                            MentionSpan span = new MentionSpan(s.getPersonUuid());
                            spanStr.setSpan(span, 0, spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            return Flowable.just(spanStr);
                        }
                    });
        }


        flowable.compose(RxUtil.rxFlowableHelper())
                .subscribe(new DisposableSubscriber<SpannableString>() {
                    @Override
                    public void onNext(SpannableString spanStr) {
                        // Replaces the character just before the cursor, the typed @ that opened
                        // the picker. Example: "hi @" with the cursor at 4 replaces index 3,
                        // giving "hi @Name ". With the cursor at 0, index 0 is replaced.
                        int length = binding.editText.getSelectionEnd();
                        int start = 0;
                        if(length>0){
                            start = length-1;
                        }
                        binding.editText.getEditableText().replace(start, start + 1, spanStr);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The host forwards its touch events so the voice dialog can follow the finger after the long
     * press that opened it.
     */
    public void handleTouchEvent(MotionEvent ev) {
        if (touchVoiceDialog != null) {
            this.touchVoiceDialog.dispatchTouchEvent(ev);
        }
    }

    public void init(FragmentActivity fragmentActivity, InputAwareLayout rootLinearLayout, TlkInfo tlkInfo) {
        binding = ConversationInputPanelBinding.inflate(LayoutInflater.from(getContext()), this);

        this.activity = fragmentActivity;
        this.rootLinearLayout = rootLinearLayout;
        this.conversation = tlkInfo;

        // The converter must exist before initListener, because the voice dialog's result handler
        // uses it.
        this.tool = new PcmToWavTool(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING);


        this.initCall();
        this.initEmojiGrid();
        this.initListener();
        this.initDraft();

    }

    /**
     * Inserts at the selection start; the text watcher then runs as it does for typing.
     */
    public void insertInput(String draftMsg) {
        int cursor = binding.editText.getSelectionStart();
        binding.editText.getText().insert(cursor, draftMsg);
    }

    /**
     * If the emoji grid is already showing, it closes and the keyboard returns. Otherwise voice
     * mode is left and the grid opens.
     */
    public void onEmotionImageViewClick() {
        if (rootLinearLayout.getCurrentInput() == binding.emotionContainer) {
            hideEmotionLayout();
            rootLinearLayout.showSoftkey(binding.editText);
        } else {
            hideAudioButton();
            showEmotionLayout();
        }
    }

    public void onExtImageViewClick() {
        if (rootLinearLayout.getCurrentInput() == binding.extContainer) {
            hideConversationExtension();
            rootLinearLayout.showSoftkey(binding.editText);
        } else {
            // Resets the emoji icon because opening the extension panel replaces an open emoji
            // grid.
            binding.emotionImageView.setImageResource(R.drawable.chat_icon_emoji);
            showConversationExtension();
        }
    }

    public void onInputTextChanged(CharSequence s, int start, int before, int count) {
        // Runs only while the text field has focus and only in group chats (chatType 1), so a
        // restored draft or programmatic text does not open the picker unless the field is
        // focused.
        if (activity.getCurrentFocus() == binding.editText) {
            if (conversation.chatType == 1) {
                // A single @ typed or pasted opens the member picker for this group; the choice
                // comes back through handleAtMsg.
                if (before == 0 && count == 1) {
                    if (s.charAt(start) == '@') {
                        Intent i = new Intent(activity, MyFriendlActivity.class);
                        i.putExtra("choose", 1);
                        i.putExtra("groupId", conversation.targetId);
                        ActivityNavigator.startForResult(activity, i, RequestCodeAtMember);
                    }
                }

                // Example: "@Bob " spans 0..5. Backspace removes the space at 4, shrinking the
                // span to 0..4 with start 4, which equals the span end, so "@Bob" is deleted too.
                // The nested delete reports before 4, so this branch does not run again.
                if (before == 1 && count == 0) {
                    Editable editable = binding.editText.getText();
                    MentionSpan[] spans = editable.getSpans(0, editable.length(), MentionSpan.class);
                    if (spans != null) {
                        for (MentionSpan span : spans) {
                            if (editable.getSpanEnd(span) == start && editable.getSpanFlags(span) == Spanned.SPAN_INCLUSIVE_EXCLUSIVE) {
                                editable.delete(editable.getSpanStart(span), editable.getSpanEnd(span));
                                editable.removeSpan(span);
                                break;
                            } else if (start >= editable.getSpanStart(span) && start < editable.getSpanEnd(span)) {
                                editable.removeSpan(span);
                                break;
                            }
                        }
                    }

                }

                // Inserting anywhere from a mention's start up to before its end drops the span,
                // so edited mention text is sent as plain text.
                if (before == 0 && count > 0) {
                    Editable editable = binding.editText.getText();
                    MentionSpan[] spans = editable.getSpans(0, editable.length(), MentionSpan.class);
                    if (spans != null) {
                        for (MentionSpan span : spans) {
                            if (start >= editable.getSpanStart(span) && start < editable.getSpanEnd(span)) {
                                editable.removeSpan(span);
                                break;
                            }
                        }
                    }
                }
            }


        }
    }

    public void onKeyboardHidden() {
    }

    /**
     * Any emoji grid is replaced by the keyboard, so the icon is reset and the listener told the
     * panel collapsed.
     */
    public void onKeyboardShown() {
        hideEmotionLayout();
    }

    /**
     * Saves the current text as the draft; the host is expected to call this when the screen
     * pauses.
     */
    public void pause() {
        saveDraft();
    }

    public void onDestroy() {
    }

    public void sendMessage() {
        Editable editable = binding.editText.getText();
        // A text of blanks only counts as empty and is not sent.
        if (!TextUtils.isEmpty(editable.toString().trim())) {
            // The sent text is trimmed, while span positions are still read from the untrimmed
            // editable.
            TextMessageBean messageBean = new TextMessageBean(editable.toString().trim());
            if (conversation.chatType == 1) {
                MentionSpan[] spans = editable.getSpans(0, editable.length(), MentionSpan.class);
                if (spans != null && spans.length > 0) {
                    messageBean.setAtType(1);
                    List<AtMsgMemberBean> members = new ArrayList<>();
                    List<String> memberUids = new ArrayList<>();
                    for (MentionSpan span : spans) {
                        // Duplicate mentions of the same uid produce one member entry.
                        if (!memberUids.contains(span.getUid())) {
                            memberUids.add(span.getUid());
                            AtMsgMemberBean atmember = new AtMsgMemberBean();
                            atmember.setUid(span.getUid());
                            members.add(atmember);
                        }

                        //检测是否@所有人
                        if (span.isMentionAll()) {
                            messageBean.setAtType(2);
                            break;
                        }

                    }
                    if (messageBean.getAtType() == 1) {
                        messageBean.setAtMembers(members);
                    }

                }

            }
            if (conversationActionListener != null) {
                conversationActionListener.sendTxtMsg(conversation.chatType, conversation.targetId, messageBean);
            }
            // Clearing the field fires the text watcher, which swaps the send button back to the
            // extension button, and the stored draft is removed as well.
            binding.editText.setText("");
            clearDraft();
        } else {

            if (conversationActionListener != null) {
                conversationActionListener.toastErrorMessage("消息内容不能为空！");
            }
        }
    }

    private OnConversationActionListener conversationActionListener;

    public void setConversationActionListener(OnConversationActionListener conversationActionListener) {
        this.conversationActionListener = conversationActionListener;
    }

    /**
     * Empty input is ignored. Otherwise the text replaces the current contents, the cursor moves
     * to the end and the keyboard opens.
     */
    public void setInputText(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        binding.editText.setText(input);
        binding.editText.setSelection(input.length());
        binding.editText.requestFocus();
        rootLinearLayout.showSoftkey(binding.editText);
    }

    public void setOnConversationInputPanelStateChangeListener(OnConversationInputPanelStateChangeListener onConversationInputPanelStateChangeListener) {
        this.onConversationInputPanelStateChangeListener = onConversationInputPanelStateChangeListener;
    }


    /**
     * Only swaps the conversation reference; the draft is not reloaded and listeners keep reading
     * this field when they run.
     */
    public void setupConversation(TlkInfo tlkInfo) {
        this.conversation = tlkInfo;
    }

    /**
     * Null until the first long press on the audio button, so handleTouchEvent checks it before
     * forwarding.
     */
    private TouchVoiceDialog touchVoiceDialog;
}
