package listener;

import android.os.Bundle;

/**
 * The meaning of type and the keys in params are set by each caller.
 */
public interface UserActionListener {
    /**
     * 用户操作监听
     *
     * @param type   类型
     * @param params 其他参数
     */
    void onUserAction(int type, Bundle params);
}
