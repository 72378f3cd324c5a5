/*
 * Lists DLNA devices known to DeviceManager and lets the user pick one as the current target.
 * initView reads the launch extras, registers with EventBus, and starts the ClingManager service
 * and a device search in a coroutine, then builds the list. Each DeviceEvent reloads the whole
 * list from DeviceManager into the adapter. Tapping a row stores that device in DeviceManager.
 * Registration in initView stays paired with the unregister in onDestroy.
 */
package com.bririfen.n1cloudlib.vlcplay.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.selrenex.common.base.BaseActivity
import com.selrenex.common.tools.ReminderToast
import com.bririfen.n1cloudlib.utils.FastClickUtils
import com.bririfen.n1cloudlib.vlcplay.adapter.VideoDlnaAdapter
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivityDlnaactivityBinding
import com.yanbo.lib_screen.VApplication
import com.yanbo.lib_screen.entity.ClingDevice
import com.yanbo.lib_screen.event.DeviceEvent
import com.yanbo.lib_screen.manager.ClingManager
import com.yanbo.lib_screen.manager.DeviceManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DLNAActivity : BaseActivity<ActivityDlnaactivityBinding>() {
    private var videoName = ""

    private var curPos = 0
    private var path = ""
    private var list = ArrayList<ClingDevice>()
    lateinit var mAdapter: VideoDlnaAdapter


    companion object {
        /**
         * Builds the launch intent; these extra keys must match the keys initView reads back.
         */
        fun startAction(context: Context, curPos: Int, videoName: String, path: String) {
            val intent = Intent(context, DLNAActivity::class.java)
            intent.putExtra("curPos", curPos)
            intent.putExtra("videoName", videoName)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dlnaactivity
    }

    override fun initView() {
        // The string template turns a missing extra into the text null rather than an empty
        // string.
        path = "${intent.getStringExtra("path")}"
        curPos = intent.getIntExtra("curPos", 0)
        videoName = "${intent.getStringExtra("videoName")}"
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        VApplication.init(application)
        // lifecycleScope cancels this coroutine when the activity is destroyed, so a pending delay
        // never reaches searchDevices afterwards.
        lifecycleScope.launch {
            ClingManager.getInstance().startClingService()
            // Gives the service time to start before searching. If it is still missing afterwards,
            // it is started again and given time before the search.
            delay(1000)
            if (ClingManager.getInstance().getSystemService() == null) {
                ClingManager.getInstance().startClingService()
                delay(1000)
            }
            ClingManager.getInstance().searchDevices()
        }
        setAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initClick() {
        mBinding.ivHeadBack.setOnClickListener {
            finish()
        }
        mBinding.tvFlush.setOnClickListener {
            // Refreshing runs only when isFastClick() returns true; otherwise a wait toast is
            // shown and no search starts.
            if (FastClickUtils.isFastClick()) {
                mBinding.tvDeviceName.text = "正在搜索设备"
                mBinding.loadview.visibility = View.VISIBLE
                lifecycleScope.launch {
                    // Unlike initView, this path tries only one more service start, and only when
                    // no system service exists yet.
                    delay(500)
                    if (ClingManager.getInstance().getSystemService() == null) {
                        ClingManager.getInstance().startClingService()
                        delay(1000)
                    }
                    ClingManager.getInstance().searchDevices()
                    // The completion text is set as soon as searchDevices() returns; found devices
                    // still reach the list through addDeviceEventBus.
                    mBinding.tvDeviceName.text = "搜索设备完成"
                    mBinding.loadview.visibility = View.GONE
                }
            } else {
                ReminderToast.show(this, "请稍等")
            }
        }
    }

    override fun handlerData() {
    }


    /**
     * MAIN delivery lets this handler touch the adapter; it ignores the event payload and replaces
     * list with a fresh snapshot from DeviceManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addDeviceEventBus(event: DeviceEvent) {
        list = DeviceManager.getInstance().getClingDeviceList() as ArrayList<ClingDevice>
        mAdapter.setList(list)
    }

    fun setAdapter() {
        list = DeviceManager.getInstance().getClingDeviceList() as ArrayList<ClingDevice>
        mAdapter = VideoDlnaAdapter(list)
        mBinding.rcvList.layoutManager = LinearLayoutManager(this)
        mBinding.rcvList.adapter = mAdapter
        // Picking a row makes it DeviceManager's current device, which is the only selection state
        // kept; the header then shows that device's friendly name.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            DeviceManager.getInstance().setCurrClingDevice(item)
            mBinding.tvDeviceName.text = "当前设备:" + item.device.details.friendlyName
        }
    }


}
