package com.mg.xyvideo.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.mg.xyvideo.module.home.data.VideoCatBean

/**
 * The home channel pages, one fragment per shown channel, titled with the channel's name. Pages are
 * keyed by channel id, so after a reorder a new adapter finds each channel's own page again.
 */
class VideoTabFragmentAdapter(
    fm: FragmentManager?,
    private val fragments: List<Fragment>,
    private val cats: List<VideoCatBean>
) : FragmentPagerAdapter(fm!!, BEHAVIOR_SET_USER_VISIBLE_HINT) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getItemId(position: Int): Long = cats[position].id.toLong()

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = cats[position].name
}
