/*
 * Session-list callbacks: send confirmation, a converted MsgInfo, and the TlkInfo sessions to
 * display.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

/**
 * 会话列表
 *
 *
 */

public interface ChatView extends IBaseView {

    void sendSuccess();
    void uri2MsgInfo(MsgInfo msgInfo);
    void showList(List<TlkInfo> tlkInfos);
}
