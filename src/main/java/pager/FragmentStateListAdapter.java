/*
 * Supplies fragments from a caller-supplied list to a ViewPager2 FragmentStateAdapter. A null list
 * gives zero items.
 */
package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentStateListAdapter extends FragmentStateAdapter {

    /**
     * Kept by reference, so changes made by the caller show up in later lookups.
     */
    public List<Fragment> fragments;

    public FragmentStateListAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance instead of a new one, and position must be below
        // getItemCount.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
