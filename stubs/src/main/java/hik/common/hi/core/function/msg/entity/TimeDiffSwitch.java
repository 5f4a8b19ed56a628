// Host framework stand-in: the message the host sends its modules when the time-difference (daylight saving) switch changes.
package hik.common.hi.core.function.msg.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeDiffSwitch {
    public boolean statusOn;

    public void toJSON(JSONObject object) {
        try {
            object.put("type", "timeDiffSwitch");
            object.put("statusOn", statusOn);
        } catch (JSONException ignored) {
            // put fails only for non-finite numbers
        }
    }
}
