package com.jalrovik.uisdk;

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
    {R.layout.dialog_face_setting, "dialog_face_setting", "app.binding.FaceSettingsBindingImpl"},
    {R.layout.fragment_special_effects, "fragment_special_effects", "app.binding.EffectsFragmentBindingImpl"},
    {R.layout.fragment_waiting_room, "fragment_waiting_room", "app.binding.CallWaitingBindingImpl"}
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
    keys.put(app.databinding.BindingIds._all, "_all");
    keys.put(app.databinding.BindingIds.fragment, "fragment");
    return keys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
