/*
 * Turns a shared-file descriptor in JSON into a view model and changes how the file is shared.
 * loadShareInfo chains four API calls: file info, the current user's disk profile, the share link
 * settings and the file's cooperator list. Each step writes into one viewBean held by the nested
 * lambdas, so later steps can read the owner id and current account id set earlier.
 * setFilePermission cancels the existing share for every level, then re-enables it with a role and
 * scope pair for levels "1" to "3", showing a loading state until the result or error arrives.
 */
package app.presenter;

import android.text.TextUtils;

import app.util2.AppState;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.CloudDriveApi;
import com.os.soft.lztapp.bean.CloudDriveFIleUserBean;
import com.os.soft.lztapp.bean.CloudDriveShareDataBean;
import com.os.soft.lztapp.bean.CloudDriveShareViewBean;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import ui.mvp.CloudDriveShareView;

public class CloudDriveSharePresenter extends RxPresenter<CloudDriveShareView> {

    /**
     * Service proxy created in the constructor and used by every request in both chains.
     */
    public CloudDriveApi api ;

    /**
     * Set by loadShareInfo and read again inside its chain for the drive id, file id and wps sid,
     * so the chain depends on it staying as parsed.
     */
    public CloudDriveShareDataBean shareData=null;

    public CloudDriveSharePresenter() {
        api = HttpUtil.initService("https://10.203.203.1:7096", CloudDriveApi.class, true);
    }


    /**
     * Parse errors are swallowed; if shareData is still null the view is not touched. The
     * descriptor's file name is shown at once and replaced by the server's name only when the
     * chain returns a non-empty one.
     */
    public void loadShareInfo(String shareStr) {
        try {
            shareData = new Gson().fromJson(shareStr, CloudDriveShareDataBean.class);
        } catch (Exception ex) {
        }
        if (shareData == null) {
            return;
        }
        view.showFileName(shareData.getFile_name());

        // The flatMaps nest instead of chaining flat so each inner step can still read fileBean
        // and the shared viewBean.
        Flowable<CloudDriveShareViewBean> observable =
            api.getFileInfo(shareData.getFile_id()).flatMap(loginToken ->
                        Flowable.just(loginToken.getData())).flatMap(fileBean -> {
                CloudDriveShareViewBean viewBean=new CloudDriveShareViewBean();
                // link_url is server-relative, so it is prefixed with the same base address the
                // service was built with.
                viewBean.setLink("https://10.203.203.1:7096" + fileBean.getLink_url());
                viewBean.setDrive_id(fileBean.getDrive_id());
                viewBean.setOwner_name(fileBean.getCreated_by().getName());
                viewBean.setFile_name(fileBean.getName());
                viewBean.setFile_id(fileBean.getId());
                viewBean.setWps_id(shareData.getWps_sid());

                // Starts as non-owner; set true below only when the current account id equals the
                // creator's id.
                viewBean.setOwner(false);
                return api.getDiskPerInfo(AppState.getInstance().sessionId).flatMap(per->{
                    // The data map value is cast to String; a non-String value throws
                    // ClassCastException, which ends the stream in onShareError.
                    String currentUserWpsId=(String)per.getData().get("account_id");
                    viewBean.setOwner_id(fileBean.getCreated_by().getId());
                    // Case-insensitive match; a null account id leaves the owner flag false.
                    if(currentUserWpsId!=null && currentUserWpsId.equalsIgnoreCase(fileBean.getCreated_by().getId()))
                    {
                        viewBean.setOwner(true);
                    }
                    viewBean.setCurrentUserWpsId(currentUserWpsId);
                    return api.getLinkInfo(fileBean.getLink_id()).flatMap(linkinfo->{
                        String status=(String)linkinfo.getData().get("status");
                        String scope=(String)linkinfo.getData().get("scope");
                        String role_id=(String)linkinfo.getData().get("role_id");
                        viewBean.setStatus(status);
                        viewBean.setScope(scope);
                        viewBean.setRole_id(role_id);
                        // Drive id and file id come from the descriptor, while the owner id comes
                        // from the file info fetched above.
                        return api.getCooperatorList(shareData.getDrive_id() ,shareData.getFile_id(),viewBean.getOwner_id()).flatMap(cooperatorList->{
                            // on this code the bean is returned without setting a permission level
                            if(cooperatorList.getCode()==403352001)
                            {
                                return Flowable.just(viewBean);
                            }
                            List<CloudDriveFIleUserBean> users=cooperatorList.getData().getItems();
                            // Level 0 when the current account has no entry or matches neither
                            // rule, 1 for role_id "5", 2 for entry id "-99". The role check runs
                            // first and both break, so an entry with role_id "5" and id "-99"
                            // gives 1.
                            int currentUserPermissionLevel = 0;
                            if (users.size() > 0) {
                                for (CloudDriveFIleUserBean user : users) {
                                    if (viewBean.getCurrentUserWpsId() != null && viewBean.getCurrentUserWpsId().equalsIgnoreCase(user.getSubject_id())) {
                                        if ("5".equalsIgnoreCase(user.getRole_id())) {
                                            currentUserPermissionLevel = 1;
                                            break;
                                        }
                                        if ("-99".equals(user.getId())) {
                                            currentUserPermissionLevel = 2;
                                            break;
                                        }

                                    }
                                }
                            }
                            viewBean.setCurrentUserPermissionLevel(currentUserPermissionLevel);
                            return Flowable.just(viewBean);


                        });
                    });
                });
            });



        // Only the first chain's result reaches the view; any failure in the four calls goes to
        // onShareError.
        addSubscribe(observable.compose(RxUtil.rxFlowableHelper()).subscribe(viewBean -> {
            view.showOwner(viewBean);
            if (!TextUtils.isEmpty(viewBean.getFile_name())) {
                view.showFileName(viewBean.getFile_name());
            }
        },e-> onShareError(e)));

    }

    /**
     * Logs the stack trace and shows the view's error state with empty message text.
     */
    private void onShareError(Throwable ex) throws Throwable {
        ex.printStackTrace();
        this.view.showError("");
    }


    /**
     * Level "0" only cancels; "1" re-enables with role "1" and scope "users", "2" with role "1"
     * and scope "company", "3" with role "4" and scope "company". Each step counts as success only
     * when the response code is 20000000.
     */
    public void setFilePermission(final String level,final String drive_id,final String file_id,final String link_id)
    {
        view.showLoading();
        Flowable<Boolean> permissionObserver= api.cancelShare(drive_id, file_id, link_id).flatMap(per-> {
            JsonObject obj = new JsonObject();
            if ("0".equals(level)) {
                //取消分享
                return Flowable.just(per.getCode() == 20000000);
            } else if ("1".equals(level)) {
                obj.addProperty("role_id", "1");
                obj.addProperty("scope", "users");
                return api.enableShare(drive_id, file_id, link_id, obj).flatMap(s -> {
                    return Flowable.just(s.getCode() == 20000000);
                });
            } else if ("2".equals(level)) {
                obj.addProperty("role_id", "1");
                obj.addProperty("scope", "company");
                return api.enableShare(drive_id, file_id, link_id, obj).flatMap(s -> {
                    return Flowable.just(s.getCode() == 20000000);
                });
            } else if ("3".equals(level)) {
                obj.addProperty("role_id", "4");
                obj.addProperty("scope", "company");
                return api.enableShare(drive_id, file_id, link_id, obj).flatMap(s -> {
                    return Flowable.just(s.getCode() == 20000000);
                });
            }
            return null;
        });
        addSubscribe(permissionObserver.compose(RxUtil.rxFlowableHelper())
                .subscribe(result->{
                    view.hideLoading();
                    // A false result only hides loading; on true the view gets the requested level
                    // string back.
                    if(result){
                        view.setFilePermissionSuccess(level);
                    }

                },e->onPermissionError(e))
        );
    }

    /**
     * Errors just clear the loading state; no message is shown.
     */
    private void onPermissionError(Throwable ex) throws Throwable {
        view.hideLoading();
    }

}
