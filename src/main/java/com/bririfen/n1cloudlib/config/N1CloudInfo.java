package com.bririfen.n1cloudlib.config;

import android.os.Environment;

import com.bririfen.n1cloudlib.vlcplay.dlna.DlnaService;
import com.bririfen.n1cloudlib.vlcplay.hdmi.HdmiService;

import java.io.File;
import java.util.HashMap;

public class N1CloudInfo {

    //局域网监听端口
    public static int LINK_LOCAL_PORT = 28900;

    //局域网监听服务状态
    public static volatile int LINK_SRV_START = -1;

    public static String token = "";
    public static String userName = "";
    public static String currentIp = "";//服务器IP

    public static String boxJid = "";
    public static String boxMqttToken = "";//n1mqtt

    //P2P
    public static long p2pSession = -1;//会话ID
    public static HdmiService mHdmiService;
    public static DlnaService mDlnaService;
    //监听端口状态
    public static volatile HashMap<String, Integer> srvStartLinkMap = new HashMap<>();

    public N1CloudInfo(){
    }

    public static void clear() {
        userName = "";
        token = "";
        currentIp = "";
        boxJid = "";
        boxMqttToken = "";
        // Restores the same -1 the field starts with.
        p2pSession = -1;
    }

    /**
     * Returns a new map on each call, so callers can add entries without affecting later calls;
     * the username entry is read from userName at call time.
     */
    public static HashMap<String, Object> getParamsMap() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", userName);
        params.put("version", 1);
        params.put("token", "123456");
        return params;
    }

    //下载路径
    public static String downLoadURL = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator +"示例网盘/";//开发下载文件夹的位置
    /**
     * Stays empty until some caller assigns it.
     */
    public static String receiveFilePath = "";


    public static String getPlayUrl() {
        String httpUrl = "http://" + currentIp + ":6900/transcode";
        if(!AppConfig.isLAN)
            httpUrl = "http://127.0.0.1:8084/transcode";
        return httpUrl;
    }

    public static String getTvHttpUrl() {
        String httpUrl = "http://"+currentIp+":6900/board";
        if(!AppConfig.isLAN)
            httpUrl = "http://127.0.0.1:8084/board";
        return httpUrl;
    }

    public static String getPlayCoverUrl() {
        String httpUrl = "http://" + currentIp + ":6900/port_80";

        if(!AppConfig.isLAN)
            httpUrl = "http://127.0.0.1:8084/port_80";

        return httpUrl;
    }

    public static String getTranscodeUrl() {
        String transcodeUrl = "http://" + currentIp + ":6900";

        if(!AppConfig.isLAN)
            transcodeUrl = "http://127.0.0.1:8084";
        return transcodeUrl;
    }

    public static String getShareFileUrl() {
        String shareFileUrl = "http://" + currentIp + ":6900/port_20244/filesharemanager";

        if(!AppConfig.isLAN)
            shareFileUrl = "http://127.0.0.1:8084/port_20244/filesharemanager";
        return shareFileUrl;
     }

    public static String getFileListUrl(){
        String httpUrl = "http://" + currentIp + ":6900/port_20254/tools";
        if(!AppConfig.isLAN)
            httpUrl = "http://127.0.0.1:8084/port_20254/tools";
        return httpUrl;
    }

    public static String getPlayRecordUrl(){
        String fileUrl = "http://" + currentIp + ":6900/port_20242/slpmdb";

        if(!AppConfig.isLAN)
            fileUrl = "http://127.0.0.1:8084/port_20242/slpmdb";
        return  fileUrl;
    }

    public static String getFileUrl(){
        // Unlike the other getters, the LAN URL uses port 80 and the loopback fallback uses 8089.
        String fileUrl = "http://" + currentIp + ":80";

        if(!AppConfig.isLAN)
            fileUrl = "http://127.0.0.1:8089";
        return  fileUrl;
    }

    public static String getFileTransHttpUrl(){
        String httpUrl = "http://"+currentIp+":6900";
        if(!AppConfig.isLAN)
            httpUrl = "http://127.0.0.1:8084";
        // The suffix is appended after the base is chosen, so both modes end in "/filetrans".
        return httpUrl+"/filetrans";
    }

    public static String getMftpHttpUrl(String portAndPath){

        String httpUrl = "http://"+currentIp+":6900";
        if(!AppConfig.isLAN)
            httpUrl = "http://127.0.0.1:8084";

        return httpUrl+portAndPath;
    }

}
