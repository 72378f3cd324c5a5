/*
 * Drives a remote DLNA playback session from the phone: it shows the current title, cover, volume
 * and progress, and turns remote-control taps and seek-bar drags into calls on the shared
 * DlnaService. initView obtains that service from N1CloudInfo, starting it first if needed, and
 * either begins a new cast or only refreshes the screen for one already running. The service then
 * reports back through EventBus: ControlEvent carries duration and position, while EventBean keys
 * drive the play button, skip markers and the close and skip-ending flows. All handlers read and
 * write the service's shared fields (curVolume, curTime, curPos, mList, controlManager).
 */
package com.bririfen.n1cloudlib.vlcplay.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.selrenex.common.base.BaseActivity
import com.selrenex.common.tools.AppManager
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.utils.CenterCropRoundCornerTransform
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoPlayListDialog
import com.bririfen.n1cloudlib.vlcplay.dlna.DlnaService
import com.bririfen.n1cloudlib.vlcplay.dlna.NotificationDlnaHelper
import com.bririfen.n1cloudlib.vlcplay.view.RemoteControllerView
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivityDlnaControlBinding
import com.yanbo.lib_screen.callback.ControlCallback
import com.yanbo.lib_screen.entity.RemoteItem
import com.yanbo.lib_screen.event.ControlEvent
import com.yanbo.lib_screen.manager.ClingManager
import com.yanbo.lib_screen.manager.ControlManager
import com.yanbo.lib_screen.utils.VMDate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DlnaControlActivity : BaseActivity<ActivityDlnaControlBinding>() {
    /**
     * Assigned inside the coroutine launched by initView, so it is not ready the moment the screen
     * opens; onDestroy checks isInitialized for this reason.
     */
    lateinit var mDlnaService: DlnaService
    /**
     * Loading popup shown on DLNA_JUMP_END and dismissed on DLNA_JUMP_END_END.
     */
    lateinit var dialog: BasePopupView
    companion object {
        /**
         * Returns to a cast that is already running: flag 1 makes initView only refresh the screen
         * instead of calling setData and start again.
         */
        fun startAction(context: Context) {
            var intent = Intent(context, DlnaControlActivity::class.java)
            intent.putExtra("flag", 1)
            context.startActivity(intent)
        }
        /**
         * Starts a new cast. No flag extra is put, so initView reads the default 0 and pushes all
         * these values into the service.
         */
        fun startAction(
            context: Context,
            curPos: Int,
            videoname: String,
            devicename: String,
            path: String,
            videoType: Int,
            dbtype: Int,
            poster: String,
            seekTo: Long
        ) {
            var intent = Intent(context, DlnaControlActivity::class.java)
            intent.putExtra("curPos", curPos)
            intent.putExtra("videoname", videoname)
            intent.putExtra("devicename", devicename)
            intent.putExtra("path", path)
            intent.putExtra("videoType", videoType)
            intent.putExtra("videoType", videoType)
            intent.putExtra("dbtype", dbtype)
            intent.putExtra("poster", poster)
            intent.putExtra("seekTo", seekTo)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_dlna_control
    }

    override fun handlerData() {
    }

    /**
     * Toggles mute locally, without querying the device. Muting sends volume 0 and then writes the
     * saved level back into curVolume, so the next toggle can send that level again.
     */
    private fun setMute() {
        if (mDlnaService.isMute) {
            mDlnaService.isMute = false
            mDlnaService.setVolume(mDlnaService.curVolume)
        } else {
            mDlnaService.isMute = true
            val volume = mDlnaService.curVolume
            mDlnaService.setVolume(0)
            mDlnaService.curVolume = volume
        }
    }

    /**
     * A volume of 0 shows the mute icon in place of the number. The level is sent to the service
     * in both branches.
     */
    private fun setVolume(volume: Int) {
        if (volume == 0) {
            mBinding.imgMute.visibility = View.VISIBLE
            mBinding.llVolume.visibility = View.GONE
        } else {
            mBinding.tvVolume.text = volume.toString()
            mBinding.imgMute.visibility = View.GONE
            mBinding.llVolume.visibility = View.VISIBLE
        }
        mDlnaService.setVolume(volume)
    }

    override fun initClick() {
        // Closing also finishes any open VLCPlayerActivity through AppManager.
        mBinding.imgBack.setOnClickListener {
            finish()
            AppManager.getAppManager().finishActivity(VLCPlayerActivity::class.java)
        }
        mBinding.rc.setOnCenterButtonClickListener(object : RemoteControllerView.OnCenterButtonClickListener{
            override fun onClick(view: View) {
                // The elvis operator binds tighter than ==, so a missing controlManager compares
                // null, which matches neither state, and the tap does nothing. Only PAUSED and
                // PLAYING react.
                if (mDlnaService.controlManager?.state ?: null == ControlManager.CastState.PAUSED) {
                    mDlnaService.playCast()
                } else if (mDlnaService.controlManager?.state ?: null == ControlManager.CastState.PLAYING) {
                    mDlnaService.pauseCast()
                }
            }
        })
        mBinding.rlVolume.setOnClickListener {
            setMute()
        }
        mBinding.rc.setOnSectorClickListener(object : RemoteControllerView.OnSectorClickListener{
            override fun onClick(view: View, i: Int) {

                // Sectors 0 to 3 mean volume down, previous item, volume up and next item.
                when (i) {
                    0 ->{
                        // Steps of 10, clamped at 0. For example 5 gives -5, which becomes 0.
                        if (mDlnaService.curVolume != 0) {
                            mDlnaService.curVolume -= 10
                        }
                        if (mDlnaService.curVolume < 0) {
                            mDlnaService.curVolume = 0
                        }
                        setVolume(mDlnaService.curVolume)
                    }
                    1 ->{
                        mDlnaService.last()
                    }
                    2 ->{
                        // Steps of 10, clamped at 100. For example 95 gives 105, which becomes
                        // 100.
                        if (mDlnaService.curVolume <=100) {
                            mDlnaService.curVolume += 10
                        }
                        if (mDlnaService.curVolume > 100) {
                            mDlnaService.curVolume = 100
                        }
                        setVolume(mDlnaService.curVolume)
                    }
                    3 ->{
                        mDlnaService.next()
                    }
                }
            }
        })
        mBinding.imgQuit.setOnClickListener {
            mDlnaService.stopCast()
        }
        mBinding.imgPlayList.setOnClickListener {
            showPlayListDialog()
        }
    }

    override fun initView() {
        // getStringExtra returns null for a missing extra, and toString() turns that into the text
        // "null" rather than an empty string.
        var path = intent.getStringExtra("path").toString()
        var videoType = intent.getIntExtra("videoType", 1)
        var currentPosition = intent.getIntExtra("curPos", 0)
        var devicename = intent.getStringExtra("devicename").toString()
        var videoname = intent.getStringExtra("videoname").toString()
        var dbtype = intent.getIntExtra("dbtype",0)
        var poster = intent.getStringExtra("poster").toString()
        var seekTo = intent.getLongExtra("seekTo",0)
        // flag is 0 for the detailed startAction and 1 for the one that resumes a cast.
        var flag = intent.getIntExtra("flag",0)
        lifecycleScope.launch {
            var service = N1CloudInfo.mDlnaService
            if (service != null) {
                mDlnaService = service
                if (flag == 0) {
                    // New cast: parameters are cleared before the new item is set and playback
                    // starts.
                    mDlnaService.resetParms()
                    mDlnaService.setData(currentPosition, videoname, devicename, path, videoType, dbtype, poster, seekTo)
                    mDlnaService.start()
                    mDlnaService.isSend = true
                    showName()
                    showCover()
                } else {
                    // Resuming: the service keeps its state, so only the skip marks, volume and
                    // labels are redrawn.
                    setSeekPoint()
                    mBinding.tvVolume.text = mDlnaService.curVolume.toString()
                    mDlnaService.isSend = true
                    showName()
                    showCover()
                }
            } else {
                // No service yet. On Android O and later it must be started as a foreground
                // service.
                var it = Intent(this@DlnaControlActivity, DlnaService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(it)
                } else {
                    startService(it)
                }
                // Relies on the started service having stored itself in N1CloudInfo within this
                // second. The read on the next line has no null check.
                delay(1000)
                mDlnaService = N1CloudInfo.mDlnaService
                mDlnaService.setData(currentPosition, videoname, devicename, path, videoType, dbtype, poster, seekTo)
                mDlnaService.start()
                // The notification is set up only on this path, where the service was just
                // created.
                NotificationDlnaHelper.initNotification(N1CloudInfo.mDlnaService)
                mDlnaService.isSend = true
                showName()
                showCover()
            }
        }
        dialog = XPopup.Builder(this)
            .dismissOnBackPressed(true) // 按返回键是否关闭弹窗
            .isLightNavigationBar(true)
            .asLoading("跳过片尾中...")
        // Set up immediately, while mDlnaService may still be unset. Its handlers use the service
        // only on user input.
        setProgressSeekListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with isSend = true in initView, so the service stops pushing updates once this
        // screen is gone.
        if (::mDlnaService.isInitialized) {
            mDlnaService.isSend = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(message:ControlEvent) {
        // An event may carry only one of the two infos. Only the AVTransport info is used here.
        var tempAvtInfo = message.getAvtInfo()

        var tempRcInfo = message.getRcInfo()

        if (tempAvtInfo != null) {
            if (!TextUtils.isEmpty(tempAvtInfo.mediaDuration)) {
                mBinding.tvTimeTotal.text = tempAvtInfo.mediaDuration
                // The bar's max is the parsed duration string, e.g. "01:30:00" parsed by VMDate.
                mBinding.sbMediacontrollerProgress.max =
                    VMDate.fromTimeString(tempAvtInfo.mediaDuration).toInt()
            }
            if (!TextUtils.isEmpty(tempAvtInfo.timePosition)) {
                // Progress comes from the service's curTime, not from the timePosition text, which
                // is only used for the label.
                mBinding.sbMediacontrollerProgress.progress = mDlnaService.curTime
                mBinding.tvTimeCurrent.text = tempAvtInfo.timePosition
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Register and unregister pair with onStart and onStop, so events reach this screen only
        // while it is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playEvent(event: EventBean<String>) {
        when(event.key) {
            "DLNA_CHECK_PLAY_STATE" -> {
                // Shows the pause icon while playing and the play icon in every other state,
                // including when there is no controlManager.
                showPlayBtn(mDlnaService.controlManager?.state ?: null == ControlManager.CastState.PLAYING)
            }
            "DLNA_FIRST" -> {
                // Sent when the service has its first data ready. The whole screen is redrawn from
                // the service state.
                mBinding.tvVolume.text = mDlnaService.curVolume.toString()
                setSeekPoint()
                showName()
                showCover()
            }
            "DLNA_STOP_CAST" -> {
                lifecycleScope.launch {
                    // Blocks the screen for one second while the service stops, then closes it.
                    var load = XPopup.Builder(this@DlnaControlActivity)
                        .dismissOnBackPressed(true) // 按返回键是否关闭弹窗
                        .isLightNavigationBar(true)
                        .asLoading(null)
                        .show()
                    stopService(Intent(this@DlnaControlActivity, DlnaService::class.java))
                    delay(1000)
                    load.dismiss()
                    finish()
                }
            }
            "DLNA_JUMP_END" -> {
                dialog.show()
            }
            "DLNA_JUMP_END_END" -> {
                dialog.dismiss()
            }
        }
    }

    fun setSeekPoint() {
        // Marks need a positive duration. Returning early also avoids dividing by zero below.
        if (mDlnaService.curDuration<=0) {
            return
        }
        val totalTimeStart = mDlnaService.curDuration
        var start = 0
        var end = 0
        if (mDlnaService.jumpStart != 0L) {
            val startTimeStart = mDlnaService.jumpStart
            // Start mark as a whole percent of the duration. With duration 3600 and jumpStart 90,
            // 90/3600*100 = 2.5, which truncates to 2.
            start = (startTimeStart.toFloat() / totalTimeStart * 100).toInt()
        }
        if (mDlnaService.jumpEnd != 0L) {
            // End mark sits jumpEnd before the end. With duration 3600 and jumpEnd 120,
            // 3480/3600*100 = 96.6, which truncates to 96.
            val endTimeEnd = totalTimeStart - mDlnaService.jumpEnd
            end = (endTimeEnd.toFloat() / totalTimeStart * 100).toInt()
        }
        val points = ArrayList<Int>()
        // A zero percent means no mark, so an offset that truncates to 0 is left out as well.
        if (start != 0) {
            points.add(start)
        }
        if (end != 0) {
            points.add(end)
        }
        // Old marks are cleared first, so a repeated call, e.g. from DLNA_FIRST, does not stack
        // marks.
        mBinding.sbMediacontrollerProgress.clearMarkPositions()
        mBinding.sbMediacontrollerProgress.setMarkPositions(points)
    }

    fun showCover() {
        if (mDlnaService.poster.length == 0) {
            return
        }
        // A dbtype above 2 chooses the slpmdb backdrop folder. Values up to 2 use the tmdb folder.
        var tempCapPath = if (mDlnaService.dbtype > 2) {
            "/usb1/.slpmdb/poster/slpmdb/backdrop/"
        } else {
            "/usb1/.slpmdb/poster/tmdb/backdrop/"
        }
        var coverUrl = N1CloudInfo.getPlayCoverUrl() + tempCapPath + mDlnaService.poster
        // Falls back to the placeholder when loading fails, and rounds the corners of the cropped
        // image.
        Glide.with(this)
            .load(coverUrl) // 封面图片资源
            .error(R.drawable.video_placehold) // 错误占位图
            .centerCrop()
            .apply(
                RequestOptions.bitmapTransform(
                    CenterCropRoundCornerTransform(10)
                )
            )
            .into(mBinding.imgCover)
    }

    fun showName() {
        // Returns early when the list is empty or curPos is past its end, before curData is read.
        if (mDlnaService.mList.isEmpty()) {
            return
        }
        if (mDlnaService.curPos >= mDlnaService.mList.size) {
            return
        }
        mBinding.tvName.text = mDlnaService.curData.name
        // Selecting the TextView lets a marquee ellipsize scroll long names.
        mBinding.tvName.isSelected = true
    }

    fun showPlayBtn(status: Boolean) {
        var state = if (status) {
            BitmapFactory.decodeResource(resources, R.drawable.ic_video_opt_pause)
        } else {
            BitmapFactory.decodeResource(resources, R.drawable.ic_video_opt_play)
        }
        mBinding.rc.setCenterButtonImage(state)
    }

    fun showPlayListDialog() {
        var videoPlayListDialog = VideoPlayListDialog.newInstance()
        videoPlayListDialog.setData(false, mDlnaService.curPos, mDlnaService.mList,mDlnaService.videoType);
        videoPlayListDialog.show(supportFragmentManager,"")
        videoPlayListDialog.listener = (object : VideoPlayListDialog.OnBtnClick{
            override fun onClick(position: Int) {
                // The current cast is stopped before switching. resetPlay runs on success and on
                // error, so a failed stop does not block the change.
                if (mDlnaService.controlManager != null) {
                    mDlnaService.controlManager?.stopCast(object : ControlCallback {
                        override fun onSuccess() {
                            resetPlay(position)
                        }

                        override fun onError(code: Int, msg: String) {
                            resetPlay(position)
                        }

                    })
                } else {
                    resetPlay(position)
                }
            }

        })
    }

    /**
     * 设置进度条监听事件
     */
    private fun setProgressSeekListener() {
        mBinding.sbMediacontrollerProgress
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Fires for drags and for progress set by onEventBus, so the time label follows
                // both.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    mBinding.tvTimeCurrent
                        .text = VMDate.toTimeString(
                        progress
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // The seek is sent only when the finger lifts, using the same units as the
                    // bar's progress.
                    mDlnaService.curTime = (seekBar.progress)

                    mBinding.tvTimeCurrent.text =
                        VMDate.toTimeString(
                            mDlnaService.curTime
                    )
                    mDlnaService.seekCast(mDlnaService.curTime)
                }
            })
    }

    /**
     * position must be a valid index into mList. The lookup below throws otherwise.
     */
    fun resetPlay(position: Int) {
        // Runs on IO. The UI change hops to Main, while the service calls stay on the background
        // thread.
        lifecycleScope.launch(Dispatchers.IO) {
            mDlnaService.curPos = position
            withContext(Dispatchers.Main) { mBinding.tvName.text = mDlnaService.mList[mDlnaService.curPos].name }
            mDlnaService.resetParms()
            mDlnaService.handlerDlnaUrl()
            var instance = ControlManager.getInstance()
            mDlnaService.controlManager = instance
            // Only the URL from handlerDlnaUrl is filled in. Every other field is left empty or 0.
            var remoteInfo = RemoteItem(
                "",
                "",
                "",
                0,
                "",
                "",
                mDlnaService.dlnaUrl
            )
            ClingManager.getInstance().setRemoteItem(remoteInfo,mDlnaService.controlManager)
            // The state is marked STOPED before the new item starts, so a centre-button tap during
            // the switch neither plays nor pauses.
            mDlnaService.controlManager?.state = ControlManager.CastState.STOPED
            delay(1000)
            // Waits one second after handing over the new item before asking the device for
            // playback info.
            mDlnaService.getPlayInfo()
        }
    }
}
