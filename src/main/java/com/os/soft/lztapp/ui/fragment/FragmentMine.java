/*
 * Builds the "mine" tab, which shows the user's name and avatar, shows or hides menu entries
 * according to a stored menu string, and offers buttons that open settings, QR code, meeting cache
 * and web pages. onCreateView inflates the binding. onViewCreated wires the listeners, applies the
 * menu once and then observes the activity-scoped MainViewModel's user and title. Returning from a
 * started activity pushes AppState's user back into the view model, and its observer then calls
 * updateUserInfo. Of the MineView callbacks, only checkVersionFinish does anything.
 */
package com.os.soft.lztapp.ui.fragment;

import app.presenter.LoginPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.util2.AppState;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.AppVersionBean;
import com.os.soft.lztapp.bean.PicPreviewBean;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.fragment.PresenterFragment;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.os.soft.lztapp.logic.vm.MainViewModel;
import com.os.soft.lztapp.ui.activity.AppSettingActivity;
import com.os.soft.lztapp.ui.activity.LoginActivity;
import com.os.soft.lztapp.ui.activity.MeetingCacheActivity;
import com.os.soft.lztapp.ui.activity.MyQrCodeActivity;
import com.os.soft.lztapp.ui.activity.PersonSettingActivity;
import com.os.soft.lztapp.ui.activity.WebViewActivity;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.ui.binding.MineFragmentBinding;

import imageloader.ImageOptions;

import imageloader.ImageLoader;

import contract.MineView;

public class FragmentMine extends PresenterFragment<LoginPresenter> implements MineView, OnClickListener {

    /**
     * Passed when starting PersonSettingActivity; onActivityResult does not compare against it, so
     * any returning result refreshes the user.
     */
    public static final int REQUEST_CODE_PICTURE_SETTING = 2122;

    public MineFragmentBinding binding;

    private static final String TAG = FragmentMine.class.getSimpleName();

    /**
     * Stays null until onViewCreated runs with an attached activity.
     */
    public MainViewModel mMainViewModel = null;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The empty title is never read, because updateMenu decides visibility from the stored
        // menu string alone.
        updateMenu("");
        // Without an activity the observers are not registered and mMainViewModel stays null.
        if (getActivity() == null) {
            return;
        }
        // Scoping the provider to the activity gives this fragment the same MainViewModel as the
        // activity's other fragments, and the view lifecycle owner drops the observers when the
        // view is destroyed.
        mMainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        mMainViewModel.getUser().observe(getViewLifecycleOwner(), user -> updateUserInfo(user));

        mMainViewModel.getTitle().observe(getViewLifecycleOwner(), title -> updateMenu(title));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = MineFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Starts LoginActivity and finishes the host activity, so the fragment must be attached when
     * this is called.
     */
    public void onLogout() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }


    private void showIcon(UserBean profile) {
        // 80 dp is converted to pixels and used for both sides, so the avatar is always requested
        // square. The person drawable shows while the image loads.
        int width = DensityUtils.dp2px(getContext(), 80);
        ImageOptions options = ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.person)).size(width, width);
        ImageLoader.getInstance().loadImage(binding.personIconImage, profile.getProfilePicture(), options);

    }

    /*****************
     * 从别的地方回调用来更新菜单
     *****************/
    private void updateMenu(String title) {
        // With no logged-in user the buttons keep the visibility they were inflated with.
        if (AppState.getInstance().user == null) {
            return;
        }
        // Each user has a separate MMKV store named by their person UUID. An absent "user_menu"
        // key yields an empty string, which hides all three entries.
        String menu = MMKV.mmkvWithID(AppState.getInstance().user.getPersonUuid()).getString("user_menu", "");
        // Each check is a substring match, so a stored "conference,task" shows the meeting and
        // task entries and hides the cloud entry.
        if (menu.contains("conference")) {
            binding.videoMeetingButton.setVisibility(View.VISIBLE);
            binding.videoMeetingLine.setVisibility(View.VISIBLE);
        } else {
            binding.videoMeetingButton.setVisibility(View.GONE);
            binding.videoMeetingLine.setVisibility(View.GONE);
        }
        if (menu.contains("disk")) {
            binding.cloudButton.setVisibility(View.VISIBLE);
            binding.cloudLine.setVisibility(View.VISIBLE);

        } else {
            binding.cloudButton.setVisibility(View.GONE);
            binding.cloudLine.setVisibility(View.GONE);
        }
        if (menu.contains("task")) {
            binding.taskManagerButton.setVisibility(View.VISIBLE);
            binding.taskManagerLine.setVisibility(View.VISIBLE);
        } else {
            binding.taskManagerButton.setVisibility(View.GONE);
            binding.taskManagerLine.setVisibility(View.GONE);
        }

    }

    /**
     * A null user leaves the current name and avatar on screen.
     */
    private void updateUserInfo(UserBean user) {
        if (user != null) {
            binding.nameText.setText(user.getPersonName());
            showIcon(user);
        }
    }

    @Override
    public void onCheckRet(boolean retCode, String msg) {
    }

    @Override
    public void onCheckUser(HashMap map, String remark) {
    }

    @Override
    public void onLoginRet(boolean success, String msg) {

    }

    public void syncKey(Integer id) {
    }

    public void initView() {
        binding.qrCodeLayout.setOnClickListener((View view) -> {
            // Without a user the tap does nothing; otherwise the QR screen opens with type "0" for
            // the user's UUID.
            if (AppState.getInstance().user == null) return;
            MyQrCodeActivity.startActivity("0", AppState.getInstance().user.getPersonUuid(), "我的二维码");
        });
        binding.personIconImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.getInstance().user == null) return;
                // A null or empty picture address shows no preview.
                if (TextUtils.isEmpty(AppState.getInstance().user.getProfilePicture())) {
                    return;
                }
                List<String> imgs = new ArrayList<>();
                imgs.add(AppState.getInstance().user.getProfilePicture());
                // The one-element list is mapped into a single PicPreviewBean, so the previewer
                // always opens at index 0 with one image.
                PreviewBuilder.from(getActivity())
                        .setImgs(imgs.stream()
                                .flatMap(new Function<String, Stream<PicPreviewBean>>() {
                                    @Override
                                    public Stream<PicPreviewBean> apply(String x) {
                                        PicPreviewBean picPreviewBean = new PicPreviewBean();
                                        picPreviewBean.setUrl(x);
                                        return Stream.of(picPreviewBean);
                                    }
                                })
                                .collect(Collectors.toList()))
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setProgressColor(R.color.btn_bg_color)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .setSingleShowType(false)
                        .start();
            }
        });
        binding.mineAccountSettingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PersonSettingActivity.class);
                // The person UUID is sent under "orgUuId" only when a user exists; "setting" is
                // always added, and the screen is started for a result so onActivityResult can
                // refresh the user.
                if (AppState.getInstance().user != null) {
                    intent.putExtra("orgUuId", AppState.getInstance().user.getPersonUuid());
                }
                intent.putExtra("setting", "setting");
                startActivityForResult(intent, REQUEST_CODE_PICTURE_SETTING);
            }
        });
        binding.appSettingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AppSettingActivity.class);
                startActivity(intent);
            }
        });
        binding.meetingCacheButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the push token and adds FLAG_ACTIVITY_NEW_TASK, which none of the other
                // launches here use.
                Intent intent = new Intent(getActivity(), MeetingCacheActivity.class);
                intent.putExtra("token", AppState.getInstance().pushToken);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        binding.videoMeetingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed address with an empty title in WebViewActivity, the same extras
                // the task button uses.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("Url_To_Be_Visited", "https://10.203.203.1:7081");
                intent.putExtra("Url_title", "");
                startActivity(intent);
            }
        });
        binding.cloudButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("Url_To_Be_Visited", "https://10.203.203.1:7096");
                intent.putExtra("Url_title", "");
                // Only the cloud button adds these two boolean extras; the meeting and task
                // launches omit them.
                intent.putExtra("com.xuexiang.xuidemo.base.webview.key_show_action", true);
                intent.putExtra("com.xuexiang.xuidemo.base.webview.key_can_close", true);
                startActivity(intent);
            }
        });
        binding.taskManagerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("Url_To_Be_Visited", "https://10.203.203.1:7330");
                intent.putExtra("Url_title", "");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no user nothing is pushed; otherwise setting the user triggers the observer
        // registered in onViewCreated.
        if (AppState.getInstance().user == null) return;
        mMainViewModel.setUser(AppState.getInstance().user);
    }

    /**
     * Each button has its own listener from initView, so this shared handler is never reached by
     * them.
     */
    @Override
    public void onClick(View v) {

    }



    @Override
    public void checkVersionFinish() {
        // Shows a success toast saying the current version is already the latest.
        es.dmoral.toasty.Toasty.success(getActivity(), "当前版本已是最新版本").show();
    }

    @Override
    public void showUpdateDialog(AppVersionBean bean) {

    }

    @Override
    public void showForceDialog(AppVersionBean bean) {

    }

    @Override
    public void refreshTokenResult(boolean result) {

    }


}
