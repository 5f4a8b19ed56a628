/*
 * Receives the loaded messages as MsgInfo items.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface MessageListView extends IBaseView{
    void onMessageList(List<MsgInfo> msgInfos);
}
