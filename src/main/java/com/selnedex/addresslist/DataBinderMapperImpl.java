/*
 * Turns this module's layout resource IDs and root-view tags into binding objects for the Android
 * data binding library, covering 27 layouts. getDataBinder maps an R.layout ID to a local index
 * from 1 to 27 through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is the exact
 * string expected for that layout, and builds the matching BindingImpl. getLayoutId goes the other
 * way, from a tag string to an R.layout ID through InnerLayoutIdLookup, and convertBrIdToString
 * turns numeric property IDs into names through InnerBrLookup. collectDependencies names two
 * further mappers, so an input this class answers with null or 0 can still be answered by one of
 * them.
 */
package com.selnedex.addresslist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.databinding.ActivityAddressListBackBindingImpl;
import com.selnedex.addresslist.databinding.ActivityAddressListBindingImpl;
import com.selnedex.addresslist.databinding.ActivityCameraOrgBindingImpl;
import com.selnedex.addresslist.databinding.ActivityContactDetailInfoBindingImpl;
import com.selnedex.addresslist.databinding.ActivityDelTalkMemberBindingImpl;
import com.selnedex.addresslist.databinding.ActivityDeviceDetailInfoBindingImpl;
import com.selnedex.addresslist.databinding.ActivityExternalContactListBindingImpl;
import com.selnedex.addresslist.databinding.ActivityExternalContactUserBindingImpl;
import com.selnedex.addresslist.databinding.ActivityFavouriteListBindingImpl;
import com.selnedex.addresslist.databinding.ActivityGroupDetailInfoBindingImpl;
import com.selnedex.addresslist.databinding.ActivityGroupMembersDetailBindingImpl;
import com.selnedex.addresslist.databinding.ActivityGroupTalkDetailBindingImpl;
import com.selnedex.addresslist.databinding.ActivityMelleraAddressBindingImpl;
import com.selnedex.addresslist.databinding.ActivityOrgBindingImpl;
import com.selnedex.addresslist.databinding.ActivityTalkDeviceDetailInfoBindingImpl;
import com.selnedex.addresslist.databinding.FragmentAddressListBindingImpl;
import com.selnedex.addresslist.databinding.FragmentAddressListScBindingImpl;
import com.selnedex.addresslist.databinding.ItemCharNavBindingImpl;
import com.selnedex.addresslist.databinding.ItemDelMemberBindingImpl;
import com.selnedex.addresslist.databinding.ItemDepartmentBindingImpl;
import com.selnedex.addresslist.databinding.ItemDeviceBindingImpl;
import com.selnedex.addresslist.databinding.ItemGroupListBindingImpl;
import com.selnedex.addresslist.databinding.ItemKeyBindingImpl;
import com.selnedex.addresslist.databinding.ItemSelectDeptBindingImpl;
import com.selnedex.addresslist.databinding.ItemTalkDevDepartmentBindingImpl;
import com.selnedex.addresslist.databinding.ItemUserBindingImpl;
import com.selnedex.addresslist.databinding.LayKeyboardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All three lookup tables are static and are filled once, when the class is initialised; after
 * that the code only reads them. Adding a layout means adding a constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder and an InnerLayoutIdLookup
 * entry, and these four must agree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
   * not hold. getDataBinder treats a 0 from the lookup as "not one of this module's layouts", so
   * no real layout may use index 0.
   */
  private static final int LAYOUT_ACTIVITYADDRESSLIST = 1;

  private static final int LAYOUT_ACTIVITYADDRESSLISTBACK = 2;

  private static final int LAYOUT_ACTIVITYCAMERAORG = 3;

  private static final int LAYOUT_ACTIVITYCONTACTDETAILINFO = 4;

  private static final int LAYOUT_ACTIVITYDELTALKMEMBER = 5;

  private static final int LAYOUT_ACTIVITYDEVICEDETAILINFO = 6;

  private static final int LAYOUT_ACTIVITYEXTERNALCONTACTLIST = 7;

  private static final int LAYOUT_ACTIVITYEXTERNALCONTACTUSER = 8;

  private static final int LAYOUT_ACTIVITYFAVOURITELIST = 9;

  private static final int LAYOUT_ACTIVITYGROUPDETAILINFO = 10;

  private static final int LAYOUT_ACTIVITYGROUPMEMBERSDETAIL = 11;

  private static final int LAYOUT_ACTIVITYGROUPTALKDETAIL = 12;

  private static final int LAYOUT_ACTIVITYHATOMADDRESS = 13;

  private static final int LAYOUT_ACTIVITYORG = 14;

  private static final int LAYOUT_ACTIVITYTALKDEVICEDETAILINFO = 15;

  private static final int LAYOUT_FRAGMENTADDRESSLIST = 16;

  private static final int LAYOUT_FRAGMENTADDRESSLISTSC = 17;

  private static final int LAYOUT_ITEMCHARNAV = 18;

  private static final int LAYOUT_ITEMDELMEMBER = 19;

  private static final int LAYOUT_ITEMDEPARTMENT = 20;

  private static final int LAYOUT_ITEMDEVICE = 21;

  private static final int LAYOUT_ITEMGROUPLIST = 22;

  private static final int LAYOUT_ITEMKEY = 23;

  private static final int LAYOUT_ITEMSELECTDEPT = 24;

  private static final int LAYOUT_ITEMTALKDEVDEPARTMENT = 25;

  private static final int LAYOUT_ITEMUSER = 26;

  /**
   * This is the highest index, 27, which is the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup. Each index from 1 to 27 is used exactly once.
   */
  private static final int LAYOUT_LAYKEYBOARD = 27;

  /**
   * Keys are R.layout resource IDs and values are the local indexes above. The local index is what
   * selects a case in getDataBinder, so the large, build-assigned resource IDs never appear in the
   * switch itself.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // For example, the resource ID of activity_address_list maps to 1, so a getDataBinder call
    // with that ID reaches the LAYOUT_ACTIVITYADDRESSLIST case. The same resource ID paired with
    // any other local index would build the wrong binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_list, LAYOUT_ACTIVITYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_list_back, LAYOUT_ACTIVITYADDRESSLISTBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_org, LAYOUT_ACTIVITYCAMERAORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_detail_info, LAYOUT_ACTIVITYCONTACTDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_del_talk_member, LAYOUT_ACTIVITYDELTALKMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_detail_info, LAYOUT_ACTIVITYDEVICEDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_external_contact_list, LAYOUT_ACTIVITYEXTERNALCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_external_contact_user, LAYOUT_ACTIVITYEXTERNALCONTACTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favourite_list, LAYOUT_ACTIVITYFAVOURITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_detail_info, LAYOUT_ACTIVITYGROUPDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_members_detail, LAYOUT_ACTIVITYGROUPMEMBERSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_talk_detail, LAYOUT_ACTIVITYGROUPTALKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mellera_address, LAYOUT_ACTIVITYHATOMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_org, LAYOUT_ACTIVITYORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_talk_device_detail_info, LAYOUT_ACTIVITYTALKDEVICEDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_list, LAYOUT_FRAGMENTADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_list_sc, LAYOUT_FRAGMENTADDRESSLISTSC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_char_nav, LAYOUT_ITEMCHARNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_del_member, LAYOUT_ITEMDELMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_department, LAYOUT_ITEMDEPARTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_list, LAYOUT_ITEMGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_key, LAYOUT_ITEMKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dept, LAYOUT_ITEMSELECTDEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_talk_dev_department, LAYOUT_ITEMTALKDEVDEPARTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user, LAYOUT_ITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_keyboard, LAYOUT_LAYKEYBOARD);
  }

  /**
   * Lists the mappers to query alongside this one. The list is built fresh on every call, and its
   * size of 2 matches the two add calls below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx data binding base adapters library, created here with its
    // no-argument constructor.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the com.selnedex.common package, which can answer layout and property-ID
    // requests that this class does not recognise.
    result.add(new com.selnedex.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property IDs are indexes into InnerBrLookup.sKeys. SparseArray.get returns null for an ID with
   * no entry, so for example 4 gives "clickEvent" and 25 or above gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not one of this
   * module's 27 layouts. It throws when the layout is known but the view's tag is missing or does
   * not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which fails the check below and leads straight to the
    // final return null, so views from other modules never reach the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case matches. A view that carries no tag
      // fails here for every known layout, before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string "layout/<layout name>_0" as the tag. For example,
      // a view passed with the resource ID of item_user but tagged "layout/item_key_0" throws
      // IllegalArgumentException instead of being bound as either layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDRESSLIST: {
          if ("layout/activity_address_list_0".equals(tag)) {
            // The new binding is given the caller's component and this root view. Each case
            // returns or throws, so no case falls through to the next.
            return new ActivityAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSLISTBACK: {
          if ("layout/activity_address_list_back_0".equals(tag)) {
            return new ActivityAddressListBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_list_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAORG: {
          if ("layout/activity_camera_org_0".equals(tag)) {
            return new ActivityCameraOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_org is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTDETAILINFO: {
          if ("layout/activity_contact_detail_info_0".equals(tag)) {
            return new ActivityContactDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELTALKMEMBER: {
          if ("layout/activity_del_talk_member_0".equals(tag)) {
            return new ActivityDelTalkMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_del_talk_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEDETAILINFO: {
          if ("layout/activity_device_detail_info_0".equals(tag)) {
            return new ActivityDeviceDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTERNALCONTACTLIST: {
          if ("layout/activity_external_contact_list_0".equals(tag)) {
            return new ActivityExternalContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_external_contact_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTERNALCONTACTUSER: {
          if ("layout/activity_external_contact_user_0".equals(tag)) {
            return new ActivityExternalContactUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_external_contact_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVOURITELIST: {
          if ("layout/activity_favourite_list_0".equals(tag)) {
            return new ActivityFavouriteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favourite_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPDETAILINFO: {
          if ("layout/activity_group_detail_info_0".equals(tag)) {
            return new ActivityGroupDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMEMBERSDETAIL: {
          if ("layout/activity_group_members_detail_0".equals(tag)) {
            return new ActivityGroupMembersDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_members_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPTALKDETAIL: {
          if ("layout/activity_group_talk_detail_0".equals(tag)) {
            return new ActivityGroupTalkDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_talk_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHATOMADDRESS: {
          if ("layout/activity_mellera_address_0".equals(tag)) {
            return new ActivityMelleraAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mellera_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORG: {
          if ("layout/activity_org_0".equals(tag)) {
            return new ActivityOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_org is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTALKDEVICEDETAILINFO: {
          if ("layout/activity_talk_device_detail_info_0".equals(tag)) {
            return new ActivityTalkDeviceDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_talk_device_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSLIST: {
          if ("layout/fragment_address_list_0".equals(tag)) {
            return new FragmentAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSLISTSC: {
          if ("layout/fragment_address_list_sc_0".equals(tag)) {
            return new FragmentAddressListScBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_list_sc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARNAV: {
          // An item_char_nav view passes only if equals on the literal string succeeds against the
          // tag object. A tag that is not a String, or a String of any other value, leads to the
          // throw below.
          if ("layout/item_char_nav_0".equals(tag)) {
            return new ItemCharNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_char_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELMEMBER: {
          if ("layout/item_del_member_0".equals(tag)) {
            return new ItemDelMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_del_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPARTMENT: {
          if ("layout/item_department_0".equals(tag)) {
            return new ItemDepartmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_department is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICE: {
          if ("layout/item_device_0".equals(tag)) {
            return new ItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPLIST: {
          if ("layout/item_group_list_0".equals(tag)) {
            return new ItemGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKEY: {
          if ("layout/item_key_0".equals(tag)) {
            return new ItemKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_key is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTDEPT: {
          if ("layout/item_select_dept_0".equals(tag)) {
            return new ItemSelectDeptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_dept is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTALKDEVDEPARTMENT: {
          if ("layout/item_talk_dev_department_0".equals(tag)) {
            return new ItemTalkDevDepartmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_talk_dev_department is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSER: {
          // An item_user view with the tag "layout/item_user_0" gets an ItemUserBindingImpl here;
          // the same tag string appears as a key in InnerLayoutIdLookup.
          if ("layout/item_user_0".equals(tag)) {
            return new ItemUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYKEYBOARD: {
          if ("layout/lay_keyboard_0".equals(tag)) {
            return new LayKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lay_keyboard is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is when layoutId is not registered in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout resource ID. It returns 0 both for a null tag
   * and for a tag with no entry in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check runs first, so a null tag returns 0 without ever being used as a key in the
    // HashMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The result is checked for null before it is unboxed. Returning tmpVal directly for an
    // unknown tag such as "layout/unknown_0" would throw NullPointerException instead of giving 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root overload. It returns null for a null or empty array and for unknown layouts. For a
   * known layout it only checks that views[0] has a tag, throws if it does not, and then still
   * returns null, because the switch above has no multi-root case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so the same rule holds: 0 means the layout
    // is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The tags of the other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Table of property names indexed by numeric property ID, read by convertBrIdToString. It holds
   * 25 entries with IDs 0 to 24 and no gaps, and the capacity of 25 matches that.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // ID 0 maps to "_all"; every other name has the next ID in alphabetical order of name.
      sKeys.put(0, "_all");
      sKeys.put(1, "bitRate");
      sKeys.put(2, "cLossFraction");
      sKeys.put(3, "cancelContent");
      sKeys.put(4, "clickEvent");
      sKeys.put(5, "content");
      // This name keeps its underscore, "del_num", unlike the camel-case names around it. The
      // string is returned exactly as stored.
      sKeys.put(6, "del_num");
      sKeys.put(7, "frameRate");
      sKeys.put(8, "groupName");
      sKeys.put(9, "groupNumber");
      sKeys.put(10, "inputHint");
      sKeys.put(11, "inputLimit");
      sKeys.put(12, "inputTitle");
      sKeys.put(13, "isAudio");
      sKeys.put(14, "isMyGroup");
      sKeys.put(15, "isSelect");
      sKeys.put(16, "negative");
      sKeys.put(17, "positive");
      sKeys.put(18, "positiveHint");
      sKeys.put(19, "resolution");
      sKeys.put(20, "rttUs");
      sKeys.put(21, "shortName");
      sKeys.put(22, "sureContent");
      sKeys.put(23, "thirdContent");
      // The last entry, 24, is the highest ID convertBrIdToString can turn into a name; anything
      // above it gives null.
      sKeys.put(24, "userName");
    }

    /**
     * The private constructor means the class is used only through its static sKeys field and is
     * never instantiated.
     */
    private InnerBrLookup() {}
  }

  /**
   * Map from tag string to R.layout resource ID, used by getLayoutId. Its keys must be the same
   * strings that getDataBinder's cases compare against, or a tag found here would be rejected
   * there.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Declared as a public static mutable HashMap that the static block below fills once. Its
     * initial capacity of 27 matches the number of layouts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // For example, "layout/activity_address_list_0" gives R.layout.activity_address_list, and
      // that ID leads back through INTERNAL_LAYOUT_ID_LOOKUP to local index 1.
      sKeys.put("layout/activity_address_list_0", R.layout.activity_address_list);
      sKeys.put("layout/activity_address_list_back_0", R.layout.activity_address_list_back);
      sKeys.put("layout/activity_camera_org_0", R.layout.activity_camera_org);
      sKeys.put("layout/activity_contact_detail_info_0", R.layout.activity_contact_detail_info);
      sKeys.put("layout/activity_del_talk_member_0", R.layout.activity_del_talk_member);
      sKeys.put("layout/activity_device_detail_info_0", R.layout.activity_device_detail_info);
      sKeys.put("layout/activity_external_contact_list_0", R.layout.activity_external_contact_list);
      sKeys.put("layout/activity_external_contact_user_0", R.layout.activity_external_contact_user);
      sKeys.put("layout/activity_favourite_list_0", R.layout.activity_favourite_list);
      sKeys.put("layout/activity_group_detail_info_0", R.layout.activity_group_detail_info);
      sKeys.put("layout/activity_group_members_detail_0", R.layout.activity_group_members_detail);
      sKeys.put("layout/activity_group_talk_detail_0", R.layout.activity_group_talk_detail);
      sKeys.put("layout/activity_mellera_address_0", R.layout.activity_mellera_address);
      sKeys.put("layout/activity_org_0", R.layout.activity_org);
      sKeys.put("layout/activity_talk_device_detail_info_0", R.layout.activity_talk_device_detail_info);
      sKeys.put("layout/fragment_address_list_0", R.layout.fragment_address_list);
      sKeys.put("layout/fragment_address_list_sc_0", R.layout.fragment_address_list_sc);
      sKeys.put("layout/item_char_nav_0", R.layout.item_char_nav);
      sKeys.put("layout/item_del_member_0", R.layout.item_del_member);
      sKeys.put("layout/item_department_0", R.layout.item_department);
      sKeys.put("layout/item_device_0", R.layout.item_device);
      sKeys.put("layout/item_group_list_0", R.layout.item_group_list);
      sKeys.put("layout/item_key_0", R.layout.item_key);
      sKeys.put("layout/item_select_dept_0", R.layout.item_select_dept);
      sKeys.put("layout/item_talk_dev_department_0", R.layout.item_talk_dev_department);
      sKeys.put("layout/item_user_0", R.layout.item_user);
      // The last of the 27 entries, matching LAYOUT_LAYKEYBOARD and its switch case.
      sKeys.put("layout/lay_keyboard_0", R.layout.lay_keyboard);
    }

    /**
     * The private constructor means the class is used only through its static sKeys field and is
     * never instantiated.
     */
    private InnerLayoutIdLookup() {}
  }
}
