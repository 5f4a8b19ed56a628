/*
 * Abstract presenter for group settings bound to GroupView2. Most operations take a TlkInfo.
 * updateGroup and quitGroup take a GroupInfo instead, and modifyGroupName takes a session id, new
 * name and account. updateConfig and saveConfig also take a string-keyed map.
 */
package app.chat;

import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.presenter.RxPresenter;

import java.util.Map;

public abstract class GroupPresenter extends RxPresenter<GroupView2> {
    public abstract void updateGroup(GroupInfo group);
    public abstract void updateConfig(TlkInfo tlkInfo, Map<String, Object> mapTlk);
    public abstract void saveConfig(TlkInfo tlkInfo, Map<String, Object> mapTlk);
    public abstract void setGroupTop(TlkInfo tlkInfo, boolean top);
    public abstract void quitGroup(GroupInfo group);
    public abstract void dissolveGroup(TlkInfo tlkInfo);
    public abstract void clearGroupHistory(TlkInfo tlkInfo);
    public abstract void loadMembers(TlkInfo tlkInfo);
    public abstract void modifyGroupName(String sid, String newName, String account);
    public abstract void fetchGroupInfo(TlkInfo tlkInfo);
}
