/*
 * Shows a vote or answer web page in a WebView card over the call screen, driven by a
 * ConfVoteViewModel shared with the hosting XyCallActivity. setMeetingActivity must be called
 * after construction: it creates the view model, wires the soft-keyboard listener and subscribes
 * to six observed values whose callbacks show, hide or load the page. When a new VoteEntity
 * arrives, its URL is loaded behind a spinning loading indicator that the WebViewClient hides when
 * the page finishes or fails. The page reports back through navigations to marker URLs, which
 * become view-model flags, and through the closeWeb bridge method; keyboard changes and a time-end
 * signal are pushed into the page as javascript: URLs.
 */
package com.jalrovik.uisdk.view;

import app.permission.DensityUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.log.L;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.jalrovik.uisdk.utils.ScreenHelper;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.XyCallActivity;
import com.jalrovik.uisdk.viewmodel.ConfVoteViewModel;
import com.jalrovik.uisdk.vote.VoteEntity;

/**
 * Several methods use voteViewModel or activity without a null check, so they rely on
 * setMeetingActivity having run first.
 */
public class ConfAnswerView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public WebView webView;
    public RelativeLayout titleBar;
    public TextView titleView;
    public View lineView;
    public FrameLayout cardView;
    public TextView closeView;
    public RelativeLayout progressDialog;
    public ImageView progressImage;
    public LinearLayout refreshLayout;
    public Button reloadButton;
    public RotateAnimation loadingAnimation;
    /**
     * Set from the screen's available height when the keyboard opens; the hidden callback sends
     * this stored value again rather than the height it receives.
     */
    public int keyboardHeight;
    /**
     * Last URL given to loadAnswerUrl, kept so reloadWebPage can retry it after a main-frame load
     * error.
     */
    public String answerUrl;
    public ScreenHelper screenHelper;
    public SoftKeyboardObserver softKeyboardWatcher;
    public XyCallActivity activity;
    /**
     * Set together with the view's own visibility in setAnswerVisible, so isAnswerVisible matches
     * what is on screen.
     */
    public boolean answerVisible = false;
    public ConfVoteViewModel voteViewModel;
    public VoteEntity voteEntity;

    public ConfAnswerView(Context context) {
        super(context);
        initView(context);
    }


    /**
     * Returning true also stops touches on the overlay from reaching views underneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;// Consume every touch event
    }


    /**
     * Needs voteEntity to be set because the title is read from it; onVoteEntityChanged assigns
     * voteEntity before calling here.
     */
    public void loadAnswerUrl(String url) {
        L.i("ConfAnswerView", "loadAnswerUrl: " + url);
        answerUrl = url;
        titleView.setText(voteEntity.getTitle());
        showLoadingAnimation();
        webView.loadUrl(url);
    }

    /**
     * Calls the page's timeIsEnd function with the start time as a quoted string, for example
     * 42000 becomes timeIsEnd('42000').
     */
    public void notifyTimeIsEnd(long startTime) {
        if (webView != null) {
            webView.loadUrl("Javascript:timeIsEnd('" + startTime + "')");
        }
    }


    /**
     * Undoes the error state set in onReceivedError by hiding the refresh layout and showing the
     * WebView before loading answerUrl again.
     */
    public final void reloadWebPage() {
        L.i("ConfAnswerView", "reloadWebPage page : " + answerUrl);
        refreshLayout.setVisibility(GONE);
        webView.setVisibility(VISIBLE);
        webView.loadUrl(answerUrl);
    }

    /**
     * clear only has an effect when hiding: it stops the load, drops the cache and history and
     * loads about:blank so the old page is gone on the next show. Showing reapplies the
     * orientation layout so the card fits the current orientation each time.
     */
    public void setAnswerVisible(boolean clear, boolean visible) {
        this.answerVisible = visible;
        if (visible) {
            this.setVisibility(VISIBLE);
            updateLayoutForOrientation();
        } else {
            this.setVisibility(GONE);
            if (clear) {
                webView.stopLoading();
                webView.clearCache(true);
                webView.clearHistory();
                webView.loadUrl("about:blank");
            }
        }
    }

    /**
     * 显示loading动画
     */
    public final void showLoadingAnimation() {
        //将loading布局设为显示
        progressDialog.setVisibility(VISIBLE);
        //启动动画
        loadingAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // One full turn per second, repeated without end at constant speed; a new animation object
        // is built on every call.
        loadingAnimation.setDuration(1000);
        loadingAnimation.setRepeatCount(-1);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation.setRepeatMode(loadingAnimation.RESTART);
        progressImage.setAnimation(loadingAnimation);
        progressImage.startAnimation(loadingAnimation);
    }


    @Override
    public void onClick(View view) {
        // Hides without clearing the page, then reports the entity's process type as the vote
        // name, which the voteName observer answers by hiding the soft keyboard.
        if (view.getId() == R.id.tv_close) {
            setAnswerVisible(false, false);
            if (voteViewModel != null && voteEntity != null) {
                voteViewModel.setVoteName(voteEntity.getProcessType());
            }
        }
    }

    public void hideLoadingAnimation() {
        progressDialog.setVisibility(GONE);
        progressImage.clearAnimation();
    }


    /**
     * Hides and clears the page, then returns the listed view-model flags to their idle values and
     * the duration to 0.
     */
    public void resetVoteState() {
        setAnswerVisible(true, false);
        voteViewModel.setFinished(false);
        voteViewModel.setVotingVisible(false);
        voteViewModel.setStarted(false);
        voteViewModel.setVoteName(null);
        voteViewModel.setDuration(0);
        voteViewModel.setSaving(false);
        voteViewModel.setSubmitting(false);
        voteViewModel.setCanVote(false);
    }

    public boolean isAnswerVisible() {
        return answerVisible;
    }

    /**
     * Exposed to page script as "jalrovik". Its methods are called off the UI thread, so closeWeb
     * posts its work to the UI thread. This relies on the view's context being an XyCallActivity.
     */
    public class JsBridge {
        public Context mContext;

        public JsBridge(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void closeWeb() {
            L.i("ConfAnswerView", "closeWeb");
            ((XyCallActivity) context).runOnUiThread(() -> {
                closeAnswer();
            });
        }

        /**
         * Same steps as the close button in onClick, so closing from the page and from the native
         * button leave the same state.
         */
        private void closeAnswer() {
            setAnswerVisible(false, false);
            if (voteViewModel != null && voteEntity != null) {
                voteViewModel.setVoteName(voteEntity.getProcessType());
            }
        }
    }

    /**
     * Landscape gives a 345dp-wide centred card with 10dp top and bottom margins and hides the
     * title bar and divider; portrait gives a full-size card with no margins and shows them. Any
     * other orientation value leaves the layout as it is.
     */
    public void updateLayoutForOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams params = (LayoutParams) cardView.getLayoutParams();
            int minVoiceWidth = DensityUtils.dpToPxContext(getContext(), 345f);
            params.width = minVoiceWidth;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.setMargins(0, DensityUtils.dpToPx(10f), 0, DensityUtils.dpToPx(10f));
            cardView.setLayoutParams(params);
            setLayoutVisible(false);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams params = (LayoutParams) cardView.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, 0, 0, 0);
            cardView.setLayoutParams(params);
            setLayoutVisible(true);
        }
    }


    private void   setLayoutVisible(boolean visible) {
        if (visible) {
            titleBar.setVisibility(VISIBLE);
            lineView.setVisibility(VISIBLE);
        } else {
            titleBar.setVisibility(GONE);
            lineView.setVisibility(GONE);
        }
    }

    /**
     * 监听键盘弹起隐藏
     */
    private void setSoftKeyBoardListener(XyCallActivity activity) {
        screenHelper = new ScreenHelper(activity);
        softKeyboardWatcher = new SoftKeyboardObserver(activity);
        // Keyboard changes go to the page's changeView function: on show the available height is
        // stored and sent with true, on hide that stored value is sent with false, for example
        // changeView('1200',true) then changeView('1200',false).
        softKeyboardWatcher.setListener(new SoftKeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeightInPx) {
                webView.loadUrl("Javascript:changeView('" + keyboardHeight + "',false)");
            }

            @Override
            public void onKeyboardShown(int keyboardHeightInPx) {
                keyboardHeight = screenHelper.getAvailableHeight();
                webView.loadUrl("Javascript:changeView('" + keyboardHeight + "',true)");
            }
        });
    }

    /**
     * Uses activity, so it only works after setMeetingActivity; nothing is hidden when no input
     * method is active.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }

    public void setMeetingActivity(XyCallActivity activity) {
        this.activity = activity;
        setSoftKeyBoardListener(activity);
        // The view model is scoped to the activity, so other views using the same activity share
        // its state; the observers below stop with the activity's lifecycle.
        voteViewModel = new ViewModelProvider(activity).get(ConfVoteViewModel.class);
        voteViewModel.getVoteEntityLive().observe(activity, this::onVoteEntityChanged);
        voteViewModel.getResultTextLive().observe(activity, this::onVoteStatusChanged);
        voteViewModel.getStartedLive().observe(activity, this::onVoteStateChanged);
        voteViewModel.getVoteNameLive().observe(activity, this::onHideKeyboard);
        voteViewModel.getNotifiedLive().observe(activity, this::onAnswerVisibleChanged);
        voteViewModel.getStartTimeLive().observe(activity, this::onTimeEnd);
    }

    private void onTimeEnd(Long startTime) {
        notifyTimeIsEnd(startTime);
    }

    /**
     * Both arguments come from the value, so a false notification hides the card and also clears
     * the page.
     */
    private void onAnswerVisibleChanged(Boolean visible) {
        setAnswerVisible(true, visible);
    }


    /**
     * The vote name itself is not used; any change to it just closes the keyboard.
     */
    private void onHideKeyboard(String voteName) {
        hideSoftInput();
    }

    /**
     * A null entity still overwrites the stored one, which later close handlers check; a real
     * entity shows the card, marks finished, and loads its URL.
     */
    private void onVoteEntityChanged(VoteEntity voteEntity) {
        this.voteEntity = voteEntity;
        if (voteEntity == null) {
            return;
        }
        voteViewModel.setSelectedCount(voteEntity.getVoteType());
        setAnswerVisible(true, true);
        voteViewModel.setFinished(true);
        loadAnswerUrl(voteEntity.getWebViewUrl());
    }


    /**
     * Shows the card without clearing whenever the result text changes and the vote has not ended.
     */
    private void onVoteStatusChanged(String votingName) {
        if (!voteViewModel.isEnded()) {
            setAnswerVisible(false, true);
        }
    }

    /**
     * Shows the card only when started turns true while finished is already set and the
     * voting-visible flag, set by the submitAnswer marker, is still false.
     */
    private void onVoteStateChanged(Boolean b) {
        if (b && voteViewModel.isFinished() && !voteViewModel.isVotingVisible()) {
            setAnswerVisible(false, true);
        }
    }

    public ConfAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConfAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor; the inflated layout must hold every id looked up here or later
     * calls on these fields fail.
     */
    public final void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_answer_item, this);
        webView = findViewById(R.id.web_answer);
        titleBar = findViewById(R.id.title_bar);
        titleView = findViewById(R.id.tv_center);
        lineView = findViewById(R.id.view_line);
        cardView = findViewById(R.id.card_view);
        closeView = findViewById(R.id.tv_close);
        progressDialog = findViewById(R.id.progress_dialog);
        progressImage = findViewById(R.id.progress_image_iv);
        refreshLayout = findViewById(R.id.layout_refresh);
        reloadButton = findViewById(R.id.reload_web_page);
        reloadButton.setOnClickListener(this::onReloadClick);
        closeView.setOnClickListener(this);
        initWebView();

    }


    //初始化webview
    public final void initWebView() {
        // These three bridge names are removed so that "jalrovik" is the only interface this code
        // adds.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("searchBoxJavaBridge");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Page script reaches closeWeb through the global object named jalrovik.
        webView.addJavascriptInterface(new JsBridge(context), "jalrovik");

        // 表示是否保存密码
        webView.getSettings().setSavePassword(false);
        // JavaScript and DOM storage are on for the page; file access, including from file URLs,
        // is off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingAnimation();
            }

            // Fires for every navigation, including about:blank and URLs reloaded by
            // shouldOverrideUrlLoading, so the spinner shows each time.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingAnimation();
            }

            //非200系的返回
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Only stops the spinner; unlike onReceivedError, the page stays visible and no
                // refresh layout appears.
                super.onReceivedHttpError(view, request, errorResponse);
                hideLoadingAnimation();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideLoadingAnimation();
                // A main-frame load error replaces the WebView with the refresh layout; the reload
                // button restores it.
                if (request.isForMainFrame()) {
                    webView.setVisibility(GONE);
                    refreshLayout.setVisibility(VISIBLE);
                }
            }

            /*
             *这里统一处理返回事件以及投票评价提交事件
             **/
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true for every URL, so the WebView never navigates on its own. Marker
                // substrings are checked in order, so a URL containing both closePublishAnswer and
                // submitVote only closes. Any other URL is loaded into this WebView explicitly,
                // and an empty one is dropped.
                L.i("ConfAnswerView", "shouldOverrideUrlLoading" + " url=" + url);
                if (TextUtils.isEmpty(url)) {
                    return true;
                }
                if (url.contains("closePublishAnswer")) {
                    setAnswerVisible(false,false);
                    if (voteViewModel != null) {
                        if (voteEntity != null) {
                            voteViewModel.setVoteName(voteEntity.getProcessType());
                        }
                    }

                } else if (url.contains("submitEvaluation")) {
                    // Each marker only sets one view-model flag; the page stays where it is.
                    voteViewModel.setCanVote(true);
                } else if (url.contains("submitVote")) {
                    voteViewModel.setSubmitting(true);
                } else if (url.contains("submitAnswer")) {
                    voteViewModel.setVotingVisible(true);
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
    }


    /**
     * Wired in initView to the button on the refresh layout that onReceivedError shows.
     */
    private void onReloadClick(View v) {
        reloadWebPage();
    }
}
