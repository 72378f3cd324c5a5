/*
 * Shows the DLNA devices known to the cling layer in a side or bottom panel, and hands the device
 * the user taps to an OnItemClick listener before closing. newInstance stores the layout mode in
 * the arguments, and initView reads it back. initView then registers with EventBus, starts the
 * cling service when none is running, shows the devices already known and asks for a new search.
 * Each DeviceEvent reloads the whole list from DeviceManager into the adapter, and the refresh row
 * repeats the search on demand.
 */
package com.bririfen.n1cloudlib.vlcplay.dailog

import android.os.Bundle
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrenex.common.base.BaseDialogFragment
import com.selrenex.common.tools.ReminderToast
import com.selrenex.common.tools.SizeUtils
import com.bririfen.n1cloudlib.utils.FastClickUtils
import com.bririfen.n1cloudlib.utils.LogUtil
import com.bririfen.n1cloudlib.vlcplay.adapter.DlnaDeviceAdapter
import com.bririfen.srvmap.databinding.DialogDlnaBinding
import com.yanbo.lib_screen.VApplication
import com.yanbo.lib_screen.entity.ClingDevice
import com.yanbo.lib_screen.event.DeviceEvent
import com.yanbo.lib_screen.manager.ClingManager
import com.yanbo.lib_screen.manager.DeviceManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DlnaDeviceDialog : BaseDialogFragment<DialogDlnaBinding>() {

    lateinit var mAdapter: DlnaDeviceAdapter
    private var mList: ArrayList<ClingDevice> = ArrayList()
    var listener: OnItemClick? = null
    var isFull = true//是否满屏
    /**
     * Returns the dialog itself so the listener can be chained after newInstance.
     */
    fun addItemClick(listener: OnItemClick): DlnaDeviceDialog {
        this.listener = listener
        return this
    }

    companion object {
        /**
         * The flag travels in the fragment arguments, so it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(isFull: Boolean): DlnaDeviceDialog {
            val args = Bundle()
            val fragment = DlnaDeviceDialog()
            args.putBoolean("isFull", isFull)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setAdapter() {
        mBinding.rcv.layoutManager = LinearLayoutManager(context)
        mAdapter = DlnaDeviceAdapter(mList)
        mBinding.rcv.adapter = mAdapter
        // Passes the tapped device to the listener, if one is set, and closes the dialog in the
        // same click.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            listener?.onClick(mAdapter.getItem(position))
            dismiss()
        }
    }

    /**
     * Runs on the main thread, so the adapter can be updated directly. The event's contents are
     * never read; the list is replaced with the manager's current full list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun addDeviceEventBus(event: DeviceEvent?) {
        mList = DeviceManager.getInstance().getClingDeviceList() as ArrayList<ClingDevice>
        LogUtil.logd("addDeviceEventBus = "+mList.size)
        mAdapter.setList(mList)
    }

    interface OnItemClick {
        fun onClick(device: ClingDevice)
    }


    /**
     * Places the window according to isFull. In full mode the panel slides in from the right at
     * half the screen width and full height, so a 1080 px wide screen gives a 540 px panel.
     * Otherwise it docks at the bottom, spans the full width and is 300 dp tall. The background is
     * transparent and not dimmed, and a touch outside closes the dialog.
     */
    override fun setWindow() {
        val dialog = dialog!!
        val window = dialog.window
        val dm = requireActivity().resources.displayMetrics
        val width = dm.widthPixels
        //设置dialog宽度
        if (window != null) {
            // Hides the navigation and status bars while the dialog window shows; in sticky
            // immersive mode a swipe reveals them only briefly.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY


            val width1: Int = window.decorView.width //全面屏幕可见宽度
            // Clearing the decor padding lets the width and height set below reach the window
            // edges.
            window.decorView.setPadding(0, 0, 0, 0)

            val layoutParams = window.attributes
            if (isFull) {
                layoutParams.gravity = Gravity.RIGHT

                layoutParams.windowAnimations = com.selrenex.common.R.style.rightSheet_animation
                layoutParams.width = (width * 0.5).toInt()
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            } else {
                layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

                layoutParams.windowAnimations = com.selrenex.common.R.style.bottomSheet_animation
                layoutParams.width = width * 1
                layoutParams.height = SizeUtils.dp2px(requireActivity(), 300F)
            }
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.0f)
            val dialog = this.dialog!!
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun getLayoutId(): Int {
        return com.bririfen.srvmap.R.layout.dialog_dlna
    }


    override fun initClick() {
        mBinding.imgCancel.setOnClickListener {
            dismiss()
        }
        mBinding.llRefresh.setOnClickListener {
            // When FastClickUtils.isFastClick() returns true a search runs; otherwise only the
            // wait toast is shown.
            if (FastClickUtils.isFastClick()) {
                // Runs in the fragment's lifecycleScope, so the delays below are cancelled if the
                // fragment is destroyed.
                lifecycleScope.launch {
                    mBinding.loadview.visibility = View.VISIBLE
                    mBinding.tvTips.setText("正在搜索设备...")
                    delay(500)
                    // If no cling service exists, it is started and given one more second before
                    // the search is sent.
                    if (ClingManager.getInstance().getSystemService() == null) {
                        ClingManager.getInstance().startClingService()
                        delay(1000)
                    }
                    ClingManager.getInstance().searchDevices()
                    mBinding.tvTips.setText("搜索设备完成")
                    mBinding.loadview.visibility = View.GONE
                }
            } else {
                ReminderToast.show(requireActivity(), "请稍等")
            }
        }
    }


    override fun initView() {
        // Replaces the field's default with the value passed to newInstance. The root then fills
        // the window in full mode or is 300 dp tall otherwise, matching the window heights set in
        // setWindow.
        isFull = requireArguments().getBoolean("isFull")
        if (isFull) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            mBinding.rlRoot.setLayoutParams(params)
        } else {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(requireActivity(), 300F)
            )
            mBinding.rlRoot.setLayoutParams(params)
        }
        // addDeviceEventBus uses mAdapter, which setAdapter creates at the start of the coroutine
        // below.
        EventBus.getDefault().register(this)
        VApplication.init(requireActivity().application)
        lifecycleScope.launch {
            setAdapter()
            if (ClingManager.getInstance().getSystemService() == null) {
                ClingManager.getInstance().startClingService()
            }
            val clingDeviceList = DeviceManager.getInstance().getClingDeviceList()
            // Known devices are shown at once; an empty result keeps the adapter's initial empty
            // list.
            if (clingDeviceList.isNotEmpty()) {
                mList = clingDeviceList as ArrayList<ClingDevice>
                mAdapter.setList(mList)
            }
            // This coroutine never reads the search results; after this point the list changes
            // only through addDeviceEventBus.
            delay(1000)
            ClingManager.getInstance().searchDevices()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun handlerData() {

    }


}
