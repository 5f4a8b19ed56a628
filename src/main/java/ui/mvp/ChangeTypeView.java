/*
 * View callbacks for a type change: one on success, one when it ends.
 */
package ui.mvp;

import com.os.soft.lztapp.core.view.IBaseView;

public interface ChangeTypeView extends IBaseView{
    void changeTypeSuccess();
    void changeTypeFinish();
}
