/*
 * Hosts four picture-picking fragments in a ViewPager with a tab strip, and an UploadToView
 * configured from intent extras and the shared disk list. Positions in mFragments, mTitles and
 * tablayout.currentTab must stay aligned, because getFraCheckList and onBackPressed pick the
 * fragment by that index. When UploadToView asks for data, it gets only the current tab's checked
 * items. Back presses on tabs 1 to 3 go to that tab's fragment first. CloudToUpBean events
 * arriving over EventBus between initView and onDestroy are forwarded to UploadToView.
 */
package com.bririfen.n1cloudlib.upfile.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selrenex.common.base.BaseActivity
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.PicItemBean
import com.bririfen.n1cloudlib.bean.SelectPicDateBean
import com.bririfen.n1cloudlib.bean.entity.DiskInfo
import com.bririfen.n1cloudlib.bean.evnt.CloudToUpBean
import com.bririfen.n1cloudlib.upfile.adapter.FragmentAdapter
import com.bririfen.n1cloudlib.upfile.fragment.SelectAlbumFragment
import com.bririfen.n1cloudlib.upfile.fragment.SelectMSuperFragment
import com.bririfen.n1cloudlib.upfile.fragment.SelectPicDateFragment
import com.bririfen.n1cloudlib.upfile.fragment.SelectYSuperFragment
import com.bririfen.n1cloudlib.upfile.view.UploadToView
import com.selrenex.common.netlisterner.utils.DataHolder
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivitySelectPicBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectPicActivity : BaseActivity<ActivitySelectPicBinding>() {

    /**
     * setTab fills this list in the same order as mTitles; index 0 to 3 here is the tab index used
     * everywhere else.
     */
    private val mFragments = ArrayList<Fragment>()
    private val mTitles = arrayOf("时间轴-日", "时间轴-月", "时间轴-年", "相册")

    override fun getLayoutId(): Int {
        return R.layout.activity_select_pic
    }

    /**
     * These four are assigned in setTab; getFraCheckList and onBackPressed use them directly, so
     * both need initView to have run.
     */
    lateinit var daySelect: SelectPicDateFragment
    lateinit var mouthSelect: SelectMSuperFragment
    lateinit var yearSelect: SelectYSuperFragment
    lateinit var albumSelect: SelectAlbumFragment
    var upPath = ""
    var cloudUrl = ""
    override fun handlerData() {
    }

    override fun initClick() {
        // Routing the toolbar back button through onBackPressed gives it the same fragment-first
        // handling as the system back key.
        mBinding.ttv.imgBack.setOnClickListener {
            onBackPressed()
        }
        // The selection is pulled on demand, so switching tabs changes which items UploadToView
        // sees.
        mBinding.upTo.setObtainSelectDataListener(object : UploadToView.ObtainSelectDataListener {
            override fun getSelectData(): MutableList<LocalObjectData> {
                return getFraCheckList()
            }
        })
    }

    var isUpTo = false
    var isG2 = false
    override fun initView() {
        // Registration comes first and is undone in onDestroy; optToData only receives events in
        // between.
        EventBus.getDefault().register(this)
        // A missing string extra becomes the text "null" here, because toString is called on a
        // nullable String.
        upPath = intent.getStringExtra("upPath").toString()
        isUpTo = intent.getBooleanExtra("isUpTo", false)
        isG2 = intent.getBooleanExtra("isG2", false)
        cloudUrl = intent.getStringExtra("cloudUrl").toString()
        setTab()
        // Precondition: DataHolder must hold an ArrayList under "DIST_LIST", or the unchecked cast
        // fails.
        val list = DataHolder.getInstance().getData("DIST_LIST") as ArrayList<DiskInfo>
        mBinding.upTo.diskList = list
        mBinding.upTo.isG2 = isG2
        mBinding.upTo.setPath(upPath)
        mBinding.upTo.isUpTo = isUpTo
        mBinding.upTo.cloudUrl = cloudUrl
    }

    @Subscribe
    fun optToData(evetBean: EventBean<CloudToUpBean>) {
        mBinding.upTo.optToData(evetBean)
    }

    private fun setTab() {
        daySelect = SelectPicDateFragment.newInstance(0)
        mouthSelect = SelectMSuperFragment.newInstance()
        yearSelect = SelectYSuperFragment.newInstance()
        albumSelect = SelectAlbumFragment.newInstance()
        mFragments.add(daySelect)
        mFragments.add(mouthSelect)
        mFragments.add(yearSelect)
        mFragments.add(albumSelect)
        // setViewPager pairs each page with the title at the same index, so the four fragments
        // need the four titles in matching order.
        val adapter = FragmentAdapter(this, mFragments)
        mBinding.vp.adapter = adapter
        mBinding.tablayout.setViewPager(mBinding.vp, mTitles)
    }

    /**
     * Only the visible tab is read; for example, currentTab 2 returns yearSelect's list. An index
     * outside 0 to 3 matches no branch and returns the freshly made empty list.
     */
    fun getFraCheckList(): MutableList<LocalObjectData> {
        var mList: MutableList<LocalObjectData> = mutableListOf()
        when (mBinding.tablayout.currentTab) {
            0 -> {
                mList = daySelect.getCheckList()
            }
            1 -> {
                mList = mouthSelect.getCheckList()
            }
            2 -> {
                mList = yearSelect.getCheckList()
            }
            3 -> {
                mList = albumSelect.getCheckList()
            }
        }
        return mList
    }

    var mYearList = ArrayList<SelectPicDateBean>()
    var mMonthList = ArrayList<SelectPicDateBean>()
    var albumMap = HashMap<String, ArrayList<PicItemBean>>()

    /**
     * On tabs 3, 1 and 2 the fragment's onBackPress decides: true lets the activity finish, and
     * false keeps it open. Tab 0, and any other index, finishes at once without asking daySelect.
     */
    override fun onBackPressed() {
        if (mBinding.tablayout.currentTab == 3) {
            if (albumSelect.onBackPress()) {
                super.onBackPressed()
            }
        } else if (mBinding.tablayout.currentTab == 1) {
            if (mouthSelect.onBackPress()) {
                super.onBackPressed()
            }
        } else if (mBinding.tablayout.currentTab == 2) {
            if (yearSelect.onBackPress()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Builds the intent with the four extras that initView reads; upPath defaults to empty
         * text.
         */
        fun startAction(context: Context, upPath: String = "", isUpTo: Boolean, cloudUrl: String, isG2:Boolean) {
            val intent = Intent(context, SelectPicActivity::class.java)
            intent.putExtra("upPath", upPath)
            intent.putExtra("cloudUrl", cloudUrl)
            intent.putExtra("isUpTo", isUpTo)
            intent.putExtra("isG2",isG2)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with register in initView so the bus stops delivering to this activity and drops
        // its reference to it.
        EventBus.getDefault().unregister(this)
    }
}
