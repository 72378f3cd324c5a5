/*
 * Controls playback that runs inside HdmiService and shows its state on screen. On start it either
 * reuses the service held in N1CloudInfo or starts the service, waits, then picks it up, and
 * passes it the play data from the intent. Seek bar, remote-wheel and button input is forwarded to
 * service methods, and the service's EventBus events are applied back to the views. Service fields
 * such as mPlayState, curVolume, isMute and mTotalTime are read and written directly from here.
 * isSend is set true once the service is bound and false in onDestroy.
 */
package com.bririfen.n1cloudlib.vlcplay.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.selrenex.common.base.BaseActivity
import com.selrenex.common.tools.AppManager
import com.selrenex.common.tools.LogUtil
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.VideoPlayerListData
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.state.PlayState
import com.bririfen.n1cloudlib.utils.CenterCropRoundCornerTransform
import com.bririfen.n1cloudlib.utils.TimeUtils
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoPlayListDialog
import com.bririfen.n1cloudlib.vlcplay.hdmi.HdmiService
import com.bririfen.n1cloudlib.vlcplay.hdmi.NotificationHDMIHelper
import com.bririfen.n1cloudlib.vlcplay.view.RemoteControllerView
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivityHdmiBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HdmiActivity : BaseActivity<ActivityHdmiBinding>() {

    /**
     * Assigned only inside the coroutine in initView, so any listener or event handler that runs
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var mHdmiService: HdmiService
    /**
     * Loading popup that is shown on HDMI_JUMP_END and dismissed on HDMI_JUMP_END_END.
     */
    lateinit var dialog: BasePopupView

    companion object {
        /**
         * Sets flag to 1, which initView treats as attaching to a service that is already playing;
         * no play data is passed.
         */
        fun startAction(context: Context) {
            val intent = Intent(context, HdmiActivity::class.java)
            intent.putExtra("flag", 1)
            context.startActivity(intent)
        }

        /**
         * No flag is put here, so initView reads flag as 0 and, if a service exists, resets it and
         * restarts it with this data.
         */
        fun startAction(
            context: Context,
            curPos: Int,
            videoType: Int,
            dbtype: Int,
            poster: String,
            seekTo: Long
        ) {
            val intent = Intent(context, HdmiActivity::class.java)
            intent.putExtra("curPos", curPos)
            intent.putExtra("videoType", videoType)
            intent.putExtra("dbtype", dbtype)
            intent.putExtra("poster", poster)
            intent.putExtra("seekTo", seekTo)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hdmi
    }


    override fun initClick() {
        mBinding.sbMediacontrollerProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Progress uses the same units as the service times, because HDMI_TIMER sets both max
            // and progress from mTotalTime and mCurrentTime.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mBinding.tvTimeCurrent.setText(TimeUtils.parseString(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                LogUtil.logd("onStopTrackingTouch")
                // With no known duration the bar has no valid range yet, so the seek is dropped.
                if (mHdmiService.mTotalTime == 0) {
                    return
                }
                var progress = mBinding.sbMediacontrollerProgress.progress
                mHdmiService.playerSeekto(progress)
            }
        })
        mBinding.rc.setOnCenterButtonClickListener(object : RemoteControllerView.OnCenterButtonClickListener {
            override fun onClick(view: View) {
                // The state is written to the service before the player call, so later clicks see
                // the requested state at once. In the initialization state the button starts
                // playback instead of toggling.
                if (mHdmiService.mPlayState == PlayState.playing) {
                    mHdmiService.mPlayState = PlayState.pause
                    mHdmiService.playerPause()
                } else if (mHdmiService.mPlayState == PlayState.pause) {
                    mHdmiService.mPlayState = PlayState.playing
                    mHdmiService.playerResume()
                } else if (mHdmiService.mPlayState == PlayState.initialization) {
                    play()
                }
            }
        })
        mBinding.rc.setOnSectorClickListener(object : RemoteControllerView.OnSectorClickListener {
            override fun onClick(view: View, sector: Int) {
                // Sector 1 is previous, 3 is next, 2 raises the volume and 0 lowers it.
                when (sector) {
                    1 -> playBefore()
                    3 -> playNext()
                    2 -> {
                        // Steps of 10 are clamped to 100. For example 95 becomes 105 and then 100,
                        // and 100 becomes 110 and then 100 again.
                        if (mHdmiService.curVolume <= 100) {
                            mHdmiService.curVolume += 10
                        }
                        if (mHdmiService.curVolume >= 100) {
                            mHdmiService.curVolume = 100
                        }
                        setVolume(mHdmiService.curVolume)
                    }
                    0 -> {
                        // Lowering is clamped to 0, so 5 becomes -5 and then 0.
                        if (mHdmiService.curVolume != 0) {
                            mHdmiService.curVolume -= 10
                        }
                        if (mHdmiService.curVolume <= 0) {
                            mHdmiService.curVolume = 0
                        }
                        setVolume(mHdmiService.curVolume)
                    }
                }
            }
        })
        mBinding.imgBack.setOnClickListener {
            // Back closes this screen and VLCPlayerActivity but leaves the service playing.
            // Reopening through the flag variant reattaches to it.
            finish()
            AppManager.getAppManager().finishActivity(VLCPlayerActivity::class.java)
        }
        mBinding.imgQuit.setOnClickListener {
            // The player and timer are stopped before quit() saves play info and stops the
            // service.
            mHdmiService.playerStop()
            mHdmiService.stopTimer()
            quit()
        }
        mBinding.rlVolume.setOnClickListener {
            // Muting sends 0 to the player but keeps curVolume, so unmuting restores the previous
            // level.
            if (mHdmiService.isMute) {
                mHdmiService.isMute=false
                setVolume(mHdmiService.curVolume)
            } else {
                mHdmiService.isMute=true
                setVolume(0)
            }
        }
        mBinding.imgPlayList.setOnClickListener { showPlayListDialog() }
    }

    private fun setVolume(volume: Int) {
        // Nothing happens, not even a view change, until media info is loaded.
        if (mHdmiService.curMediaInfo == null) {
            return
        }
        if (volume == 0) {
            mBinding.imgMute.visibility = View.VISIBLE
            mBinding.llVolume.visibility = View.GONE
        } else {
            // The label shows curVolume, not the argument, so it still shows the stored level.
            mBinding.tvVolume.setText(mHdmiService.curVolume.toString())
            mBinding.imgMute.visibility = View.GONE
            mBinding.llVolume.visibility = View.VISIBLE
        }
        mHdmiService.playerSetVolume(volume.toString())
    }

    private fun play() {
        mHdmiService.play()
    }

    private fun playBefore() {
        mHdmiService.playBefore()
    }

    private fun playNext() {
        mHdmiService.playNext()
    }

    override fun handlerData() {

    }


    override fun initView() {
        // When launched through the flag variant, the play data falls back to these defaults and
        // is not used, because that branch never calls setData.
        val curPos = intent.getIntExtra("curPos", 0)
        val videoType = intent.getIntExtra("videoType", 1)
        var dbtype = intent.getIntExtra("dbtype", 0)
        var poster = intent.getStringExtra("poster").toString()
        val seekTo = intent.getLongExtra("seekTo", 0)
        val flag = intent.getIntExtra("flag", 0)

        EventBus.getDefault().register(this)

        // Runs as a coroutine because the path that starts the service has to suspend while it
        // comes up.
        lifecycleScope.launch {
            if (N1CloudInfo.mHdmiService != null) {
                mHdmiService = N1CloudInfo.mHdmiService!!
                // Flag 0 means new play data, which replaces whatever the running service was
                // playing.
                if (flag == 0) {
                    //重置参数并开始播放
                    mHdmiService.resetParms()
                    mHdmiService.setData(curPos, videoType, dbtype, poster, seekTo)
                    mHdmiService.start()
                    mHdmiService.isSend = true
                    showCover()
                    showName()
                } else {
                    //已经有服务正在播放
                    setSeekPoint()
                    mBinding.tvVolume.setText(mHdmiService.curVolume.toString())
                    mHdmiService.isSend = true
                    showCover()
                    showName()
                }
            } else {
                //启动服务
                var intent = Intent(this@HdmiActivity, HdmiService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this@HdmiActivity.startForegroundService(intent)
                } else {
                    this@HdmiActivity.startService(intent)
                }
                // Waits one second and assumes the service has placed itself in
                // N1CloudInfo.mHdmiService by then; the !! throws if it has not.
                delay(1000)
                mHdmiService = N1CloudInfo.mHdmiService!!
                mHdmiService.setData(curPos, videoType, dbtype, poster, seekTo)
                mHdmiService.start()
                //初始化通知栏
                NotificationHDMIHelper.initNotification(N1CloudInfo.mHdmiService!!)
                mHdmiService.isSend = true
                showCover()
                showName()
            }
        }
        // Selection is what lets a TextView scroll a long name as a marquee, if its layout uses
        // marquee ellipsizing.
        mBinding.tvName.isSelected = true

        // Built once here and reused for every skip-ending event.
        dialog =
            XPopup.Builder(this).dismissOnBackPressed(true).isLightNavigationBar(true)
                .asLoading("跳过片尾中...")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The guard covers an activity that is destroyed before the coroutine has assigned the
        // service.
        if (::mHdmiService.isInitialized) {
            mHdmiService.isSend = false
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly. Each key maps to one
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playEvent(event: EventBean<String>) {
        when (event.key) {
            "HDMI_TIMER" -> {
                mBinding.tvTimeCurrent.setText(TimeUtils.parseString(mHdmiService.mCurrentTime))
                mBinding.tvTimeTotal.setText(TimeUtils.parseString(mHdmiService.mTotalTime))
                // The max is reset on every tick so the bar follows the duration once it becomes
                // known.
                mBinding.sbMediacontrollerProgress.max = mHdmiService.mTotalTime
                mBinding.sbMediacontrollerProgress.progress = mHdmiService.mCurrentTime
            }
            "HDMI_CHECK_PLAY_STATE" -> {
                showPlayBtn(mHdmiService.mPlayState == PlayState.playing)
            }
            "HDMI_FIRST" -> {
                // Sent when new media starts, so the skip marks, cover, name and volume are all
                // refreshed together.
                setSeekPoint()
                showCover()
                showName()
                mBinding.tvVolume.setText(mHdmiService.curVolume.toString())
            }
            "HDMI_JUMP_END" -> dialog.show()
            "HDMI_JUMP_END_END" -> dialog.dismiss()
        }
    }


    /**
     * Marks the skip points as a percentage of the total duration. For example, with total 2000,
     * jumpStart 100 and jumpEnd 200, the start mark is 100/2000*100 = 5 and the end mark is
     * (2000-200)/2000*100 = 90.
     */
    fun setSeekPoint() {
        if (mHdmiService.mTotalTime <= 0)
            return
        val mTotalTime = mHdmiService.mTotalTime
        var start = 0
        var end = 0
        if (mHdmiService.jumpStart != 0L) {
            start = (mHdmiService.jumpStart.toFloat() / mTotalTime * 100).toInt()
        }
        if (mHdmiService.jumpEnd != 0L) {
            end = ((mTotalTime - mHdmiService.jumpEnd).toFloat() / mTotalTime * 100).toInt()
        }
        val list = ArrayList<Int>()
        // A mark that works out to 0 is left out, so the list can hold zero, one or two entries.
        if (start != 0) {
            list.add(start)
        }
        if (end != 0) {
            list.add(end)
        }
        // Old marks are cleared first so the marks from the previous media do not remain.
        mBinding.sbMediacontrollerProgress.clearMarkPositions()
        mBinding.sbMediacontrollerProgress.setMarkPositions(list)
    }

    fun showCover() {
        // With no poster the current image is kept.
        if (mHdmiService.poster.isEmpty())
            return
        // A dbtype above 2 selects the slpmdb backdrop folder; otherwise the tmdb folder is used.
        val mStrRight =
            if (mHdmiService.dbtype > 2)
                "/usb1/.slpmdb/poster/slpmdb/backdrop/"
            else
                "/usb1/.slpmdb/poster/tmdb/backdrop/"
        val url = N1CloudInfo.getPlayCoverUrl() + mStrRight + mHdmiService.poster
        LogUtil.logd("poster $url")
        // A failed load shows the placeholder. The cover is center-cropped with corners rounded to
        // 10.
        Glide.with(this@HdmiActivity).load(url)
            .error(R.drawable.video_placehold)
            .centerCrop()
            .apply(RequestOptions.bitmapTransform(CenterCropRoundCornerTransform(10)))
            .into(mBinding.imgCover)
    }

    fun showPlayBtn(state: Boolean) {
        var bitmap: Bitmap
        // True means playing, so the center button shows the pause icon.
        if (state) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_video_opt_pause);
        } else {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_video_opt_play);
        }
        mBinding.rc.setCenterButtonImage(bitmap)
    }

    fun showPlayListDialog() {
        val dialog: VideoPlayListDialog =
            VideoPlayListDialog.newInstance()
        // The playlist dialog is fed the service's current list, position and video type.
        dialog.setData(
            false,
            mHdmiService.curPos,
            mHdmiService.mList,
            mHdmiService.videoType
        )
        dialog.show(getSupportFragmentManager(), "")
        // The listener is set after show(), so it is only in place for clicks made after this line
        // runs.
        dialog.listener = (object : VideoPlayListDialog.OnBtnClick {
            override fun onClick(position: Int) {
                // Choosing an item moves curPos and shows that item's name right away, then resets
                // the service parameters and calls shareFile.
                mHdmiService.curPos = position
                mBinding.tvName.setText((mHdmiService.mList.get(mHdmiService.curPos) as VideoPlayerListData).name)
                mHdmiService.resetParms()
                mHdmiService.shareFile()
            }
        })
    }


    fun quit() {
        // Saves play info, shows a loading popup for one second, then stops the service and closes
        // the screen.
        lifecycleScope.launch {
            mHdmiService.setPlayInfo()
            val loading = XPopup.Builder(this@HdmiActivity)
                .dismissOnBackPressed(true).isLightNavigationBar(true)
                .asLoading(null).show()
            delay(1000)
            stopService(Intent(this@HdmiActivity, HdmiService::class.java))
            loading.dismiss()
            finish()
        }
    }

    fun showName(){
        mBinding.tvName.setText(mHdmiService.getCurData().name)
    }


}
