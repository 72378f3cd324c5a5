/*
 * Shows a full-screen bottom dialog that remote-controls playback of a list of media items on a TV
 * player over HTTP. Each control sends JSON to N1CloudInfo.getTvHttpUrl(). The JSON is built from
 * getParamsMap plus a "cmd" name and an optional one-element "params" array. Replies then update
 * mPlayState and the views. Starting an item runs boardPlay, then playerGetinfo one second later;
 * that call stores curMediaInfo and starts a one-second Timer whose ticks advance the shown
 * position on a main-thread handler. The list comes from newInstance's arguments, read in
 * initView, or from setData. The seekbar volume, seek, track and channel controls do nothing until
 * an info reply has set curMediaInfo.
 */
package com.bririfen.n1cloudlib.vlcplay.dailog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import com.google.gson.Gson
import com.selrenex.common.base.BaseDialogFragment
import com.selrenex.common.http.HttpHelper
import com.selrenex.common.http.MySubscriber
import com.selrenex.common.http.RxHelper
import com.selrenex.common.tools.LogUtil
import com.selrenex.common.tools.ReminderToast
import com.bririfen.n1cloudlib.bean.CloudAudioData
import com.bririfen.n1cloudlib.bean.CloudObjectData
import com.bririfen.n1cloudlib.bean.CloudVideoData
import com.bririfen.n1cloudlib.bean.HdmiPlayerInfoBean
import com.bririfen.n1cloudlib.bean.HdmiPlayerInfoBeanMaininfo
import com.bririfen.n1cloudlib.bean.VideoPlayerListData
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.state.PlayState
import com.bririfen.n1cloudlib.utils.TimeUtils
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.DialogHdmiBinding
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * Holds the play queue, the position in it, the last player info reply and the local play clock;
 * all views are reached through mBinding.
 */
class HdmiDialog : BaseDialogFragment<DialogHdmiBinding>() {

    /**
     * Last maininfo from a PLAYERGETINFO reply; null until one arrives, and seek, setVolume,
     * setAudioTrack and setAudioChannel return early while it is null.
     */
    private var curMediaInfo: HdmiPlayerInfoBeanMaininfo? = null
    /**
     * Index into mList of the current item; -1 means nothing is chosen, so initView does not start
     * playback. initView and setData set it to 0.
     */
    private var curPos = -1
    private var mList: List<VideoPlayerListData> = ArrayList()
    /**
     * Local play state that gates the play buttons and the timer ticks; click handlers and player
     * replies move it between initialization, playing, pause and changing.
     */
    private var mPlayState = PlayState.initialization
    /**
     * Message code that the timer posts and the handler checks; onDestroyView removes pending
     * messages with this code.
     */
    private val TIMER: Int = 100
    var mCurrentTime: Int = 0 //当前播放的时间，in msecond
    /**
     * Total length in milliseconds, taken from total_time; each tick clamps mCurrentTime to it.
     */
    var mTotalTime = 0
    /**
     * Runs on the main looper because TimerTask.run executes on the Timer's own thread, and the
     * views may only be touched from the main thread.
     */
    private val mHandler: Handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == TIMER) {
                    // Ticks that arrive while paused or initializing are ignored, so the shown
                    // position holds still even if the timer keeps running.
                    if (mPlayState == PlayState.playing) {
                        try {
                            // Advances one second per tick as a local estimate; the position is
                            // re-synced with the player only by setCurrentTime after an info
                            // reply, or by a seek reply.
                            mCurrentTime += 1000
                            if (mCurrentTime > mTotalTime) {
                                mCurrentTime = mTotalTime
                            }
                            mBinding.tvPrgs.text =
                                TimeUtils.parseString(mCurrentTime / 1000) + "/" + TimeUtils.parseString(
                                    mTotalTime / 1000
                                )

                            // Example: 30000 of 120000 ms gives 25. If mTotalTime is 0 the
                            // division throws and the catch logs it, so the text set above stays
                            // and the bar keeps its old value.
                            var percent: Int = mCurrentTime * 100 / mTotalTime
                            if (percent < 0) {
                                percent = 0
                            } else if (percent > 100) {
                                percent = 100

                            }
                            mBinding.viewSuspendPlaytime.progress = percent
                            // Once the end is reached the timer is cancelled and the display stops
                            // at total/total; a later startTimer creates a fresh Timer.
                            if (percent == 100) {
                                stopTimer()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }


    override fun getLayoutId(): Int {
        return R.layout.dialog_hdmi
    }

    /**
     * Arguments take precedence over setData: when they are present, the list under "list"
     * replaces mList and playback restarts at index 0.
     */
    override fun initView() {
        if (arguments != null) {
            mList = requireArguments().getSerializable("list") as ArrayList<VideoPlayerListData>
            curPos = 0
            mPlayState = PlayState.initialization
        }
        // Playback starts at once only when there is a list and a position; the stream reply then
        // drives the rest of the flow.
        if (!mList.isEmpty() && curPos != -1) {
            play(mList[curPos])
        }
    }

    override fun initClick() {
        mBinding.seekbarPlayvolume.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Volume is applied only when the finger is lifted, so one drag sends a single command
            // rather than one per step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val process: Int = mBinding.seekbarPlayvolume.progress
                setVolume(process)
            }
        })

        mBinding.viewSuspendPlaytime.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                LogUtil.logd("onStopTrackingTouch")
                if (curMediaInfo == null) {
                    return
                }
                val cur = mBinding.viewSuspendPlaytime.progress
                val totalTime = curMediaInfo!!.total_time
                // Maps the bar percent to player time: progress 40 with total_time 300000 gives
                // 120000, which is sent as the PLAYERSEEKTO parameter.
                val time = cur * totalTime / 100
                playerSeekto(time.toString())
            }
        })

        // Flips the state before any reply. From playing it sets pause and sends PLAYERPAUSE,
        // whose error restores playing. From pause it sets playing and sends the current item
        // again through play. From initialization it plays the current item without changing the
        // state, which boardPlay's reply then sets.
        mBinding.imgPlayer.setOnClickListener {
            if (mPlayState == PlayState.playing) {
                mPlayState = PlayState.pause
                mBinding.imgPlayer.setImageResource(R.drawable.ic_control_player)
                mBinding.checkedtextviewPlay.setImageResource(R.drawable.ic_control_player)
                playerPause()
            } else if (mPlayState == PlayState.pause) {
                mPlayState = PlayState.playing
                mBinding.imgPlayer.setImageResource(R.drawable.ic_control_pause)
                mBinding.checkedtextviewPlay.setImageResource(R.drawable.ic_control_pause)
                play(mList[curPos])
            } else if (mPlayState == PlayState.initialization) {
                mBinding.imgPlayer.setImageResource(R.drawable.ic_control_pause)
                mBinding.checkedtextviewPlay.setImageResource(R.drawable.ic_control_pause)
                play(mList[curPos])
            }
        }
        mBinding.imgPicLast.setOnClickListener {
            playBefore()
        }
        mBinding.imgPicNext.setOnClickListener {
            playNext()
        }
        // Unlike imgPlayer, this button uses PLAYERRESUME from pause and holds the state at
        // changing while the request is in flight.
        mBinding.checkedtextviewPlay.setOnClickListener {
            if (mPlayState == PlayState.playing) {
                // Neither play button handles changing, so further taps do nothing until the pause
                // or resume reply, or its error, sets pause or playing.
                mPlayState = PlayState.changing
                mBinding.imgPlayer.setImageResource(R.drawable.ic_control_player)
                mBinding.checkedtextviewPlay.setImageResource(R.drawable.ic_control_player)
                playerPause()
            } else if (mPlayState == PlayState.pause) {
                mPlayState = PlayState.changing
                mBinding.imgPlayer.setImageResource(R.drawable.ic_control_pause)
                mBinding.checkedtextviewPlay.setImageResource(R.drawable.ic_control_pause)
                playerResume()
            } else if (mPlayState == PlayState.initialization) {
                mBinding.imgPlayer.setImageResource(R.drawable.ic_control_pause)
                mBinding.checkedtextviewPlay.setImageResource(R.drawable.ic_control_pause)
                play(mList[curPos])
            }
        }
        mBinding.checkedtextviewNextmusic.setOnClickListener {
            playNext()
        }
        mBinding.checkedtextviewLastmusic.setOnClickListener {
            playBefore()
        }
        // Stops the stream on the player and the local ticking, then closes without waiting for
        // the reply.
        mBinding.chechedtextviewStopPlay.setOnClickListener {
            playerStop()
            stopTimer()
            this@HdmiDialog.dismiss()

        }
        // The button stays disabled until playerGetinfo's success path enables it again after the
        // track change and the info refresh.
        mBinding.checkedtextviewAudioTrack.setOnClickListener {
            mBinding.checkedtextviewAudioTrack.setEnabled(false)
            setAudioTrack()
        }

        mBinding.checkedtextviewStereo.setOnClickListener {
            mBinding.checkedtextviewStereo.setEnabled(false)
            setAudioChannel()
        }

        // Steps down by 5 and stops at 0: progress 3 is raised to 5 and then becomes 0. It calls
        // playerSetVolume directly, so unlike setVolume it needs no curMediaInfo and does not
        // update clickability.
        mBinding.viewSuspendVolumeSmall.setOnClickListener {
            var progress = mBinding.seekbarPlayvolume.progress
            if (progress == 0) {
                return@setOnClickListener
            }
            if (progress < 5) {
                progress = 5
            }
            progress -= 5
            mBinding.seekbarPlayvolume.progress = progress
            playerSetVolume(progress.toString())
        }

        // Steps up by 5 and stops at 100: progress 97 is lowered to 95 and then becomes 100.
        mBinding.viewSuspendVolumeBig.setOnClickListener {
            var progress = mBinding.seekbarPlayvolume.progress
            if (progress == 100) {
                return@setOnClickListener
            }
            if (progress > 95) {
                progress = 95
            }
            progress += 5
            mBinding.seekbarPlayvolume.progress = progress
            playerSetVolume(progress.toString())

        }

    }

    override fun handlerData() {

    }

    /**
     * Shows the video area for audio and video items and the picture area for any other kind of
     * data.
     */
    private fun updateView(data: CloudObjectData) {
        if (data is CloudAudioData) {
            mBinding.rlPic.visibility = View.GONE
            mBinding.rlVideo.visibility = View.VISIBLE
        } else if (data is CloudVideoData) {
            mBinding.rlPic.visibility = View.GONE
            mBinding.rlVideo.visibility = View.VISIBLE
        } else {
            mBinding.rlPic.visibility = View.VISIBLE
            mBinding.rlVideo.visibility = View.GONE
        }
    }

    /**
     * At the last index it only shows a toast; otherwise it moves curPos forward and sends the new
     * item.
     */
    private fun playNext() {
        if (mList.size == curPos + 1) {
            ReminderToast.show(mContext, R.string.the_last_one)
            return
        }
        curPos += 1
        play(mList[curPos])
    }

    /**
     * At index 0 it only shows a toast; otherwise it moves curPos back and sends that item.
     */
    private fun playBefore() {
        if (curPos == 0) {
            ReminderToast.show(mContext, R.string.the_first_one)
            return
        }
        curPos -= 1
        play(mList[curPos])
    }

    /**
     * Resets the progress display to zero and disables seeking until the next info reply enables
     * it, then asks the player to stream the item's boxPath.
     */
    private fun play(data: VideoPlayerListData?) {
        if (data == null) {
            return
        }
        mBinding.viewSuspendPlaytime.setEnabled(false)
        mBinding.tvPrgs.text = TimeUtils.parseString(0) + "/" + TimeUtils.parseString(0)
        mBinding.viewSuspendPlaytime.progress = 0
        mBinding.tvName.text = data.name
        boardPlay(data.boxPath)

    }

    /**
     * Fetches the player's state. It runs one second after a stream starts and after each track or
     * channel change. Its reply is the only place curMediaInfo is set and the seek, stereo and
     * track controls are enabled.
     */
    private fun playerGetinfo() {
        val map = getParamsMap()
        map["cmd"] = "PLAYERGETINFO"
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String?>() {
                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(mContext, msg)
                }

                override fun _onNext(t: String?) {
                    // Parses the raw string reply; a reply without maininfo leaves curMediaInfo
                    // null and returns here, so those controls stay disabled.
                    val baseBean = Gson().fromJson(t, HdmiPlayerInfoBean::class.java)
                    curMediaInfo = baseBean.maininfo

                    if (curMediaInfo == null) {
                        return
                    }
                    // A total_time of 0 resets the state to initialization, so setCurrentTime
                    // skips its division and timer ticks do nothing.
                    if (curMediaInfo!!.total_time == 0) {
                        mPlayState = PlayState.initialization
                    }
                    mBinding.viewSuspendPlaytime.setEnabled(true)
                    mBinding.seekbarPlayvolume.progress = curMediaInfo!!.volume
                    // Must run before startTimer, because the first tick fires with no delay and
                    // should advance from the player's position rather than the previous one.
                    setCurrentTime()
                    startTimer()
                    mBinding.checkedtextviewStereo.text = getChStr(curMediaInfo!!.ch)
                    mBinding.checkedtextviewStereo.setEnabled(true)
                    mBinding.checkedtextviewAudioTrack.setText("音轨" + curMediaInfo!!.audio_track_idx)
                    mBinding.checkedtextviewAudioTrack.setEnabled(true)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Maps channel codes 0 to 3 to fixed labels and any other code to an empty string;
     * setAudioChannel cycles through the same four codes.
     */
    private fun getChStr(ch: Int): String {
        return when (ch) {
            0 -> {
                "立体声"
            }
            1 -> {
                "左声道"
            }
            2 -> {
                "右声道"
            }
            3 -> {
                "反转立体声"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Both click handlers set both icons before calling this; success confirms pause and stops the
     * local clock.
     */
    private fun playerPause() {
        val map = getParamsMap()
        map["cmd"] = "PLAYERPAUSE"
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String?>() {
                override fun _onError(code: String, msg: String) {
                    // A failure rolls back the state and icons set on click, which also moves the
                    // state out of changing.
                    mPlayState = PlayState.playing
                    mBinding.imgPlayer.setImageResource(R.drawable.ic_control_pause)
                    mBinding.checkedtextviewPlay.setImageResource(R.drawable.ic_control_pause)
                    ReminderToast.show(mContext, msg)
                }

                override fun _onNext(t: String?) {
                    mPlayState = PlayState.pause
                    stopTimer()
                    mBinding.checkedtextviewPlay.setImageResource(R.drawable.ic_control_player)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Resumes without restarting the stream; an error returns the state to pause with the play
     * icon, and success restarts local ticking.
     */
    private fun playerResume() {
        val map = getParamsMap()
        map["cmd"] = "PLAYERRESUME"
        val json = Gson().toJson(map)

        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String?>() {
                override fun _onError(code: String, msg: String) {
                    mPlayState = PlayState.pause
                    mBinding.imgPlayer.setImageResource(R.drawable.ic_control_player)
                    mBinding.checkedtextviewPlay.setImageResource(R.drawable.ic_control_player)
                    ReminderToast.show(mContext, msg)
                }

                override fun _onNext(t: String?) {
                    mPlayState = PlayState.playing
                    startTimer()
                }

                override fun onComplete() {

                }
            })
    }

    private fun playerSeekto(seekTo: String) {
        // Local ticking is halted while the seek is in flight so the display does not run on from
        // the old position. The reply, or its error, restarts it.
        stopTimer()
        val map = getParamsMap()
        map["cmd"] = "PLAYERSEEKTO"
        map["params"] = arrayOf(seekTo)
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String?>() {
                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(mContext, "操作失败")
                    // Ticking resumes from the unchanged mCurrentTime.
                    startTimer()
                }

                // Success takes the requested value as the new position in milliseconds and forces
                // playing, even when the seek was made while paused.
                override fun _onNext(t: String?) {
                    mPlayState = PlayState.playing
                    mCurrentTime = seekTo.toInt()
                    startTimer()
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Only failures are reported; success changes nothing locally.
     */
    private fun playerSetVolume(volume: String) {
        val map = getParamsMap()
        map["cmd"] = "PLAYERSETVOLUME"
        map["params"] = arrayOf(volume)
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String?>() {
                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(mContext, msg)
                }

                override fun _onNext(t: String?) {

                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Sends PLAYERSETMUTE with the given value; success changes nothing locally.
     */
    private fun playerSetmute(mute: String) {
        val map = getParamsMap()
        map["cmd"] = "PLAYERSETMUTE"
        map["params"] = arrayOf(mute)
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String?>() {
                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(mContext, msg)
                }

                override fun _onNext(t: String?) {

                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Sends PLAYERSTREAMSTOP; the stop button dismisses the dialog without waiting for this reply.
     */
    private fun playerStop() {

        val map = getParamsMap()
        map["cmd"] = "PLAYERSTREAMSTOP"
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String?>() {
                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(mContext, msg)
                }

                override fun _onNext(t: String?) {

                }

                override fun onComplete() {

                }
            })

    }

    /**
     * Clamps to 0..100 and turns off clicking on the step button at the matching end, so the down
     * button at 0 and the up button at 100 ignore taps.
     */
    private fun setVolume(volume: Int) {
        if (curMediaInfo == null) {
            return
        }
        var volume = volume
        if (volume <= 0) {
            mBinding.viewSuspendVolumeSmall.isClickable = false
            volume = 0
        } else {
            mBinding.viewSuspendVolumeSmall.isClickable = true
        }
        if (volume >= 100) {
            mBinding.viewSuspendVolumeBig.isClickable = false
            volume = 100
        } else {
            mBinding.viewSuspendVolumeBig.isClickable = true
        }
        mBinding.seekbarPlayvolume.progress = volume
        playerSetVolume(volume.toString())
    }

    private fun setAudioTrack() {
        if (curMediaInfo == null) {
            return
        }
        val total = curMediaInfo!!.audio_track_total
        var idx = curMediaInfo!!.audio_track_idx
        // Cycles indices 0 through total inclusive: with total 2, index 1 goes to 2 and index 2
        // goes back to 0.
        idx = if (idx == total) 0 else idx + 1
        playersetaudiotrack(idx.toString())
    }

    private fun setAudioChannel() {
        if (curMediaInfo == null) {
            return
        }
        var channel = curMediaInfo!!.ch
        // Cycles 0, 1, 2, 3 and back to 0, matching the codes getChStr knows.
        channel = if (channel == 3) 0 else ++channel
        playerSetaudioChannel(channel.toString())
    }

    private fun playerSetaudioChannel(channel: String) {
        val map = getParamsMap()
        map["cmd"] = "PLAYERSETAUDIOCHANNEL"
        map["params"] = arrayOf(channel)
        val json = Gson().toJson(map)

        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String?>() {
                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(mContext, msg)
                }

                override fun _onNext(t: String?) {
                    // Re-reads the info so curMediaInfo.ch and the stereo label show the new
                    // channel; this also re-enables the button.
                    playerGetinfo()
                }

                override fun onComplete() {

                }
            })
    }

    private fun playersetaudiotrack(track: String) {
        val map = getParamsMap()
        map["cmd"] = "PLAYERSETAUDIOTRACK"
        map["params"] = arrayOf(track)
        val json = Gson().toJson(map)

        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String?>() {
                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(mContext, msg)
                }

                override fun _onNext(t: String?) {
                    // Re-reads the info so the track label and curMediaInfo.audio_track_idx show
                    // the new track and the button is enabled again.
                    playerGetinfo()
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Sends PLAYERSETSUBTITLE with the given value; only failures are reported.
     */
    private fun playersetsubtitle(subtitle: String) {
        val map = getParamsMap()
        map["cmd"] = "PLAYERSETSUBTITLE"
        map["params"] = arrayOf(subtitle)
        val json = Gson().toJson(map)

        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String?>() {
                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(mContext, msg)
                }

                override fun _onNext(t: String?) {


                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Sends the given path as the single param of PLAYERSTREAMPLAY. Success sets playing and the
     * pause icon, then posts playerGetinfo on the view with a one-second delay, so it runs on the
     * main thread.
     */
    private fun boardPlay(seekValue: String?) {
        val map = getParamsMap()
        map["cmd"] = "PLAYERSTREAMPLAY"
        map["params"] = arrayOf(seekValue)
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String?>() {
                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(mContext, msg)
                }

                override fun _onNext(t: String?) {
                    mPlayState = PlayState.playing
                    mBinding.checkedtextviewPlay.setImageResource(R.drawable.ic_control_pause)
                    mBinding.checkedtextviewPlay.postDelayed({//延时1秒调用

                        playerGetinfo()
                    }, 1000)
                }

                override fun onComplete() {

                }
            })
    }


    /**
     * Replaces the queue and resets to index 0 and initialization without starting playback;
     * initView replaces the list again when arguments are set.
     */
    fun setData(list: List<VideoPlayerListData>) {
        curPos = 0
        mList = list
        mPlayState = PlayState.initialization

    }

    /**
     * Re-syncs the local clock from curMediaInfo. It does nothing unless the state is playing, and
     * the empty catch hides failures such as a null curMediaInfo.
     */
    fun setCurrentTime() {
        if (mPlayState == PlayState.playing) {
            try {
                mCurrentTime = curMediaInfo!!.cur_time
                mTotalTime = curMediaInfo!!.total_time
                if (mCurrentTime > mTotalTime) {
                    mCurrentTime = mTotalTime
                }
                mBinding.tvPrgs.text =
                    TimeUtils.parseString(mCurrentTime / 1000) + "/" + TimeUtils.parseString(mTotalTime / 1000)

                // Example: cur_time 45000 of total 90000 gives 50.
                var percent: Int = mCurrentTime * 100 / mTotalTime
                if (percent < 0) {
                    percent = 0
                } else if (percent > 100) {
                    percent = 100

                }
                mBinding.viewSuspendPlaytime.progress = percent
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Non-null only while a schedule is running; stopTimer nulls it so startTimer can build a new
     * one, since a cancelled java.util.Timer cannot schedule again.
     */
    var timer: Timer? = null
    fun startTimer() {
        if (timer == null) {
            timer = Timer()
            val timerTask: TimerTask =
                object : TimerTask() {
                    override fun run() {
                        mHandler.obtainMessage(TIMER).sendToTarget()
                    }
                }
            // The first tick runs at once and then every 1000 ms, matching the 1000 ms the handler
            // adds per tick.
            timer!!.schedule(timerTask, 0, 1000)
        }
    }

    fun stopTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * Cancels the timer and drops queued ticks so that no handler message touches mBinding after
     * the view is gone.
     */
    override fun onDestroyView() {
        stopTimer()
        mHandler.removeMessages(TIMER)
        super.onDestroyView()
    }

    /**
     * Builds a fresh map for each request with the shared fields username, version and token;
     * callers add cmd and params before serializing.
     */
    fun getParamsMap(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["username"] = N1CloudInfo.userName
        map["version"] = 1
        map["token"] = "123456"
        return map
    }

    /**
     * Makes the dialog window fill the screen in immersive full-screen mode. It is anchored at the
     * bottom, uses the common library's sheet animation and a transparent background, and is
     * cancelled by a tap outside.
     */
    override fun setWindow() {
        val window: Window? = dialog!!.window
        val displayMetrics = requireActivity().resources.displayMetrics
        if (window != null) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            val wh = window.decorView.width
            window.decorView.setPadding(0, 0, 0, 0)
            val layoutParams: WindowManager.LayoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            layoutParams.windowAnimations = com.selrenex.common.R.style.bottomSheet_animation
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    companion object {
        /**
         * Packs the list into the arguments under "list", the key initView reads back.
         */
        fun newInstance(list: ArrayList<VideoPlayerListData>): HdmiDialog {
            val args = Bundle()
            args.putSerializable("list", list)
            val fragment = HdmiDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
