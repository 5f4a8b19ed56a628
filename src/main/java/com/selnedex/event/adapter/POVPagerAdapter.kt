/*
 * Pages through a caller-supplied list of fragments with FragmentStatePagerAdapter, passing pos to
 * it as the behavior flag.
 */
package com.selnedex.event.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class POVPagerAdapter(
	var fragmentManager: FragmentManager,
	pos: Int,
	var context: Context,
	var list: List<Fragment>
) :
	FragmentStatePagerAdapter(fragmentManager, pos) {

	override fun getCount(): Int {
		return list.size
	}

	override fun getItem(position: Int): Fragment {
		return list[position]
	}

	override fun getItemPosition(`object`: Any): Int {
		// Returning POSITION_NONE makes the pager treat every page as gone on
		// notifyDataSetChanged, so all pages are rebuilt from list.
		return POSITION_NONE
	}

}
