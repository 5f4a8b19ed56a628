package com.selnedex.setting;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this package's data-binding layouts to their binding classes. The classes are named, not
 * imported, so the mapper stands on its own; each is built through its (component, root) constructor.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final Object[][] LAYOUTS = {
    {R.layout.activity_about, "activity_about", "com.selnedex.setting.databinding.ActivityAboutBindingImpl"},
    {R.layout.activity_msg_setting, "activity_msg_setting", "com.selnedex.setting.databinding.ActivityMsgSettingBindingImpl"},
    {R.layout.activity_my_code, "activity_my_code", "com.selnedex.setting.databinding.ActivityMyCodeBindingImpl"},
    {R.layout.activity_permission_setting, "activity_permission_setting", "com.selnedex.setting.databinding.ActivityPermissionSettingBindingImpl"},
    {R.layout.activity_setting, "activity_setting", "com.selnedex.setting.databinding.ActivitySettingBindingImpl"},
    {R.layout.activity_video_setting, "activity_video_setting", "com.selnedex.setting.databinding.ActivityVideoSettingBindingImpl"},
    {R.layout.setting_fragment_mine, "setting_fragment_mine", "com.selnedex.setting.databinding.FragmentMineBindingImpl"}
  };

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    for (Object[] row : LAYOUTS) {
      if ((int) row[0] != layoutId) {
        continue;
      }
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!("layout/" + row[1] + "_0").equals(tag)) {
        throw new IllegalArgumentException("The tag for " + row[1] + " is invalid. Received: " + tag);
      }
      try {
        return (ViewDataBinding) Class.forName((String) row[2])
            .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("No binding class for " + row[1], e);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (Object[] row : LAYOUTS) {
      if (("layout/" + row[1] + "_0").equals(tag)) {
        return (int) row[0];
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    SparseArray<String> keys = new SparseArray<>();
    keys.put(com.selnedex.setting.BR._all, "_all");
    return keys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
