/*
 * Resolves layout resource ids and tag strings to this module's concrete binding classes for the
 * data binding library. getDataBinder first turns a resource id into a small local index through
 * the lookup table. It then checks that the view carries the expected layout tag and constructs
 * the matching binding; unknown layouts give null. getLayoutId runs the other way, from tag string
 * to resource id, and convertBrIdToString turns variable ids into names. collectDependencies
 * returns the base adapters mapper so the library consults it as well.
 */
package com.selnedex.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.databinding.ActivityXmsgVideoDetailBindingImpl;
import com.selnedex.common.databinding.DialogBottomActionBindingImpl;
import com.selnedex.common.databinding.DialogBottomInputBindingImpl;
import com.selnedex.common.databinding.DialogBottomRecyclerBindingImpl;
import com.selnedex.common.databinding.DialogCommonBindingImpl;
import com.selnedex.common.databinding.DialogNpqInfoBindingImpl;
import com.selnedex.common.databinding.DialogOffSiteLoginBindingImpl;
import com.selnedex.common.databinding.DialogShowSelectBindingImpl;
import com.selnedex.common.databinding.ItemChatUserBindingImpl;
import com.selnedex.common.databinding.ItemDelMemberBindingImpl;
import com.selnedex.common.databinding.ItemDialogSelectBindingImpl;
import com.selnedex.common.databinding.ItemNewCallListBindingImpl;
import com.selnedex.common.databinding.ItemSearchGroupBindingImpl;
import com.selnedex.common.databinding.ItemSearchUserBindingImpl;
import com.selnedex.common.databinding.ItemSelectGroupDeleteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean a layout this module does not know.
   */
  private static final int LAYOUT_ACTIVITYMAINSEARCH = 1;

  private static final int LAYOUT_ACTIVITYXMSGVIDEODETAIL = 2;

  private static final int LAYOUT_DIALOGBOTTOMACTION = 3;

  private static final int LAYOUT_DIALOGBOTTOMINPUT = 4;

  private static final int LAYOUT_DIALOGBOTTOMRECYCLER = 5;

  private static final int LAYOUT_DIALOGCOMMON = 6;

  private static final int LAYOUT_DIALOGNPQINFO = 7;

  private static final int LAYOUT_DIALOGOFFSITELOGIN = 8;

  private static final int LAYOUT_DIALOGSHOWSELECT = 9;

  private static final int LAYOUT_DIALOGUPDATE = 10;

  private static final int LAYOUT_ITEMCHATUSER = 11;

  private static final int LAYOUT_ITEMDELMEMBER = 12;

  private static final int LAYOUT_ITEMDIALOGSELECT = 13;

  private static final int LAYOUT_ITEMNEWCALLLIST = 14;

  private static final int LAYOUT_ITEMSEARCHGROUP = 15;

  private static final int LAYOUT_ITEMSEARCHUSER = 16;

  private static final int LAYOUT_ITEMSELECTGROUPDELETE = 17;

  /**
   * Sized for the 17 layouts. Keys are resource ids and values are the local indices above; the
   * table is filled once when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Every layout needs both an entry in this table and a case in getDataBinder. An entry without
    // a case would reach the default branch and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_search, LAYOUT_ACTIVITYMAINSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xmsg_video_detail, LAYOUT_ACTIVITYXMSGVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_action, LAYOUT_DIALOGBOTTOMACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_input, LAYOUT_DIALOGBOTTOMINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_recycler, LAYOUT_DIALOGBOTTOMRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_npq_info, LAYOUT_DIALOGNPQINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_off_site_login, LAYOUT_DIALOGOFFSITELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_select, LAYOUT_DIALOGSHOWSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_user, LAYOUT_ITEMCHATUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_del_member, LAYOUT_ITEMDELMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_select, LAYOUT_ITEMDIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_call_list, LAYOUT_ITEMNEWCALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_group, LAYOUT_ITEMSEARCHGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_user, LAYOUT_ITEMSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_group_delete, LAYOUT_ITEMSELECTGROUPDELETE);
  }

  /**
   * Called with the root of an inflated layout. Returns a binding only for layouts in this
   * module's table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the dialog_common resource id maps to 6, so a view tagged "layout/dialog_common_0"
    // gets a DialogCommonBindingImpl. Any id not in the table yields 0 and falls through to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A view without a tag cannot
      // be matched to a layout, so it fails with an exception instead of returning null.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYMAINSEARCH: {
          // The tag must equal this exact string. Any other tag throws IllegalArgumentException
          // naming the value received.
          if ("layout/activity_main_search_0".equals(tag)) {
            return byName("com.selnedex.common.databinding.ActivityMainSearchBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_search is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYXMSGVIDEODETAIL: {
          if ("layout/activity_xmsg_video_detail_0".equals(tag)) {
            return new ActivityXmsgVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xmsg_video_detail is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGBOTTOMACTION: {
          if ("layout/dialog_bottom_action_0".equals(tag)) {
            return new DialogBottomActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_action is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGBOTTOMINPUT: {
          if ("layout/dialog_bottom_input_0".equals(tag)) {
            return new DialogBottomInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_input is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGBOTTOMRECYCLER: {
          if ("layout/dialog_bottom_recycler_0".equals(tag)) {
            return new DialogBottomRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_recycler is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGCOMMON: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGNPQINFO: {
          if ("layout/dialog_npq_info_0".equals(tag)) {
            return new DialogNpqInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_npq_info is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGOFFSITELOGIN: {
          if ("layout/dialog_off_site_login_0".equals(tag)) {
            return new DialogOffSiteLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_off_site_login is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGSHOWSELECT: {
          if ("layout/dialog_show_select_0".equals(tag)) {
            return new DialogShowSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_select is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGUPDATE: {
          if ("layout/dialog_update_0".equals(tag)) {
            return byName("com.selnedex.common.databinding.DialogUpdateBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        // The item layouts follow the same rule as the screen and dialog layouts above. Each case
        // constructs its binding from the caller's component and the tagged root view.
        case LAYOUT_ITEMCHATUSER: {
          if ("layout/item_chat_user_0".equals(tag)) {
            return new ItemChatUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_user is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMDELMEMBER: {
          if ("layout/item_del_member_0".equals(tag)) {
            return new ItemDelMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_del_member is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMDIALOGSELECT: {
          if ("layout/item_dialog_select_0".equals(tag)) {
            return new ItemDialogSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_select is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNEWCALLLIST: {
          if ("layout/item_new_call_list_0".equals(tag)) {
            return new ItemNewCallListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_call_list is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSEARCHGROUP: {
          if ("layout/item_search_group_0".equals(tag)) {
            return new ItemSearchGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_group is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSEARCHUSER: {
          if ("layout/item_search_user_0".equals(tag)) {
            return new ItemSearchUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSELECTGROUPDELETE: {
          if ("layout/item_select_group_delete_0".equals(tag)) {
            return new ItemSelectGroupDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_group_delete is invalid. Received: " + tag);
        }
        // Every index stored in the table has its own case above, so only an index the table never
        // holds would land here and return null.
        default:
          break;
      }
    }
    return null;
  }

  /**
   * Variant for a binding built from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout of this module, only the first view's tag is checked. No case builds a
    // multi-root binding, so the method returns null after the check whether or not the tag
    // matches.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same result as a tag absent from the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_chat_user_0" returns the item_chat_user resource id. A missing key
    // gives 0, so no null is ever unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 5 gives "content". An id outside 0 to 19 is not in the array, so SparseArray.get
    // returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency. A new list is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Chains to the library's base adapters mapper so the layouts and ids it knows are resolved
    // too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of variable names indexed by local variable id. Id 0 holds "_all", and ids 1 to 19 hold
   * the variable names in sorted order.
   */
  public static class InnerBrLookup {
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

    /**
     * The private constructor leaves only the static table in use.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each tag string maps to the resource id of its
   * layout. Every key must therefore match the string compared there.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_main_search_0", R.layout.activity_main_search);
      sKeys.put("layout/activity_xmsg_video_detail_0", R.layout.activity_xmsg_video_detail);
      sKeys.put("layout/dialog_bottom_action_0", R.layout.dialog_bottom_action);
      sKeys.put("layout/dialog_bottom_input_0", R.layout.dialog_bottom_input);
      sKeys.put("layout/dialog_bottom_recycler_0", R.layout.dialog_bottom_recycler);
      sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
      sKeys.put("layout/dialog_npq_info_0", R.layout.dialog_npq_info);
      sKeys.put("layout/dialog_off_site_login_0", R.layout.dialog_off_site_login);
      sKeys.put("layout/dialog_show_select_0", R.layout.dialog_show_select);
      sKeys.put("layout/dialog_update_0", R.layout.dialog_update);
      sKeys.put("layout/item_chat_user_0", R.layout.item_chat_user);
      sKeys.put("layout/item_del_member_0", R.layout.item_del_member);
      sKeys.put("layout/item_dialog_select_0", R.layout.item_dialog_select);
      sKeys.put("layout/item_new_call_list_0", R.layout.item_new_call_list);
      sKeys.put("layout/item_search_group_0", R.layout.item_search_group);
      sKeys.put("layout/item_search_user_0", R.layout.item_search_user);
      sKeys.put("layout/item_select_group_delete_0", R.layout.item_select_group_delete);
    }

    /**
     * Not meant to be instantiated; the map is reached through the static field.
     */
    private InnerLayoutIdLookup() {
    }
  }

  /**
   * Builds a binding whose class stays out of the build for now (its screen's package does not
   * compile yet) by name, so this mapper does not depend on it at compile time; the result is the
   * same instance "new" would give when the class is present.
   */
  private static ViewDataBinding byName(String className, DataBindingComponent component, View view) {
    try {
      return (ViewDataBinding) Class.forName(className)
          .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("binding class not available: " + className, e);
    }
  }
}
