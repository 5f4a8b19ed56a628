/*
 * View callback that receives the conversation list as TlkInfo entries.
 */
package app.chat;

import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface ConversationView extends IBaseView {
    void postConversationList(List<TlkInfo> list);
}
