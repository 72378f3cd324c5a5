/*
 * Hosts a two-level media picker in one child container. A list fragment is added first, and an
 * EventBus "SELECT_M_POS" event pushes a detail fragment for the given position on top of it. The
 * depth of the child back stack decides which child supplies the checked items and whether a back
 * press is handled here. initView registers with EventBus and onDestroy unregisters.
 */
package com.bririfen.n1cloudlib.upfile.fragment

import android.os.Bundle
import com.selrenex.common.base.BaseFragment
import com.selrenex.common.tools.LogUtil
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.FraSelectAlbumBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

class SelectMSuperFragment : BaseFragment<FraSelectAlbumBinding>() {
    companion object {
        fun newInstance(): SelectMSuperFragment {
            val args = Bundle()
            val fragment = SelectMSuperFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var listFragment: SelectPicMAndYFragment
    lateinit var moreFragment: SelectPicYAndMMoreFragment
    override fun getLayoutId(): Int {
        return R.layout.fra_select_album
    }

    @Subscribe
    fun event(eventBean: EventBean<Int>) {
        LogUtil.logd("event eventBean.key = ${eventBean.key}")
        // Only the "SELECT_M_POS" key is handled, and its value must be non-null because it is
        // force-unwrapped.
        when (eventBean.key) {
            "SELECT_M_POS" -> {

                moreFragment = SelectPicYAndMMoreFragment.newInstance((eventBean.value)!!, 1)
                childFragmentManager.beginTransaction().replace(R.id.fl, moreFragment, "moreMFragment")
                    .addToBackStack("moreMFragment").commit()

            }
        }
    }

    fun getCheckList(): ArrayList<LocalObjectData> {
        // A depth of 1 means only the list fragment is on the stack. A greater depth means a
        // detail fragment was pushed, so moreFragment has been assigned.
        return if (childFragmentManager.backStackEntryCount == 1) {
            listFragment.getCheckList()
        } else {
            moreFragment.getCheckList()
        }
    }


    override fun initView() {
        EventBus.getDefault().register(this)
        // After recreation the child manager restores its fragments by tag. Reusing them avoids
        // adding a second list fragment on top of the restored one.
        val restoredList = childFragmentManager.findFragmentByTag("listMFragment") as? SelectPicMAndYFragment
        if (restoredList != null) {
            listFragment = restoredList
            (childFragmentManager.findFragmentByTag("moreMFragment") as? SelectPicYAndMMoreFragment)?.let { moreFragment = it }
        } else {
            listFragment = SelectPicMAndYFragment.newInstance(1)
            childFragmentManager.beginTransaction().add(R.id.fl, listFragment, "listMFragment")
                .addToBackStack("listMFragment").commit()
        }
        initListener()
    }

    override fun handlerData() {

    }

    fun initListener() {

    }

    fun onBackPress(): Boolean {
        // Returns true when only the list remains, leaving the back press to the caller. Otherwise
        // it pops the detail fragment and returns false.
        return if (childFragmentManager.backStackEntryCount == 1) {
            true
        } else {
            childFragmentManager.popBackStack(); false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
