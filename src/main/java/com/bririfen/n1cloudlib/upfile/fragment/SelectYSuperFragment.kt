/*
 * Keeps a small stack of child fragments in the fl container. It starts with a list fragment
 * created with argument 2. When an EventBus event with key "SELECT_Y_POS" arrives, it swaps in a
 * "more" fragment built from the event's Int value and 2. It registers with EventBus in initView
 * and unregisters in onDestroy. getCheckList and onBackPress read the child back stack size to
 * tell which child is showing: a count of 1 means only the list is present.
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

class SelectYSuperFragment : BaseFragment<FraSelectAlbumBinding?>() {
    /**
     * Found again by the tags "listYFragment" and "moreYFragment", which initView uses to reuse
     * children the child manager re-created.
     */
    lateinit var listFragment: SelectPicMAndYFragment
    lateinit var moreFragment: SelectPicYAndMMoreFragment

    override fun getLayoutId(): Int {
        return R.layout.fra_select_album
    }

    override fun handlerData() {
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // After recreation the child manager restores its fragments by tag, so they are reused
        // here rather than stacking a second list on top.
        val restoredList = childFragmentManager.findFragmentByTag("listYFragment") as? SelectPicMAndYFragment
        if (restoredList != null) {
            listFragment = restoredList
            (childFragmentManager.findFragmentByTag("moreYFragment") as? SelectPicYAndMMoreFragment)?.let { moreFragment = it }
        } else {
            listFragment = SelectPicMAndYFragment.newInstance(2)
            // The list is put on the back stack too, so it alone counts as entry 1; both count
            // checks below depend on this.
            childFragmentManager.beginTransaction().add(R.id.fl, listFragment, "listYFragment")
                .addToBackStack("listYFragment").commit()
        }
        initListener()
    }

    fun initListener() {
    }

    @Subscribe
    fun event(eventBean: EventBean<Int>) {
        LogUtil.logd("event eventBean.key = ${eventBean.key}")
        when(eventBean.key){
            "SELECT_Y_POS"->{
                // The value is force-unwrapped, so a null Int throws; replace pushes entry 2, and
                // popping it brings the list back.
                moreFragment = SelectPicYAndMMoreFragment.newInstance(eventBean.value!!,2)
                childFragmentManager.beginTransaction().replace(R.id.fl, moreFragment, "moreYFragment")
                    .addToBackStack("moreYFragment").commit()
            }

        }
    }

    fun getCheckList(): ArrayList<LocalObjectData> {
        // With only the list showing the count is 1 and its selection is returned; after one
        // "SELECT_Y_POS" the count is 2 and the more fragment's selection is used.
        return if (childFragmentManager.backStackEntryCount == 1) {
            listFragment.getCheckList()
        } else {
            moreFragment.getCheckList()
        }
    }

    fun onBackPress(): Boolean {
        // Returns true without popping when only the list remains; otherwise it schedules an
        // asynchronous pop of the top entry and returns false.
        return if (childFragmentManager.backStackEntryCount == 1) {
            true
        } else {
            childFragmentManager.popBackStack()
            false
        }
    }

    companion object {
        fun newInstance(): SelectYSuperFragment {
            val args = Bundle()
            val fragment = SelectYSuperFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
