/*
 * Profile-screen callbacks for avatar upload and logout.
 */
package ui.mvp;

import com.os.soft.lztapp.core.view.IBaseView;

public interface ProfileView extends IBaseView {

    void uploadAvatar();
    void onLogout();

}
