/*
 * Callbacks for a chat settings screen: disturb and top flags, and finished record clearing.
 */
package app.chat;

import com.os.soft.lztapp.core.view.IBaseView;

public interface ChatSettingsView extends IBaseView {
    void onDisturbChanged(boolean disturb);
    void onTopChanged(boolean isTop);
    void onClearRecordComplete();

}
