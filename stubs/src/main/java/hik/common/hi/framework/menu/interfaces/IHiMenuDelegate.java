// Host framework stand-in: a module hands the host the fragment or activity behind a menu id.
package hik.common.hi.framework.menu.interfaces;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface IHiMenuDelegate {
    Fragment getMenuFragment(String menuId);

    boolean startMenuActivity(Context context, String menuId);
}
