/*
 * Plays a list of videos in a VLC-backed view and keeps a per-user playback record on the server
 * in step with it. On start, getPlayInfo sends a FILEINFOGET request and reads the current user's
 * resume position and skip_start/skip_end seconds. When videoType is not 1, it reads the directory
 * record first and then the file record. Once the record is read, playback starts and a repeating
 * main-thread timer is armed. While playing, and again in onStop, setPlayInfo sends FILEINFOSET
 * with the current position. last, next and selVideo move curPos, clear the per-video fields
 * through resetParams and run the fetch-then-play chain again.
 */
package com.bririfen.n1cloudlib.vlcplay.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.gson.JsonObject
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.selrenex.common.base.BaseActivity
import com.selrenex.common.http.HttpHelper
import com.selrenex.common.http.MySubscriber
import com.selrenex.common.http.RxHelper
import com.selrenex.common.tools.AppManager
import com.selrenex.common.tools.ReminderToast
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.PlayRecordInfo
import com.bririfen.n1cloudlib.bean.PlayUserData
import com.bririfen.n1cloudlib.bean.PlayUserDataBean
import com.bririfen.n1cloudlib.bean.VideoPlayerListData
import com.bririfen.n1cloudlib.common.activity.SelecFilePathG2Activity
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.selrenex.common.netlisterner.utils.DataHolder
import com.bririfen.n1cloudlib.utils.GsonUtils
import com.bririfen.n1cloudlib.utils.LogUtil
import com.bririfen.n1cloudlib.utils.StringUtils
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivityVlcplayerBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.internal.CancelAdapt

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import kotlin.random.Random

class VLCPlayerActivity :BaseActivity<ActivityVlcplayerBinding>(),CancelAdapt {
    /**
     * Index into mList; curData and videoName read mList[curPos] directly, so it must stay within
     * 0 until mList.size.
     */
    var curPos = 0
    var name = ""
    var isG2 = false
    /**
     * Resume position in seconds, taken from seek_time (negatives become 0) and forced to 0 when
     * replay is set; setPlayInfo saves it instead of the live position once the skip_end window is
     * reached.
     */
    var recordTime: Long = 0
    var dbtype = 0;
    /**
     * File-level skip values in seconds, read from the user's record with negatives clamped to 0;
     * resetParams zeroes them before each new video.
     */
    var jumpStart: Long = 0
    var jumpEnd: Long = 0
    /**
     * Directory-level skip values, zeroed at the start of every getDirInfo call and used by
     * getFileInfo2 as fallbacks when the file's own value is 0.
     */
    var jumpStartDir: Long = 0
    var jumpEndDir: Long = 0
    var replay = false
    /**
     * Paths re-added to the player as slaves when a subtitle reload rebuilds the media;
     * resetParams clears it on every video change.
     */
    var slaveList = HashSet<String>()
    var subtitlePath = ""
    var mList = ArrayList<VideoPlayerListData>()
    /**
     * utime of the user's file record; for videoType 1, setPlayInfo sends a fresh timestamp only
     * when this is greater than 1, and 0 otherwise.
     */
    var fileUtime: Long = 0
    /**
     * Selects the record flow: 1 reads only the file record, any other value reads the directory
     * record first, 2 also writes the directory record on save, and 3 always stamps the save time.
     */
    var videoType = 1
    var addSlavePath = ""
    /**
     * Delay between periodic saves, 10 000 ms.
     */
    var intervalTime: Long = 10 * 1000
    /**
     * Created on the main looper by recordTime(), which initView calls; postTimer, removeTimer and
     * onDestroy all depend on it being initialised by then.
     */
    private lateinit var handler: Handler
    private lateinit var timerRunnable: Runnable
    /**
     * Set to 1 by lifecycleObserver when the whole process goes to the background.
     */
    private var isAppInForeground = 0

    /**
     * Observes ProcessLifecycleOwner, so the events describe the whole app rather than this
     * activity. It is added in initView and removed in onDestroy.
     */
    private val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                // 应用回到前台时的处理逻辑
                LogUtil.logd("AppState 应用回到前台")
            }
            Lifecycle.Event.ON_STOP -> {
                // 应用进入后台时的处理逻辑
                LogUtil.logd("AppState应用进入后台")
                isAppInForeground = 1;
            }
            else -> {}
        }
    }

    companion object {
        // activty 跳转
        fun startAction(context: Context, curPos: Int, isG2: Boolean, videoType: Int, replay: Boolean) {
            val intent = Intent(context, VLCPlayerActivity::class.java)
            intent.putExtra("curPos", curPos)
            intent.putExtra("isG2", isG2)
            intent.putExtra("videoType", videoType)
            intent.putExtra("replay", replay)
            context.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_vlcplayer
    }

    override fun initClick() {

    }

    override fun handlerData() {
    }


    /**
     * Throws IndexOutOfBoundsException if curPos is outside mList, including when the list is
     * empty.
     */
    val curData:VideoPlayerListData
    get() {
        return mList[curPos]
    }

    val videoName:String
        get() {
            return mList[curPos].name
        }



    /**
     * First stage for directory-style videos. It posts FILEINFOGET for dirPath and keeps only the
     * skip values of the first usrdata entry whose name matches the current user. dbtype and
     * poster come from appdata. Both the success and the error callback go on to getFileInfo2, so
     * a failed directory lookup still leads to playback.
     */
    fun getDirInfo(){
        jumpStartDir = 0
        jumpEndDir = 0
        val params = N1CloudInfo.getParamsMap()
        params["cmd"] = "FILEINFOGET"
        params["params"] = listOf(curData.dirPath)
        val json = GsonUtils.toJson(params)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), body).compose(
            RxHelper.handleResultMftpHttp()).subscribe(object : MySubscriber<String>(
            mCompositeDisposable
        ) {
            override fun _onNext(response: String) {
                val playRecordInfo =
                    GsonUtils.fromJson(response, PlayRecordInfo::class.java)
                if (playRecordInfo.fileinfo.exist) {
                    val playRecordBeans = playRecordInfo.fileinfo.usrdata
                    if (playRecordBeans != null) {
                        val playRecordBean = playRecordBeans.firstOrNull {it.name == N1CloudInfo.userName}
                            if (playRecordBean != null) {
                                val data = GsonUtils.fromJson(
                                    playRecordBean.data,
                                    PlayUserData::class.java
                                )
                                jumpStartDir =
                                    if (data.skip_start.toLong() < 0) 0 else data.skip_start.toLong()
                                jumpEndDir =
                                    if (data.skip_end.toLong() < 0) 0 else data.skip_end.toLong()
                            }
                    }
                    // JsonObject.get returns null for a missing key, so asInt or asString then
                    // throws and is caught here; dbtype can therefore be updated while poster is
                    // left as it was.
                    if (playRecordInfo.fileinfo.appdata.length > 0){
                        val jo = GsonUtils.fromJson(playRecordInfo.fileinfo.appdata, JsonObject::class.java)
                        try {
                            dbtype = jo.get("dbtype").asInt
                            poster = jo.get("poster").asString
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }
                getFileInfo2()
            }

            override fun _onError(errCode: String?, errMsg: String?) {
                getFileInfo2()
            }

            override fun onComplete() {}
        })
    }

    /**
     * File-only flow for videoType 1. It fills the resume position, skip values and fileUtime from
     * the user's file record, then starts playback. On a request error, playback starts with
     * whatever values resetParams left.
     */
    fun getFileInfo(){
        val params = N1CloudInfo.getParamsMap()
        params["cmd"] = "FILEINFOGET"
        params["params"] = listOf(curData.boxPath)
        val json = GsonUtils.toJson(params)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), body).compose(
            RxHelper.handleResultMftpHttp()).subscribe(object : MySubscriber<String>(
            mCompositeDisposable
        ) {
            override fun _onNext(response: String) {
                val playRecordInfo =
                    GsonUtils.fromJson(response, PlayRecordInfo::class.java)
                if (playRecordInfo.fileinfo.exist) {
                    val playRecordBeans = playRecordInfo.fileinfo.usrdata
                    if (playRecordBeans != null) {
                        val playRecordBean = playRecordBeans.firstOrNull {it.name == N1CloudInfo.userName}
                            if (playRecordBean != null) {
                                val data = GsonUtils.fromJson(
                                    playRecordBean.data,
                                    PlayUserData::class.java
                                )
                                jumpStart =
                                    if (data.skip_start.toLong() < 0) 0 else data.skip_start.toLong()
                                jumpEnd = if (data.skip_end.toLong() < 0) 0 else data.skip_end.toLong()
                                recordTime =
                                    if (data.seek_time.toLong() < 0) 0 else data.seek_time.toLong()
                                // Replay starts from 0 but still keeps the stored skip values.
                                if (replay) {
                                    recordTime = 0
                                }
                                fileUtime = playRecordBean.utime
                            }
                    }
                    if (playRecordInfo.fileinfo.appdata.length > 0){
                        val jo = GsonUtils.fromJson(playRecordInfo.fileinfo.appdata, JsonObject::class.java)
                        try {
                            dbtype = jo.get("dbtype").asInt
                            poster = jo.get("poster").asString
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }
                playVideo()
                // removeCallbacks drops every pending post of timerRunnable, so the following post
                // leaves exactly one scheduled save even though onStart runs this chain again
                // after every return.
                removeTimer()
                postTimer()
            }

            override fun _onError(errCode: String?, errMsg: String?) {
                playVideo()
                removeTimer()
                postTimer()
            }

            override fun onComplete() {}
        })
    }

    /**
     * Same as getFileInfo, except that the directory skip values from getDirInfo fill any file
     * skip value that is still 0.
     */
    fun getFileInfo2(){
        val params = N1CloudInfo.getParamsMap()
        params["cmd"] = "FILEINFOGET"
        params["params"] = listOf(curData.boxPath)
        val json = GsonUtils.toJson(params)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), body).compose(
            RxHelper.handleResultMftpHttp()).subscribe(object : MySubscriber<String>(
            mCompositeDisposable
        ) {
            override fun _onNext(response: String) {
                val playRecordInfo =
                    GsonUtils.fromJson(response, PlayRecordInfo::class.java)
                if (playRecordInfo.fileinfo.exist) {
                    val playRecordBeans = playRecordInfo.fileinfo.usrdata
                    if (playRecordBeans != null) {
                        val playRecordBean = playRecordBeans.firstOrNull {it.name == N1CloudInfo.userName}
                            if (playRecordBean != null) {
                                val data = GsonUtils.fromJson(
                                    playRecordBean.data,
                                    PlayUserData::class.java
                                )
                                jumpStart =
                                    if (data.skip_start.toLong() < 0) 0 else data.skip_start.toLong()
                                jumpEnd = if (data.skip_end.toLong() < 0) 0 else data.skip_end.toLong()
                                recordTime =
                                    if (data.seek_time.toLong() < 0) 0 else data.seek_time.toLong()
                                if (replay) {
                                    recordTime = 0
                                }
                                fileUtime = playRecordBean.utime
                            }
                    }
                    // Example: the file record has skip_start 0 and the directory had 90, so
                    // jumpStart becomes 90. The fallback only applies when the file record exists.
                    if (jumpStart == 0L){
                        jumpStart = jumpStartDir
                    }
                    if (jumpEnd == 0L){
                        jumpEnd = jumpEndDir
                    }
                    if (playRecordInfo.fileinfo.appdata.length > 0){
                        val jo = GsonUtils.fromJson(playRecordInfo.fileinfo.appdata, JsonObject::class.java)
                        try {
                            dbtype = jo.get("dbtype").asInt
                            poster = jo.get("poster").asString
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }
                playVideo()
                removeTimer()
                postTimer()
            }

            override fun _onError(errCode: String?, errMsg: String?) {
                playVideo()
                removeTimer()
                postTimer()
            }

            override fun onComplete() {}
        })
    }

    /**
     * Called from onStart and after every video change.
     */
    fun getPlayInfo() {
        if (videoType == 1) {
            getFileInfo()
        } else {
            getDirInfo()
        }
    }



    /**
     * Filled from appdata by the record fetches.
     */
    var poster = ""
    /**
     * recordTime() must run before any fetch callback can call postTimer. The list from DataHolder
     * is cast without a check, and mList[curPos] throws if the list is empty or curPos is out of
     * range. The first getPlayInfo happens in onStart, after this method.
     */
    override fun initView() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fitsSystemWindows(true)
            .statusBarColor(R.color.black).statusBarAlpha(0.3f).init()
        EventBus.getDefault().register(this)
        //注册APP是否在前台还是后台
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        recordTime()
        mBinding.vlcview.attachView()
        curPos = intent.getIntExtra("curPos", 0)
        isG2 = intent.getBooleanExtra("isG2", false)
        videoType = intent.getIntExtra("videoType", 1)
        replay = intent.getBooleanExtra("replay", false)
        mList = DataHolder.getInstance().getData("VIDEOS") as ArrayList<VideoPlayerListData>
        mBinding.vlcview.mBinding.tvTitle.text = mList[curPos].name
        mBinding.vlcview.isG2 = isG2
        mBinding.vlcview.videoType = videoType
    }

    /**
     * Modes 0 and 2 step back one place and stop at index 0 with a toast. Mode 1 picks a random
     * index, which can be the current one. Any other mode leaves curPos unchanged but still
     * reloads.
     */
    fun last(){
        if (mList.isEmpty()){
            return
        }
        val modelSel = mBinding.vlcview.playModelSel //0 顺序, 1 随机
        when(modelSel){
            0->{
                if (curPos == 0){
                    ReminderToast.show(this,"没有上一个视频了")
                    return
                }
                --curPos
            }
            1->{
                curPos = Random.nextInt(0, mList.size)
            }
            2->{
                if (curPos == 0){
                    ReminderToast.show(this,"没有上一个视频了")
                    return
                }
                --curPos
            }
        }
        // Both this activity's state and the view's state are cleared before the fetch, so the old
        // video's position and skip values are not carried over.
        resetParams()
        mBinding.vlcview.stop()
        mBinding.vlcview.resetParams()
        getPlayInfo()
        mBinding.vlcview.mBinding.tvTitle.text = mList[curPos].name
    }

    /**
     * Mirror of last. Example: with 5 videos and curPos 4, modes 0 and 2 show a toast and keep
     * playing.
     */
    fun next(){
        if (mList.isEmpty()){
            return
        }
        val modelSel = mBinding.vlcview.playModelSel //0 顺序, 1 随机
        when(modelSel){
            0->{
                if (mList.size - 1 == curPos){
                    ReminderToast.show(this,"没有下一个视频了")
                    return
                }
                ++curPos
            }
            1->{
                curPos = Random.nextInt(0, mList.size)
            }
            2->{
                if (mList.size - 1 == curPos){
                    ReminderToast.show(this,"没有下一个视频了")
                    return
                }
                ++curPos
            }
        }
        resetParams()
        mBinding.vlcview.stop()
        mBinding.vlcview.resetParams()
        getPlayInfo()
        mBinding.vlcview.mBinding.tvTitle.text = mList[curPos].name
    }

    /**
     * Releases the player, cancels the save loop and unregisters both listeners that initView
     * registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.vlcview.release()
        handler.removeCallbacks(timerRunnable);
        EventBus.getDefault().unregister(this)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * Undoes the detachView from onStop; onStart then re-runs getPlayInfo, so each return reloads
     * the server record and restarts playback from it.
     */
    override fun onRestart() {
        super.onRestart()
        mBinding.vlcview.attachView()
    }

    override fun onStart() {
        super.onStart()
        getPlayInfo()
    }


    /**
     * The timer is removed before the final save so that a periodic save cannot run after the view
     * is paused and detached.
     */
    override fun onStop() {
        super.onStop()
        val remainTime = mBinding.vlcview.mediaLength - mBinding.vlcview.curTime
        val time = if (remainTime < 10 * 1000){
            mBinding.vlcview.mediaLength - 10*1000
        }else {
            mBinding.vlcview.curTime
        }
        removeTimer()
        setPlayInfo()
        com.selrenex.common.tools.LogUtil.logd("vlc------ getCurTime = ${mBinding.vlcview.curTime}" + "remainTime = " + time)
        mBinding.vlcview.pause()
        mBinding.vlcview.detachView()
    }

    /**
     * definitiontPos 0 plays the item's own path; any other value plays the view's transcodeUrl.
     */
    fun playVideo(){
        if (mBinding.vlcview.definitiontPos == 0){
            mBinding.vlcview.setUrl(curData.path)
        }else{
            mBinding.vlcview.setUrl(mBinding.vlcview.transcodeUrl)
        }
    }

    /**
     * Only builds the handler and runnable; the loop starts when postTimer is called. It saves
     * only while playing but always reschedules itself, so it keeps ticking through pauses until
     * removeTimer.
     */
    fun recordTime(){
        handler = Handler(Looper.getMainLooper())
        timerRunnable = Runnable {
            if (mBinding.vlcview.isPlaying){
                setPlayInfo()
            }
            handler.postDelayed(timerRunnable, intervalTime)
        }
    }

    /**
     * Directory skip values are not cleared here; getDirInfo zeroes them itself at the start of
     * its fetch.
     */
    fun resetParams(){
        slaveList.clear()
        mBinding.vlcview.isFirst = false
        recordTime = 0
        jumpStart = 0
        jumpEnd = 0
        fileUtime = 0
    }

    /**
     * pos is not range-checked; curData throws if it is outside mList.
     */
    fun selVideo(pos:Int){
        curPos = pos
        mBinding.vlcview.stop()
        mBinding.vlcview.resetParams()
        resetParams()
        getPlayInfo()
        mBinding.vlcview.mBinding.tvTitle.text = curData.name
    }



    /**
     * Works in whole seconds. Example: length 3 600 000 ms and position 3 595 000 ms give total
     * 3600, c 3595 and remain 5, so c becomes 3590. If jumpEnd is 120 and remain is 100, c becomes
     * recordTime instead. Nothing is sent while the length is unknown or while c is 0 or below.
     */
    fun setPlayInfo(){
        val currentTime = mBinding.vlcview.curTime
        var c = currentTime/1000
        val totalTime = mBinding.vlcview.mediaLength/1000
        /**跳尾**/
        if (totalTime <= 0) return
        val remainTime =  totalTime - c
        if (remainTime <= 10){
            c = totalTime - 10
        }
        if (jumpEnd != 0L && jumpEnd >= remainTime){
            c = recordTime
        }
        if (c <= 0) return
        // videoType 2 sends 0 here; its current timestamp goes only into the directory record.
        var myUtime:Long = 0
        if (videoType == 1){
            if (fileUtime > 1)
                myUtime = System.currentTimeMillis()/1000
        }else if (videoType == 2){

        }else if(videoType == 3){
            myUtime = System.currentTimeMillis()/1000
        }
        /**参数**/
        val params = N1CloudInfo.getParamsMap()
        params["cmd"] = "FILEINFOSET"

        // The payload nests JSON as strings: the second parameter is a JSON string holding a
        // one-entry usrdata array for this user, and that entry's data is itself a JSON string of
        // PlayUserData.
        params["params"] = listOf(
            curData.boxPath,
            GsonUtils.toJson(
                HashMap<String, Any>().apply {
                    put(
                        "usrdata",
                        arrayOf(
                            PlayUserDataBean(
                                N1CloudInfo.userName,
                                myUtime,
                                GsonUtils.toJson(
                                    PlayUserData(
                                        StringUtils.getPathLastName(curData.boxPath),
                                        c.toString(),
                                        jumpStart.toString(),
                                        jumpEnd.toString(),
                                        totalTime.toString()
                                    )
                                )
                            )
                        )
                    )
                }
            )
        )
        val json = GsonUtils.toJson(params)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The subscriber takes no disposable container, and all three callbacks ignore their
        // results.
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), body).compose(
            RxHelper.handleResultMftpHttp()
        ).subscribe(object :MySubscriber<String>(){
            override fun _onError(errCode: String?, errMsg: String?) {
            }

            override fun _onNext(response: String) {
            }

            override fun onComplete() {
            }

        })
        // Directory-style videos also update the directory's record so that it follows the latest
        // file played.
        if (videoType == 2){
            setPlayInfoDir()
        }
    }

    /**
     * Same position rules as setPlayInfo, but it writes to dirPath and always stamps the current
     * time. The name inside data is still the file's last path segment.
     */
    fun setPlayInfoDir(){
        val currentTime = mBinding.vlcview.curTime
        var c = currentTime/1000
        val totalTime = mBinding.vlcview.mediaLength/1000
        /**跳尾**/
        if (totalTime <= 0) return
        val remainTime =  totalTime - c
        if (remainTime <= 10){
            c = totalTime - 10
        }
        if (jumpEnd != 0L && jumpEnd >= remainTime){
            c = recordTime
        }
        if (c <= 0) return
        val myUtime = System.currentTimeMillis()/1000
        /**参数**/
        val params = N1CloudInfo.getParamsMap()
        params["cmd"] = "FILEINFOSET"

        params["params"] = listOf(
            curData.dirPath,
            GsonUtils.toJson(
                HashMap<String, Any>().apply {
                    put(
                        "usrdata",
                        arrayOf(
                            PlayUserDataBean(
                                N1CloudInfo.userName,
                                myUtime,
                                GsonUtils.toJson(
                                    PlayUserData(
                                        StringUtils.getPathLastName(curData.boxPath),
                                        c.toString(),
                                        jumpStart.toString(),
                                        jumpEnd.toString(),
                                        totalTime.toString()
                                    )
                                )
                            )
                        )
                    )
                }
            )
        )
        val json = GsonUtils.toJson(params)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), body).compose(
            RxHelper.handleResultMftpHttp()
        ).subscribe(object :MySubscriber<String>(){
            override fun _onError(errCode: String?, errMsg: String?) {
            }

            override fun _onNext(response: String) {
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * Runs on EventBus events. For SUBTITLE_TYPE it saves the current subtitle track and position,
     * rebuilds the media from the item's original path and re-adds every stored slave. The track
     * is restored in a coroutine tied to lifecycleScope, so a destroyed activity cancels it.
     */
    @Subscribe
    fun subtitle(eventBean: EventBean<String>){
        if (eventBean.key.equals("SUBTITLE_TYPE")){
            val id = mBinding.vlcview.mMediaPlayer.getSpuTrack()
            recordTime = mBinding.vlcview.curTime/1000;
            mBinding.vlcview.detachView()
            mBinding.vlcview.stop()
            mBinding.vlcview.attachView()
            mBinding.vlcview.setUrl(mList[curPos].path)
            for (s in slaveList) {
                mBinding.vlcview.mMediaPlayer.addSlave(0,s,false)
            }
            // restore the subtitle track once the reloaded media has started
            lifecycleScope.launch {
                delay(2000)
                mBinding.vlcview.mMediaPlayer.setSpuTrack(id)
            }
        }else if (eventBean.key.equals("SELECT_FILE_PATH_ADD_SUBTITLE")){
            val boxPath = eventBean.value
            val fileName = boxPath.substring(boxPath.indexOf("/") + 1)
            val appPath = "ExampleCloud/" + fileName
            subtitlePath = N1CloudInfo.downLoadURL + fileName
            com.selrenex.common.tools.LogUtil.logd("appPath = $appPath----boxPath = $boxPath")
            // Closes the file picker group once a subtitle path has been chosen.
            AppManager.getAppManager().finishGroupActivity(SelecFilePathG2Activity::class.java)
            addSlavePath = boxPath
        }
    }

    /**
     * Needs handler and timerRunnable from recordTime(); a save runs intervalTime after this call.
     */
    private fun postTimer(){
        handler.postDelayed(timerRunnable, intervalTime);
    }

    /**
     * Cancels every pending post of timerRunnable on the handler.
     */
    private fun removeTimer(){
        handler.removeCallbacks(timerRunnable);
    }

}
