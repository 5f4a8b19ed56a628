/*
 * Exposes app-wide switches and custom strings through one lazily created instance, reading and
 * writing each value straight through CoreSharePreference without caching anything here. Custom
 * info is accepted only for keys of the form /segment/segment; other keys are logged and ignored,
 * or answered with null. Changing the time-difference switch both saves it and broadcasts a JSON
 * message to every module through HiModuleManager.
 */
package hik.common.hi.core.function.config;

import android.text.TextUtils;

import hik.common.hi.framework.log.LogUtil;

import hik.common.hi.core.function.msg.entity.TimeDiffSwitch;
import hik.common.hi.core.function.sharepreference.CoreSharePreference;
import hik.common.hi.framework.manager.HiModuleManager;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class HiConfig {

    private static final String TAG = "c-hi-function-hiconfig";

    /**
     * Used with matches(), so the whole key must be exactly two non-empty slash-led segments:
     * "/comp/api" passes, while "/comp/api/x", "comp/api" and "/comp//" fail.
     */
    private static final String CALL_COMPONENT_API_PATTERN = "^/[^/]+/[^/]+";

    private boolean checkKeyIsValid(String key) {
        Pattern pattern = Pattern.compile(CALL_COMPONENT_API_PATTERN);
        return pattern.matcher(key).matches();
    }

    private static volatile HiConfig mSingleton = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static HiConfig getInstance() {
        if (null == mSingleton) {
            synchronized (HiConfig.class) {
                if (null == mSingleton) {
                    mSingleton = new HiConfig();
                }
            }
        }

        return mSingleton;
    }


    public boolean isMessagePushOn() {
        return CoreSharePreference.getInstance().getMessagePushStatus();
    }

    public void setMessagePushOn(boolean isMessagePushOn) {
        CoreSharePreference.getInstance().saveMessagePushStatus(isMessagePushOn);
    }

    public boolean isHardDecodeOn() {
        return CoreSharePreference.getInstance().getHardDecodeStatus();
    }

    public void setHardDecodeOn(boolean isHardDecodeOn) {
        CoreSharePreference.getInstance().saveHardDecodeStatus(isHardDecodeOn);
    }

    /**
     * Empty keys and keys failing the pattern are dropped after a warning, so the caller gets no
     * signal that nothing was saved.
     */
    public void setCustomInfo(String saveKey, String customInfo) {
        if (TextUtils.isEmpty(saveKey)) {
            LogUtil.warn(TAG, "setCustomInfo :: param saveKey is null.");
            return;
        }

        if (checkKeyIsValid(saveKey)) {
            CoreSharePreference.getInstance().setCustomInfo(saveKey, customInfo);
        } else {
            LogUtil.warn(TAG, "setCustomInfo :: param saveKey is not matches pattern /**/**.");
        }
    }

    /**
     * Returns null both for a rejected key and, as far as this code goes, whenever the preference
     * store has nothing for it.
     */
    public String getCustomInfo(String saveKey) {
        if (TextUtils.isEmpty(saveKey)) {
            LogUtil.warn(TAG, "setCustomInfo :: param saveKey is null.");
            return null;
        }

        if (checkKeyIsValid(saveKey)) {
            return CoreSharePreference.getInstance().getCustomInfo(saveKey);
        } else {
            LogUtil.warn(TAG, "setCustomInfo :: param saveKey is not matches pattern /**/**.");
            return null;
        }
    }

    /**
     * The switch is persisted before the message is built, and the broadcast carries only what
     * TimeDiffSwitch.toJSON writes from statusOn.
     */
    public void setTimeDiffSwitchOn(boolean isTimeDiffOn) {
        CoreSharePreference.getInstance().saveTimeDiffSwitch(isTimeDiffOn);
        TimeDiffSwitch timeDiffSwitch = new TimeDiffSwitch();
        timeDiffSwitch.statusOn = isTimeDiffOn;
        JSONObject object = new JSONObject();
        timeDiffSwitch.toJSON(object);
        HiModuleManager.getInstance().dispathMsgToModules(object.toString());
    }

    public boolean isTimeDiffSwitchOn() {
        return CoreSharePreference.getInstance().getTimeDiffSwitch();
    }
}
