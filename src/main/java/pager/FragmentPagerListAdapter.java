/*
 * Serves fragments from a caller-supplied list to a FragmentPagerAdapter. A null list gives a
 * count of zero.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentPagerListAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so the caller's later changes to the list are seen here.
     */
    public List<Fragment> fragments;

    public FragmentPagerListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount. The same fragment instance from the list is returned
        // each time.
        return fragments.get(position);
    }
}
