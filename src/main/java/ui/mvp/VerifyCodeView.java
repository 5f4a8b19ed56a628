package ui.mvp;

import com.os.soft.lztapp.core.view.IBaseView;

import java.util.HashMap;

/**
 * 验证码相关的视图回调
 */
public interface VerifyCodeView extends IBaseView {
    /**
     * 验证码后续的动作
     */
    void onCodeAction(HashMap resultMap);

}
