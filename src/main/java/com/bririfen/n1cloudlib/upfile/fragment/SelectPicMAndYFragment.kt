/*
 * Shows the photo groups by month or by year in a list, chosen by the type argument, and lets the
 * user check photos or open a group. initView reads the type, builds the adapter, then loads the
 * groups from MediaStoryDatabase on an IO thread. It stores the result back into the host
 * SelectPicActivity's mMonthList or mYearList, so the activity and the adapter show the same list.
 * Tapping a group's more button posts an EventBus event carrying its position, and getCheckList
 * hands the adapter's checked items to the caller.
 */
package com.bririfen.n1cloudlib.upfile.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrenex.common.base.BaseFragment
import com.selrenex.common.tools.LogUtil
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.SelectPicDateBean
import com.bririfen.n1cloudlib.db.MediaStoryDatabase
import com.bririfen.n1cloudlib.upfile.activity.SelectPicActivity
import com.bririfen.n1cloudlib.upfile.adapter.SelectPicYAndMAdapter
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.FraSelectPicYMBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class SelectPicMAndYFragment : BaseFragment<FraSelectPicYMBinding>() {
    var type = 0//1月 2年
    lateinit var act: SelectPicActivity
    lateinit var mAdapter: SelectPicYAndMAdapter


    override fun initView() {
        act = requireActivity() as SelectPicActivity
        // Any value other than 1, including the default 0 when the argument is missing, is handled
        // as the year view by the branches below.
        this.type = requireArguments().getInt("type", 0)
        // setAdapter must run first, because getPicData writes into mAdapter, which is lateinit
        // and would throw if it were not yet assigned.
        setAdapter()
        getPicData()
    }

    fun setAdapter() {
        mBinding.rcv.layoutManager = LinearLayoutManager(requireActivity())
        if (type == 1) {
            // The adapter starts on the activity's current list; getPicData later replaces that
            // list and passes the new one in through setList.
            mAdapter = SelectPicYAndMAdapter(act.mMonthList)
        } else {
            mAdapter = SelectPicYAndMAdapter(act.mYearList)
        }
        mBinding.rcv.adapter = mAdapter

        mAdapter.setOnCheckPosition(object : SelectPicYAndMAdapter.OnCheckPos {
            override fun checkPos(i: Int) {

            }

        })

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_more -> {
                    LogUtil.logd("setOnItemChildClickListener position = $position")
                    if (type == 1) {//更多月
                        // The posted position indexes the activity list that was last passed to
                        // setList.
                        EventBus.getDefault()
                            .post(EventBean("SELECT_M_POS", position))
                    } else {//更多年
                        EventBus.getDefault()
                            .post(EventBean("SELECT_Y_POS", position))
                    }

                }
            }
        }
    }

    fun getCheckList(): ArrayList<LocalObjectData> {
        return mAdapter.getSelectAll()
    }

    override fun handlerData() {

    }

    override fun initClick() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fra_select_pic_y_m
    }

    fun getPicData() {
        lifecycleScope.launch {
            if (type == 1) {//月
                // The query runs off the main thread, and the result is cast to ArrayList, so any
                // other list type would throw here; the adapter and loading view are updated back
                // on the main thread.
                act.mMonthList = withContext(Dispatchers.IO) {
                    MediaStoryDatabase.getUpPicData(mContext, type, null, null, false) as ArrayList<SelectPicDateBean>
                }
                mAdapter.setList(act.mMonthList)
                LogUtil.logd("list size = ${act.mMonthList.size}")
                mBinding.rlLoading.visibility = View.GONE
            } else {//年
                act.mYearList = withContext(Dispatchers.IO) {
                    MediaStoryDatabase.getUpPicData(mContext, type, null, null, false) as ArrayList<SelectPicDateBean>
                }
                mAdapter.setList(act.mYearList)
                LogUtil.logd("list size = ${act.mYearList.size}")
                mBinding.rlLoading.visibility = View.GONE
            }

        }
    }

    companion object {
        fun newInstance(type: Int): SelectPicMAndYFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = SelectPicMAndYFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
