/*
 * Gson target for UI configuration JSON from the web page, holding two AppSetting lists that start
 * empty.
 */
package hik.business.ga.bean;

import com.mellera.pluginbase.bean.AppSetting;

import java.util.ArrayList;
import java.util.List;

public class H5UIbean {

    public List<AppSetting> appSettingList = new ArrayList<>();
    public List<AppSetting> appSettingPointList = new ArrayList<>();
}
