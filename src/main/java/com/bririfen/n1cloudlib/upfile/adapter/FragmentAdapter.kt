/*
 * Hands out the caller's prebuilt fragments instead of creating new ones. The list's order fixes
 * each page's position and its size fixes the page count.
 */
package com.bririfen.n1cloudlib.upfile.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2: one fixed fragment per position.
 */
class FragmentAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
