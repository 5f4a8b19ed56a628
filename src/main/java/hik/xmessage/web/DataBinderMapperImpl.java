/*
 * Maps data-binding ids to names for this module and passes any lookup it cannot answer to the two
 * mappers from collectDependencies. Its layout tables hold no entries, so both getDataBinder
 * overloads return null and getLayoutId returns 0 for every tag. Real bindings therefore come from
 * the dependency mappers. Only convertBrIdToString draws on real data, the static InnerBrLookup
 * table.
 */
package hik.xmessage.web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns its default 0 for any id and the tag checks below never run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added, which are returned in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selnedex.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, since reading it would throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup holds no keys, so this yields null and the method returns 0, the same as
    // for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 19 are absent, so SparseArray.get returns null instead of throwing; for
    // example 15 gives "rttUs".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Initial capacity 20 equals the number of entries the static block puts in.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bitRate");
      sKeys.put(2, "cLossFraction");
      sKeys.put(3, "cancelContent");
      sKeys.put(4, "clickEvent");
      sKeys.put(5, "content");
      sKeys.put(6, "frameRate");
      sKeys.put(7, "inputHint");
      sKeys.put(8, "inputLimit");
      sKeys.put(9, "inputTitle");
      sKeys.put(10, "isAudio");
      sKeys.put(11, "negative");
      sKeys.put(12, "positive");
      sKeys.put(13, "positiveHint");
      sKeys.put(14, "resolution");
      sKeys.put(15, "rttUs");
      sKeys.put(16, "shortName");
      sKeys.put(17, "sureContent");
      sKeys.put(18, "thirdContent");
      sKeys.put(19, "userName");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {}
  }
}
