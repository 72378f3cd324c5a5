package com.selrenex.box.ui.music.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.selrenex.box.ui.music.service.MusicService
import com.selrenex.common.tools.LogUtil
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.music.MusicControl

import org.greenrobot.eventbus.EventBus

class MusicNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or missing extra becomes the string "null", which matches no branch.
        val click = intent?.getStringExtra("CLICK").toString()

        // Without a service, nothing is done and no event is posted.
        if (MusicControl.getMusicService() == null) return

        //通过PendingIntent关联的广播接收者，获取button的id，得到被点击的button
        LogUtil.logd("MusicNotificationReceiver ---- $click")

        when (click) {
            "100" -> if (MusicControl.getMusicService()!!.isPlaying) {
                MusicControl.getMusicService()!!.pause()
            } else {
                MusicControl.getMusicService()!!.play()
            }

            "101" -> MusicControl.getMusicService()!!.next()

            "102" -> MusicControl.getMusicService()!!.last()

            "103" -> {
                MusicControl.getMusicService()!!.stop()
                MusicControl.getMusicService()!!.release()
                context.stopService(Intent(context, MusicService::class.java))
            }

        }

        // Posted for every value, including ones no branch handled.
        EventBus.getDefault().post(EventBean("MUSIC_NOTIFICATION_CLICK", click))
    }
}
