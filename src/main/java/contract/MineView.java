package contract;

import com.os.soft.lztapp.bean.AppVersionBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.HashMap;

/**
 * View of the session presenter (app.presenter.LoginPresenter): the splash screen and the "Me"
 * tab. Results of login, session checks, version check and token refresh arrive here.
 */
public interface MineView extends IBaseView {
    void onLoginRet(boolean result, String reason);

    void onCheckUser(HashMap user, String err);

    void onCheckRet(boolean result, String reason);

    void onLogout();

    void syncKey(Integer errCode);

    void checkVersionFinish();

    void showForceDialog(AppVersionBean versionBean);

    void showUpdateDialog(AppVersionBean versionBean);

    void refreshTokenResult(boolean result);
}
