/*
 * Shows a one-button message dialog and gathers the audio and video track details of the media
 * loaded in a libVLC player. It logs each track as it is read, then logs the combined summary.
 */
package com.bririfen.n1cloudlib.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;

public class Utils {
    public static String TAG = "Utils";

    /**
     * Holds the builder from the most recent dialogInfo call; each call replaces it.
     */
    public static AlertDialog.Builder dialogInfo;

    public static void dialogInfo(Context context, String title,
                                  String message) {
        // The dialog cannot be cancelled with back or outside taps, so the confirm button is the
        // only way to close it; its empty listener just lets it dismiss.
        dialogInfo = new AlertDialog.Builder(context).setTitle(title)
                .setMessage(message).setCancelable(false)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        dialogInfo.show();
    }

    //获取视频信息
    public static void getVideoInfo(MediaPlayer player) {
        String info = "";
        // The tracks are read from the player's current media, which is released only after the
        // loop has read every track.
        Media currertMedia = (Media) player.getMedia();
        for (int t = 0; t < currertMedia.getTrackCount(); t++) {
            // Tracks that are neither audio nor video are skipped. The label number is the media's
            // own track index, so the numbers can have gaps.
            if (currertMedia.getTrack(t).type == Media.Track.Type.Audio) {
                IMedia.AudioTrack audioTrack = (IMedia.AudioTrack) (currertMedia.getTrack(t));
                Log.d(TAG, "音轨:" + audioTrack.rate + " 声道:" + audioTrack.channels + " codec:" + audioTrack.codec);
                info += "音频" + t + "\n编码：" + audioTrack.codec + "\n声道：" + audioTrack.channels + "\n采样率：" + audioTrack.rate + "Hz\n\n";
            } else if (currertMedia.getTrack(t).type == Media.Track.Type.Video) {
                IMedia.VideoTrack videoTrack = (IMedia.VideoTrack) (currertMedia.getTrack(t));
                Log.d(TAG, "videoTrack width:" + videoTrack.width + " height:" + videoTrack.height + " codec:" + videoTrack.codec + " language:" + videoTrack.language + " level:" + videoTrack.level);
                // The frame rate is a float quotient: for example, 30000/1001 gives about 29.97,
                // and a zero denominator yields Infinity or NaN instead of throwing.
                info += "视频" + t + "\n编码：" + videoTrack.codec + "\n分辨率：" + videoTrack.width + "*" + videoTrack.height + "\n帧率：" + ((float) videoTrack.frameRateNum / videoTrack.frameRateDen) + "\n\n";
            }
        }
        currertMedia.release();
        LogUtil.logd("视频信息:" + info);
    }
}
