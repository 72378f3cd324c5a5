/*
 * Drives file transfers and relay connections through a native transfer engine, and records their
 * progress in the local database. Download, upload, backup, share-link download and
 * thumbnail-upload requests each build a host and port and call createTask with command code 2, 3,
 * 4, 5 or 6. The engine reports back through on_ready, on_ack, on_error and on_release, which
 * branch on that code to pick the matching table and TransmitControl queue. The srvmap methods log
 * in to the relay and start or stop the port mapping, keeping the result in srv_login_state and
 * srv_start_state. The release callbacks, srvMapCheck and the login and start methods all read or
 * write those fields.
 */
package com.bririfen.n1cloudlib.mftp;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.selrenex.common.http.HttpHelper;
import com.selrenex.common.http.MySubscriber;
import com.selrenex.common.http.RxHelper;
import com.selrenex.common.tools.MD5Utils;
import com.bririfen.n1cloudlib.bean.DeviceListBean;
import com.bririfen.n1cloudlib.bean.HttpRangePreUpBean;
import com.bririfen.n1cloudlib.bean.MftpHttpFiileListParamBean;
import com.bririfen.n1cloudlib.bean.MftpTransferBean;
import com.bririfen.n1cloudlib.bean.PicXMPBean;
import com.bririfen.n1cloudlib.config.AppConfig;
import com.bririfen.n1cloudlib.config.N1CloudInfo;
import com.bririfen.n1cloudlib.db.DataType;
import com.bririfen.n1cloudlib.db.DatabaseManager;
import com.bririfen.n1cloudlib.state.FileType;
import com.bririfen.n1cloudlib.state.SrvmapLoginState;
import com.bririfen.n1cloudlib.state.SrvmapStartState;
import com.bririfen.n1cloudlib.state.TransferState;
import com.bririfen.n1cloudlib.utils.GsonUtils;
import com.bririfen.n1cloudlib.utils.LogUtil;
import com.bririfen.n1cloudlib.utils.StringUtils;
import com.bririfen.n1cloudlib.utils.UpHiddenUtils;
import com.bririfen.n1cloudlib.utils.UpVideoPicUtils;
import com.bririfen.n1cloudlib.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * One shared instance comes from getInstance. Every listener field holds a single listener, so
 * each add method replaces the one set before.
 */
public class MftpManager {
    public MqttMsgCallback mqttMsgCallback;
    public MftpTransferCallback mftpCallback;
    public MftpLoginCallback mMftpLoginCallback;
    public MftpStartCallback mMftpStartCallback;
    public MftpSearchCallback mftpSearchCallback;

    /**
     * Set to LOGIN, LOGINED or LOGIN_ERROR by srvmapClientLogin, LOGOUT by srvmap_client_logout
     * and LOGOUTED by srvmap_context_on_release; srvMapCheck reads it to choose between logging in
     * and starting.
     */
    public SrvmapLoginState srv_login_state = SrvmapLoginState.UNKNOW;
    /**
     * Moves through START, STARTED or START_ERROR in srvmapClientStart, STOP in srvmap_client_stop
     * and STOPED in srvmap_connect_on_release; srvMapCheck restarts the mapping from START_ERROR
     * only once this reads STOPED.
     */
    public SrvmapStartState srv_start_state = SrvmapStartState.UNKNOW;
    /**
     * Local live-photo videos under this folder are deleted by handlerLiveVideo once their upload
     * ends; files elsewhere are left alone.
     */
    private String liveVideoPrefix = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleDrive/picVideo";
    /**
     * One worker thread, so srvMapCheck jobs run one after another and never overlap.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
    /**
     * Filled by eshellDeviceSearchCallback during a search and cleared when the next search
     * starts; the listener is given this same list object.
     */
    public ArrayList<DeviceListBean> lanDevice = new ArrayList<>();
    MftpNative mftpNative;

    Context mContext;
    UpHiddenUtils upThumbUtils;

    public TransmitControl transmitControl;

    private volatile static MftpManager instance;

    /**
     * Both helpers get this manager before initParams runs, so neither is missing when native
     * setup starts.
     */
    public MftpManager() {
        mftpNative = new MftpNative(this);
        transmitControl = new TransmitControl(this);
        mftpNative.initParams();
    }

    /**
     * For a finished download, fetches the matching live video from the box when one is expected.
     * Trace: "/sdcard/DCIM/a.heic" gives name "a.heic", extension "heic" and absolutePath
     * "/sdcard/DCIM/a". The video is then saved to "/sdcard/DCIM/a.mov" from mntDir +
     * "/.app_root/.fsnotify_ie/md0/<upper-case MD5 of the file>/live.mov".
     */
    private void checkJpg(String localPath) {
        //没有扩展名的文件无需处理
        if (localPath.lastIndexOf(".") < 0) {
            // The check looks at the whole path, so a dot only in a folder name gets past it; the
            // file name then has no dot, and extension becomes the whole name.
            return;
        }
        String name = localPath.substring(localPath.lastIndexOf("/") + 1);
        String extension = name.substring(name.lastIndexOf(".") + 1);
        String absolutePath = localPath.substring(0, localPath.lastIndexOf("."));
        if (extension.equalsIgnoreCase("heic")) {
            File file = new File(localPath);
            // The MD5 of the local file is used as the folder key on the box, in upper case.
            String md5 = MD5Utils.getFileMD5(file).toUpperCase(Locale.getDefault());
            String updatePath = AppConfig.mntDir + "/.app_root/.fsnotify_ie/md0/" + md5 + "/" + "live.mov";
            cloudFileList(absolutePath + ".mov", updatePath);
            return;
        }
        if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
            PicXMPBean xmpBean = UpVideoPicUtils.Companion.readXmpData(localPath);
            // For jpg or jpeg, the video is requested whenever the XMP data is missing, has no
            // MicroVideo value or that value is not "1".
            if (xmpBean == null || xmpBean.getMicroVideo() == null || !xmpBean.getMicroVideo().equals("1")) {
                File file = new File(localPath);
                String md5 = MD5Utils.getFileMD5(file).toUpperCase(Locale.getDefault());
                String updatePath = AppConfig.mntDir + "/.app_root/.fsnotify_ie/md0/" + md5 + "/" + "live.mov";
                cloudFileList(absolutePath + ".mov", updatePath);
            }
        }
    }

    /**
     * Double-checked locking on the volatile field, so at most one instance is created even when
     * threads race on the first call.
     */
    public static MftpManager getInstance() {
        if (instance == null) {
            synchronized (MftpManager.class) {
                if (instance == null) {
                    instance = new MftpManager();
                }
            }
        }
        return instance;
    }

    //处理实况照片【删除picVideo目录下的本地视频】
    private void handlerLiveVideo(String appPath, long download_id, int fileType) {
        // Runs only for LiveVideo files inside liveVideoPrefix. Other paths are never deleted, and
        // a missing file is skipped.
        if (fileType == FileType.LiveVideo.ordinal()) {
            if (appPath.startsWith(liveVideoPrefix)) {
                File videoFile = new File(appPath);
                if (videoFile.exists()) {
                    videoFile.delete();
                }
            }
        }
    }

    /**
     * 备份
     */
    public int backup(String localPath, String remotePath, Long id, int fileType, String idmap, Long mtime) {
        // Host and port depend on AppConfig.isLAN; see getHost and getPort.
        String host = getHost();
        String port = getPort();
        // Command code 4 marks a backup. The engine reports back later with this id, and on_error
        // and on_release use it to update the backup detail table.
        int ret = mftpNative.createTask(host, port, localPath, remotePath, 4, id, N1CloudInfo.userName, fileType, idmap, mtime);
        LogUtil.logd("backup fileId = " + id + " appUrl = " + localPath + " boxUrl = " + remotePath + " fileType = " + fileType + " ret = " + ret + " mtime = " + mtime + " host =" + host + " port = " + port);
        return ret;
    }


    //查询盒子端的实况视频文件，成功后下载到本地
    public void cloudFileList(String absolutePath, String remotePath) {
        // The request fields are fixed apart from the user name and the box path being listed.
        MftpHttpFiileListParamBean mftpHttpFiileListParamBean = new MftpHttpFiileListParamBean();
        mftpHttpFiileListParamBean.setVersion(1);
        mftpHttpFiileListParamBean.setUsername(N1CloudInfo.userName);
        mftpHttpFiileListParamBean.setToken("123456");
        mftpHttpFiileListParamBean.setCmd("FSLIST");
        mftpHttpFiileListParamBean.setProtobufparam("");
        mftpHttpFiileListParamBean.setParams(new String[]{""});

        MftpHttpFiileListParamBean.JsonparamDTO1 jsonparamDTO = new MftpHttpFiileListParamBean.JsonparamDTO1();
        jsonparamDTO.setPath(remotePath);
        jsonparamDTO.setType(0);
        jsonparamDTO.setHasbaseinfo(false);
        jsonparamDTO.setLimit(0);
        jsonparamDTO.setFolderonly(false);
        jsonparamDTO.setRegonly(false);
        jsonparamDTO.setWithhidden(false);
        jsonparamDTO.setOrder(2);
        jsonparamDTO.setDesc(false);
        mftpHttpFiileListParamBean.setJsonparam(GsonUtils.toJson(jsonparamDTO));
        String json = GsonUtils.toJson(mftpHttpFiileListParamBean);

        RequestBody requestBody = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        // Any successful response starts the download, and the response body is not read. Errors
        // are ignored, so a failed listing starts nothing.
        HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/fsnotify"), requestBody)
                .compose(RxHelper.handleResultMftpTaskHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    public void _onNext(String response) {
                        // The download is queued with Video as its type, whatever kind of file it
                        // came from.
                        TransferManager.getInstance().download(absolutePath, remotePath, FileType.Video.ordinal(), false);
                    }

                    @Override
                    public void _onError(String code, String msg) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //同网段设备搜索
    public void eshellDeviceSearch() {
        // Results from an earlier search are dropped first, so the done callback gets only devices
        // found in this run.
        lanDevice.clear();
        mftpNative.eshellSearch();
    }

    /**
     * 下载
     */
    public int getFile(String localPath, String remotePath, Long id, int fileType, String idmap) {
        String host = getHost();
        String port = getPort();
        // Command code 2 marks a download; mtime is passed as 0 because the engine writes the
        // local file.
        int ret = mftpNative.createTask(host, port, localPath, remotePath, 2, id, N1CloudInfo.userName, fileType, idmap, 0L);
        LogUtil.logd("getFile fileId = " + id + " appUrl = " + localPath + " boxUrl = " + remotePath + " ret = " + ret + " host =" + host + " port = " + port);
        return ret;
    }

    public String getHost() {
        // On LAN the box is reached directly; otherwise transfers go through the relay mapping on
        // the loopback address.
        return AppConfig.isLAN ? N1CloudInfo.currentIp : "127.0.0.1";
    }

    /**
     * Unlike the other task builders, the port is the caller's local link port, and a fresh UUID
     * is used where the others pass the user name. Command code and file type are both 5.
     */
    public int getLinkFile(String localSock, int localPort, String localPath, String remotePath, Long id, String idmap) {
        String host = getHost();
        String port = String.valueOf(localPort);

        int ret = mftpNative.createTask(host, port, localPath, remotePath, 5, id, Util.getUUID(), 5, idmap, 0L);
        LogUtil.logd("getLinkFile fileId = " + id + " appUrl = " + localPath + " boxUrl = " + remotePath + " ret = " + ret + " host =" + host + " port = " + port);
        return ret;
    }

    /**
     * Returns -1 when the native call throws, so callers must treat a negative value as no
     * session.
     */
    public synchronized Long getP2pSeesion(String jid) {
        long session = -1;
        try {
            session = mftpNative.getP2psession(jid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return session;
    }

    /**
     * Must run before any upload release, because on_release uses upThumbUtils for finished image
     * uploads.
     */
    public void init(Context context) {
        upThumbUtils = new UpHiddenUtils(context);
        mContext = context;
    }

    /**
     * The listener is told first, then the progress is saved to the table picked by fileType: 2
     * downloads, 5 share downloads, 4 backup details, 3 uploads; other values save nothing.
     */
    public void on_ack(Long id, Long total, Long progress, String localPath, String remotePath, int fileType, String idmap) {
        if (mftpCallback != null) {
            mftpCallback.onAck(fileType, localPath, remotePath, id, total, progress);
        }
        if (fileType == 2) {
            DatabaseManager.getInstance().db.createTransferDownDao().updateTransfer(id, total, progress, System.currentTimeMillis());
        } else if (fileType == 5) {
            DatabaseManager.getInstance().db.createTransferShareDownDao().updateTransfer(id, total, progress, System.currentTimeMillis());
        } else if (fileType == 4) {
            DatabaseManager.getInstance().db.createTransferBackupDetailDao().updateTransfer(id, total, progress, System.currentTimeMillis());
        } else if (fileType == 3) {
            DatabaseManager.getInstance().db.createTransferUpDao().updateTransfer(id, total, progress, System.currentTimeMillis());

        }
    }

    /**
     * Saves the failure, removes the task from its TransmitControl queue and tells the listeners.
     * For codes 2, 5, 4 and 3 any state except 3 records err_code with state -1; state 3 leaves
     * the row as it was.
     */
    public void on_error(Long id, int state, int err_code, String appPath, int mftp_cmd, String boxpath, String param, int fileType) {
        //回调异常信息
        if (mftpCallback != null) {
            mftpCallback.onError(mftp_cmd, err_code, appPath, param, id);
        }
        if (mftp_cmd == 2) {
            if (state == -1) {
                DatabaseManager.getInstance().db.createTransferDownDao().updateError(id, -1, err_code);
            } else if (state != 3) {
                DatabaseManager.getInstance().db.createTransferDownDao().updateError(id, -1, err_code);
            }
            transmitControl.mftpDownRemove(id);
            if (mqttMsgCallback != null) {
                // A failed download is still sent to the MQTT listener as Finished, with state
                // FAILED and the param value as the box path.
                MftpTransferBean uploadMsgBean = new MftpTransferBean(202, TransferState.Finished, appPath, param, id.longValue());
                String sendMsg = new Gson().toJson(uploadMsgBean);
                mqttMsgCallback.mftpTransferCallback(MqttMsgCallback.CallbackState.FAILED, mftp_cmd, String.valueOf(mftp_cmd), sendMsg);
            }
        } else if (mftp_cmd == 5) {
            if (state == -1) {
                DatabaseManager.getInstance().db.createTransferShareDownDao().updateError(id, -1, err_code);
            } else if (state != 3) {
                DatabaseManager.getInstance().db.createTransferShareDownDao().updateError(id, -1, err_code);
            }
            transmitControl.mftpLinkDownRemove(id);
        } else if (mftp_cmd == 4) {
            LogUtil.logd("相册备份上传失败 appUrl = " + appPath);
            if (state == -1) {
                DatabaseManager.getInstance().db.createTransferBackupDetailDao().updateState(id, -1, err_code);
            } else if (state != 3) {
                DatabaseManager.getInstance().db.createTransferBackupDetailDao().updateState(id, -1, err_code);
            }
            //文件名过长
            if (StringUtils.strByteLength(param) >= 256) {
                DatabaseManager.getInstance().db.createTransferBackupDetailDao().updateState(id, -1, 500);
            }
            transmitControl.mftpBackupRemove(id);

        } else if (mftp_cmd == 3) {
            if (state == -1) {
                DatabaseManager.getInstance().db.createTransferUpDao().updateState(id, -1, err_code);
            } else if (state != 3) {
                DatabaseManager.getInstance().db.createTransferUpDao().updateState(id, -1, err_code);
            }
            if (StringUtils.strByteLength(param) >= 256) {
                DatabaseManager.getInstance().db.createTransferUpDao().updateState(id, -1, 500);
            }
            //处理实况照片【删除picVideo目录下的本地视频】
            handlerLiveVideo(appPath, id, fileType);
            transmitControl.mftpUpRemove(id);
        } else if (mftp_cmd == 6) {
            // Thumbnails are temporary local files, so one is deleted on failure as well as on
            // success.
            new File(appPath).delete();
            transmitControl.mftpUpThumbRemove(id);
        }
        LogUtil.logd("on_error:err_code = " + err_code + " state = " + state + "  fileId = " + id + "  cmd = " + mftp_cmd);
    }

    public void on_finish(Long vid, String localPath, String remotePath, int vcmd) {

    }

    /**
     * Tells the listener, then saves the size and ready state in the table for vcmd 2, 5, 4 or 3.
     */
    public void on_ready(Long file_id, Long mtime, String appPath, String boxPath, int vcmd, String key) {
        //回调准备完毕信息
        if (mftpCallback != null) {
            mftpCallback.onReady(vcmd, appPath, boxPath, file_id);
        }
        // The size is the local file's; a download's total comes with on_ack.
        long fileSize = new File(appPath).length();
        if (vcmd == 2) {
            DatabaseManager.getInstance().db.createTransferDownDao().updateReady(file_id, fileSize);
        } else if (vcmd == 5) {
            DatabaseManager.getInstance().db.createTransferShareDownDao().updateReady(file_id, fileSize);
        } else if (vcmd == 4) {
            DatabaseManager.getInstance().db.createTransferBackupDetailDao().updateReady(file_id, fileSize);
        } else if (vcmd == 3) {
            DatabaseManager.getInstance().db.createTransferUpDao().updateReady(file_id, fileSize);
        }
    }

    /**
     * A negative err_code returns at once, so neither the listener nor the database is told. Code
     * 4 updates nothing here.
     */
    public void on_release(long id, String appUrl, String boxUrl, int mftp_cmd, int err_code, int fileType, String idMap, long mtime) {
        if (err_code < 0) {
            return;
        }
        //回调传输完成信息
        if (mftpCallback != null) {
            mftpCallback.onRelease(mftp_cmd, appUrl, boxUrl, id);
        }
        if (mftp_cmd == 2) {
            // Marks the row finished with the time, then frees the queue slot before checkJpg may
            // queue a live-video download.
            DatabaseManager.getInstance().db.createTransferDownDao().updateFinished(id, 0L, 1, System.currentTimeMillis());
            transmitControl.mftpDownFinish(id);
            checkJpg(appUrl);

            if (mqttMsgCallback != null) {
                MftpTransferBean uploadMsgBean = new MftpTransferBean(202, TransferState.Finished, appUrl, boxUrl, id);
                String sendMsg = new Gson().toJson(uploadMsgBean);
                mqttMsgCallback.mftpTransferCallback(MqttMsgCallback.CallbackState.SUCCESSED, mftp_cmd, String.valueOf(mftp_cmd), sendMsg);
            }
        } else if (mftp_cmd == 5) {
            DatabaseManager.getInstance().db.createTransferShareDownDao().updateFinished(id, 0L, 1, System.currentTimeMillis());
            transmitControl.mftpLinkDownFinish(id);
        } else if (mftp_cmd == 4) {
        } else if (mftp_cmd == 3) {
            DatabaseManager.getInstance().db.createTransferUpDao().updateFinished(id, 0L, 1, System.currentTimeMillis());
            transmitControl.mftpUpFinish(id);
            if (fileType == DataType.Image.ordinal()) {
                // Images other than GIF get a thumbnail prepared once the upload finishes; only
                // the .gif, .GIF and .Gif spellings are skipped.
                if (!appUrl.endsWith(".gif") && !appUrl.endsWith(".GIF") && !appUrl.endsWith(".Gif")) {
                    upThumbUtils.prepareUp(appUrl);
                }
            }
            handlerLiveVideo(appUrl, id, fileType);
        } else if (mftp_cmd == 6) {
            // The local thumbnail is deleted once uploaded, and its queue slot is freed.
            new File(appUrl).delete();
            transmitControl.mftpUpThumbFinish(id);
        }
    }

    //上传前获取UUID
    public void preUp(String localPath, String remotePath, long mtime) {
        // First step of a two-step HTTP upload. PREPUT sends the box path and local file size, and
        // the uuid in the reply is passed to upDone. A missing local file sends a size of 0.
        Map<String, Object> paramsHashMap = N1CloudInfo.getParamsMap();
        paramsHashMap.put("cmd", "PREPUT");
        List<String> params = new ArrayList<>();
        params.add(remotePath);
        File file = new File(localPath);
        params.add(String.valueOf(file.length()));
        paramsHashMap.put("params", params);

        String json = GsonUtils.toJson(paramsHashMap);
        RequestBody requestBody = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        HttpHelper.getDefault().postBody(N1CloudInfo.getFileTransHttpUrl(), requestBody)
                .compose(RxHelper.handleResultMftpTaskHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    public void _onNext(String response) {
                        HttpRangePreUpBean httpRange = GsonUtils.fromJson(response, HttpRangePreUpBean.class);
                        // Chains the second request right away, so PUTDONE always follows a
                        // successful PREPUT.
                        upDone(mtime, httpRange.getUuid());
                    }

                    @Override
                    public void _onError(String code, String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传
     */
    public int putFile(String localPath, String remotePath, Long id, int fileType, String idmap, Long mtime) {
        String host = getHost();
        String port = getPort();
        // Command code 3 marks a normal upload; on_release uses it to prepare thumbnails and
        // remove live videos.
        int ret = mftpNative.createTask(host, port, localPath, remotePath, 3, id, N1CloudInfo.userName, fileType, idmap, mtime);
        LogUtil.logd("putFile fileId = " + id + " appUrl = " + localPath + " boxUrl = " + remotePath + " fileType = " + fileType + " ret = " + ret + " mtime = " + mtime + " host =" + host + " port = " + port);
        return ret;
    }

    public int putThumb(String localPath, String remotePath, Long id, int fileType, String idmap, Long mtime) {
        String host = getHost();
        String port = getPort();
        // Command code 6 marks a thumbnail upload; on_error and on_release delete the local file
        // afterwards.
        int ret = mftpNative.createTask(host, port, localPath, remotePath, 6, id, N1CloudInfo.userName, fileType, idmap, mtime);
        LogUtil.logd("putFile fileId = " + id + " appUrl = " + localPath + " boxUrl = " + remotePath + " fileType = " + fileType + " ret = " + ret + " mtime = " + mtime + " host =" + host + " port = " + port);
        return ret;
    }

    /**
     * 检查并重启srvmap映射
     */
    public synchronized void srvMapCheck() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (MftpManager.class) {
                    // Without a box id neither login nor start can run, so the job stops.
                    if (N1CloudInfo.boxJid.isEmpty()) {
                        LogUtil.logd(" srvmapClientStart boxJid 为空");
                        return;
                    }

                    if (srv_login_state == SrvmapLoginState.LOGINED) {
                        if (srv_start_state == SrvmapStartState.START_ERROR) {
                            // After a failed start, the mapping is stopped before it is started
                            // again.
                            srvmap_client_stop(N1CloudInfo.boxJid);
                            LogUtil.logd("srvMapRestart 退出映射 srvmap_client_stop SRV_START_STATE =" + srv_start_state);
                            try {
                                // Waits up to 2000 ms and frees the class lock meanwhile, so
                                // srvmap_connect_on_release can enter and set STOPED. Without the
                                // wait that callback would be blocked until this job ended.
                                MftpManager.class.wait(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // If the release callback has not set STOPED by then, no restart is
                            // tried in this run.
                            if (srv_start_state == SrvmapStartState.STOPED) {
                                srvmapClientStart(N1CloudInfo.boxJid);
                            }
                            LogUtil.logd("srvMapRestart 退出映射 srvmapClientStart SRV_START_STATE = " + srv_start_state);
                        } else if (srv_start_state != SrvmapStartState.STARTED) {
                            LogUtil.logd("srvMapRestart -------start");
                            // Any state other than STARTED or START_ERROR, such as UNKNOW or
                            // STOPED, starts the mapping.
                            srvmapClientStart(N1CloudInfo.boxJid);
                        }
                    } else {
                        // Login blocks, and the mapping is started only if the login succeeded.
                        srvmapClientLogin(N1CloudInfo.userName + "@3", AppConfig.TTL, N1CloudInfo.token);
                        if (srv_login_state == SrvmapLoginState.LOGINED) {
                            srvmapClientStart(N1CloudInfo.boxJid);
                        } else {
                            LogUtil.logd("srvMapRestart 重新登录失败");
                        }
                    }
                }
            }
        });
    }

    /**
     * Picks the local port for this box's link mapping: the one saved for the box, or the next
     * free counter value. Trace: counter at P, first success for box A saves A→P and moves the
     * counter to P+1, and later calls for A reuse P. A failed start saves nothing and leaves the
     * counter as it was.
     */
    public synchronized int srvmapClientLinkStart(String boxJid) {
        Integer linkPort = N1CloudInfo.srvStartLinkMap.get(boxJid);
        N1CloudInfo.LINK_SRV_START = mftpNative.srvmapLinkClientStart(boxJid, 20223, linkPort != null ? linkPort : N1CloudInfo.LINK_LOCAL_PORT);
        if (N1CloudInfo.LINK_SRV_START == 0) {
            if (!N1CloudInfo.srvStartLinkMap.containsKey(boxJid)) {
                N1CloudInfo.srvStartLinkMap.put(boxJid, N1CloudInfo.LINK_LOCAL_PORT);
                N1CloudInfo.LINK_LOCAL_PORT += 1;
            }
        }
        return N1CloudInfo.LINK_SRV_START;
    }

    /**
     * The state reads LOGIN while the blocking native call runs; code 0 means LOGINED and any
     * other code LOGIN_ERROR.
     */
    public synchronized SrvmapLoginState srvmapClientLogin(String userName, int ttl, String token) {
        srv_login_state = SrvmapLoginState.LOGIN;
        int login_code = mftpNative.srvmapClientLogin("relay.example", "6789", userName, token, ttl);
        if (login_code == 0) {
            srv_login_state = SrvmapLoginState.LOGINED;
        } else {
            srv_login_state = SrvmapLoginState.LOGIN_ERROR;
        }
        return srv_login_state;
    }

    /**
     * Maps remote port 20223 on the box to local port 28001, the same port getPort gives off-LAN.
     * If the native call throws, the state stays START.
     */
    public synchronized SrvmapStartState srvmapClientStart(String boxJid) {
        srv_start_state = SrvmapStartState.START;
        try {
            int start_code = mftpNative.srvmapClientStart(boxJid, 20223, 28001);
            if (start_code == 0) {
                srv_start_state = SrvmapStartState.STARTED;
            } else {
                srv_start_state = SrvmapStartState.START_ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return srv_start_state;
    }

    /**
     * Only sets LOGOUT; LOGOUTED comes later from srvmap_context_on_release.
     */
    public synchronized void srvmap_client_logout() {
        srv_login_state = SrvmapLoginState.LOGOUT;
        mftpNative.srvmap_client_logout();
    }

    /**
     * Only sets STOP; STOPED comes later from srvmap_connect_on_release, and srvMapCheck waits for
     * it.
     */
    public synchronized void srvmap_client_stop(String boxJid) {
        srv_start_state = SrvmapStartState.STOP;
        mftpNative.srvmap_client_stop(boxJid);
    }

    /**
     * Takes the class lock, the lock srvMapCheck frees while waiting. Dropping the box's saved
     * link port means the next link start takes a new port.
     */
    public void srvmap_connect_on_release(String boxJid) {
        LogUtil.logd("srv_connect_on_release boxJid = $boxJid");
        synchronized (MftpManager.class) {
            srv_start_state = SrvmapStartState.STOPED;
            if (mMftpStartCallback != null) {
                mMftpStartCallback.startStateCallback(srv_start_state, boxJid);
            }
            N1CloudInfo.srvStartLinkMap.remove(boxJid);
        }
    }

    /**
     * Marks the relay session as ended under the class lock and passes host, service and resource
     * to the login listener.
     */
    public void srvmap_context_on_release(String host, String service, String resource) {
        LogUtil.logd("srv_context_on_release host = $host service = $service  name = $name");
        synchronized (MftpManager.class) {
            srv_login_state = SrvmapLoginState.LOGOUTED;
            if (mMftpLoginCallback != null) {
                mMftpLoginCallback.loginStateCallback(srv_login_state, host, service, resource);
            }
        }
    }

    public void upDone(Long mtime, String uuid) {
        Map<String, Object> paramsHashMap = N1CloudInfo.getParamsMap();
        paramsHashMap.put("cmd", "PUTDONE");
        // The uuid from PREPUT, mtime divided by 1000 by whole-number division, and "0"; an mtime
        // of 5999 is sent as "5". A null mtime throws on unboxing.
        List<String> params = Arrays.asList(uuid, String.valueOf(mtime / 1000), "0");
        paramsHashMap.put("params", params);

        String json = GsonUtils.toJson(paramsHashMap);
        RequestBody requestBody = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        // The reply and any error are ignored, so a failed PUTDONE leaves no trace here.
        HttpHelper.getDefault().postBody(N1CloudInfo.getFileTransHttpUrl(), requestBody)
                .compose(RxHelper.handleResultMftpTaskHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    public void _onNext(String response) {
                    }

                    @Override
                    public void _onError(String code, String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void addMftpTransferCallback(MftpTransferCallback mftpTransferCallback) {
        mftpCallback = mftpTransferCallback;
    }

    public void addMqttMsgCallback(MqttMsgCallback msgCallback) {
        mqttMsgCallback = msgCallback;
    }

    public void addSearchListener(MftpSearchCallback searchCallback) {
        this.mftpSearchCallback = searchCallback;
    }

    public void addSrvmapLoginCallback(MftpLoginCallback mftpLoginCallback) {
        this.mMftpLoginCallback = mftpLoginCallback;
    }

    public void addSrvmapStartCallback(MftpStartCallback mftpStartCallback) {
        this.mMftpStartCallback = mftpStartCallback;
    }

    /**
     * Passes the id and command code to the native engine; any queue or database change comes
     * through the callbacks.
     */
    public void cancel(long id, int cmd) {
        mftpNative.cancel(id, cmd);
    }

    /**
     * Each found device is added without a duplicate check, so a device that answers twice shows
     * up twice.
     */
    public void eshellDeviceSearchCallback(String ip, String name) {
        lanDevice.add(new DeviceListBean(ip, name));
    }

    /**
     * Hands over the live lanDevice list, which the next eshellDeviceSearch clears.
     */
    public void eshellDeviceSearchOnDone() {
        if (mftpSearchCallback != null) {
            mftpSearchCallback.doneCallback(lanDevice);
        }
    }

    /**
     * The mtfpCmd argument is the command code the task was made with: 2 download, 3 upload, 4
     * backup, 5 share-link download, 6 thumbnail upload.
     */
    public interface MftpTransferCallback {
        void onReady(int mtfpCmd, String appUrl, String boxUrl, long id);

        void onAck(int mtfpCmd, String appUrl, String boxUrl, long id, long total, long progress);

        void onError(int mtfpCmd, int code, String appUrl, String param, long id);

        void onRelease(int mtfpCmd, String appUrl, String boxUrl, long id);
    }

    public interface MftpLoginCallback {
        void loginStateCallback(SrvmapLoginState codeState, String str, String str2, String str3);
    }

    public interface MftpSearchCallback {
        void doneCallback(ArrayList<DeviceListBean> deviceMap);
    }

    public interface MftpStartCallback {
        void startStateCallback(SrvmapStartState codeState, String str);
    }

    /**
     * On LAN the box port is used; off LAN it is the local mapped port that srvmapClientStart
     * opens.
     */
    public String getPort() {
        return AppConfig.isLAN ? "20223" : "28001";
    }
}
