/*
 * Callbacks carrying an image URL string or a task id.
 */
package ui.mvp;

import com.os.soft.lztapp.core.view.IBaseView;

public interface TaskNotifyView extends IBaseView {
    void upImgAction(String imgUrl);

    void notifyDyTask(String taskId);
}
