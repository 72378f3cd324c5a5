/*
 * Provides a single entry point for backup, upload, download and shared-link download tasks. Each
 * mutating method submits a Runnable to one shared fixed pool. The Runnable changes the matching
 * Room table through DatabaseManager and then queues, removes or cancels work in MftpManager's
 * transmitControl. List and count methods query the tables directly on the caller's thread. For
 * JPEG uploads whose XMP marks an embedded motion video, a pending live-video entry is put on
 * liveVideoList, and upLiveVideo later copies it out and queues it as its own upload.
 */
package com.bririfen.n1cloudlib.mftp;

import android.content.Context;
import android.os.Environment;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.selrenex.common.tools.LogUtil;
import com.selrenex.common.tools.MD5Utils;
import com.bririfen.n1cloudlib.bean.PicXMPBean;
import com.bririfen.n1cloudlib.bean.UpLiveVideoBean;
import com.bririfen.n1cloudlib.bean.entity.TransferBackupDetailEntity;
import com.bririfen.n1cloudlib.bean.entity.TransferBackupHistoryEntity;
import com.bririfen.n1cloudlib.bean.entity.TransferDownEntity;
import com.bririfen.n1cloudlib.bean.entity.TransferShareDownEntity;
import com.bririfen.n1cloudlib.bean.entity.TransferUpEntity;
import com.bririfen.n1cloudlib.common.http.HttpRangeUpHelper;
import com.bririfen.n1cloudlib.config.AppConfig;
import com.bririfen.n1cloudlib.db.DatabaseManager;
import com.bririfen.n1cloudlib.state.FileType;
import com.bririfen.n1cloudlib.utils.BackupNameSynUtil;
import com.bririfen.n1cloudlib.utils.BackupNameUtil;
import com.bririfen.n1cloudlib.utils.BackupTimeFrameUtil;
import com.bririfen.n1cloudlib.utils.UpVideoPicUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 传输管理
 */
public class TransferManager {
    /**
     * Holds the lazily created singleton; volatile so the double-checked locking in getInstance
     * publishes a fully built instance to other threads.
     */
    private volatile static TransferManager instance;
    /**
     * Pool that runs every Runnable submitted by this class; up to ten tasks run at once, so two
     * calls made back to back may run their steps interleaved or out of order.
     */
    private ExecutorService mExecutorService;
    /**
     * Double-checked locking: the first null check avoids taking the class lock once the instance
     * exists, and the second check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static TransferManager getInstance() {
        if (instance == null) {
            synchronized (TransferManager.class) {
                if (instance == null) {
                    instance = new TransferManager();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so each direct `new` gets its own ten-thread pool, separate from
     * the one behind getInstance.
     */
    public TransferManager() {
        mExecutorService = Executors.newFixedThreadPool(10);//创建固定大小线程池
    }

    /*========================================================
                        备份传输
    =========================================================*/
    /**
     * 单文件备份
     */
    public void backupRestart(final long id) {
        // Reads the backup detail row for id on a pool thread and hands its source, target, id,
        // mtime and data time to mftpBackup with the final flag true. backupContinue passes false
        // for that flag.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                //获取转给mftp任务
                TransferBackupDetailEntity one = DatabaseManager.getInstance().db.createTransferBackupDetailDao().getTransferId(id);
                //添加到mftp线程
                MftpManager.getInstance().transmitControl.mftpBackup(one.getTb_source(), one.getTb_target(), one.getTb_id(), one.getTb_mtime(), one.getTb_data_time(),true);
            }
        });
    }

    /**
     * 失败备份
     */
    public void backupErrRestart(long id) {
        // Re-queues one failed backup from the history table and deletes that history row only
        // after mftpBackup has been called. If the queue call throws, the history row stays in the
        // table.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                //查询备份记录
                TransferBackupHistoryEntity historyEntity = DatabaseManager.getInstance().db.createTransferBackupHistoryDao().getTransferId(id);
                //添加到mftp线程
                MftpManager.getInstance().transmitControl.mftpBackup(historyEntity.getTb_source(), historyEntity.getTb_target(), historyEntity.getTb_id(), historyEntity.getTb_mtime(), historyEntity.getTb_data_time(),true);
                //删除备份记录历史
                DatabaseManager.getInstance().db.createTransferBackupHistoryDao().delId(id);
            }
        });
    }

    /**
     * 失败全部备份
     */
    public void backupErrRestartAll() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Loads all history rows once. Each row is then read again by its id before being
                // queued and deleted, so the fields passed to mftpBackup come from that second
                // read.
                List<TransferBackupHistoryEntity> list = DatabaseManager.getInstance().db.createTransferBackupHistoryDao().getAll();
                // Rows are handled one at a time: queue, then delete its history row, before the
                // next row starts.
                for (TransferBackupHistoryEntity item : list) {
                    //查询备份记录
                    TransferBackupHistoryEntity historyEntity = DatabaseManager.getInstance().db.createTransferBackupHistoryDao().getTransferId(item.getTb_id());
                    //添加到mftp线程
                    MftpManager.getInstance().transmitControl.mftpBackup(historyEntity.getTb_source(), historyEntity.getTb_target(), historyEntity.getTb_id(), historyEntity.getTb_mtime(), historyEntity.getTb_data_time(),true);
                    //删除备份记录历史
                    DatabaseManager.getInstance().db.createTransferBackupHistoryDao().delId(historyEntity.getTb_id());
                }
            }
        });
    }

    /**
     * 恢复云备份
     */
    public void backupContinue() {
        // First marks every detail row as waiting through updateStartAll. It then reads the rows
        // matching the states 0, 3 and -1 and re-queues each one with the final flag false.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                //修改所有数据状态为等待中
                DatabaseManager.getInstance().db.createTransferBackupDetailDao().updateStartAll();
                //获取待传输数据
                List<TransferBackupDetailEntity> list = DatabaseManager.getInstance().db.createTransferBackupDetailDao().getTransferState(0,3,-1);
                // Logs how many backup rows were found to resume; zero means the loop below queues
                // nothing.
                LogUtil.logd("恢复备份 wait = " + list.size());
                for (TransferBackupDetailEntity item : list) {
                    //重启所有等待数据到mftp管理
                    MftpManager.getInstance().transmitControl.mftpBackup(item.getTb_source(), item.getTb_target(), item.getTb_id(), item.getTb_mtime(), item.getTb_data_time(),false);
                }
            }
        });
    }

    /**
     * 暂停云备份
     */
    public void backupPause(Context context) {
        // Stops the three backup utilities, then empties the mftp backup queue. It then marks the
        // cached rows stopped and finally cancels the current ranged HTTP upload. backupDel runs
        // the same steps, except that it deletes the rows instead of marking them.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                //停止备份工作
                BackupTimeFrameUtil.Companion.instance(context).stopBackup();
                BackupNameUtil.Companion.instance(context).stopBackup();
                BackupNameSynUtil.Companion.instance(context).stopBackup();
                //移除所有mftp
                MftpManager.getInstance().transmitControl.mftpBackupRemoveAll();
                //将缓存修改为停止
                DatabaseManager.getInstance().db.createTransferBackupDetailDao().updateStopAll();
                //停止上传
                HttpRangeUpHelper.INSTANCE.cancelUpload();
            }
        });
    }

    /**
     * 清空备份
     */
    public void backupDel(Context context) {
        // Same sequence as backupPause, but deleteAll removes every backup detail row instead of
        // setting them to stopped.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                //停止备份工作
                BackupTimeFrameUtil.Companion.instance(context).stopBackup();
                BackupNameUtil.Companion.instance(context).stopBackup();
                BackupNameSynUtil.Companion.instance(context).stopBackup();
                //移除所有mftp
                MftpManager.getInstance().transmitControl.mftpBackupRemoveAll();
                //删除所有缓存数据
                DatabaseManager.getInstance().db.createTransferBackupDetailDao().deleteAll();
                //停止上传
                HttpRangeUpHelper.INSTANCE.cancelUpload();
            }
        });
    }

    /**
     * 获取备份传输列表
     *
     * @param pageNo 查询起始页码
     * @param count  每页数据条数
     * @param state  传输状态值
     * @return
     */
    public List<TransferBackupDetailEntity> backupGetList(int pageNo, int count, int... state) {
        // Runs synchronously on the calling thread, unlike the submitted tasks; the paging and
        // state filtering happen inside the DAO.
        return DatabaseManager.getInstance().db.createTransferBackupDetailDao().getTransferList(pageNo, count, state);
    }

    /**
     * 获取所有任务条数
     * @return
     */
    public long backupGetTransferCount(){
        // Total number of backup detail rows, counted synchronously on the caller's thread.
        return DatabaseManager.getInstance().db.createTransferBackupDetailDao().getCount();
    }

    /**
     * 获取传输中的任务条数
     *
     * @return
     */
    public int backupGetTransferStateCount(int... state) {
        // Counts backup detail rows whose state is in the given varargs, synchronously.
        return DatabaseManager.getInstance().db.createTransferBackupDetailDao().getStateCount(state);
    }

    /**
     * 上传传输列表
     *
     * @param orderColumn
     * @param type
     * @param pageNo
     * @param pageSize
     * @param state
     */
    public List<TransferUpEntity> uploadList(String orderColumn, String type, int pageNo, int pageSize, int... state) {
        //拼接状态值
        String tran = "";
        // Joins the state values with commas for the IN clause. For example, {0,3} becomes "0,3"
        // and {2} becomes "2". An empty array leaves tran as the empty string.
        for (int i = 0; i < state.length; i++) {
            if (state.length == 1) {
                tran = state[i] + "";
            } else if (i == state.length - 1) {
                tran += state[i];
            } else {
                tran += state[i] + ",";
            }
        }
        //排序字段和方向只保留合法内容
        String column = String.valueOf(orderColumn).replaceAll("[^A-Za-z0-9_]", "");
        // Only "DESC", in any letter case, gives descending order; any other value, including
        // null, gives ASC. The column is stripped above to ASCII letters, digits and underscore,
        // and a null orderColumn becomes the text "null" through String.valueOf.
        String order = "DESC".equalsIgnoreCase(type) ? "DESC" : "ASC";
        // In SQLite "LIMIT a, b" means skip a rows and return b, so pageNo acts as a row offset.
        // For example, pageNo 20 and pageSize 10 return rows 21 to 30 of the ordered result.
        String sql = "SELECT * FROM task_cupload WHERE tb_state IN(" + tran + ") ORDER BY " + column + " " + order + " LIMIT " + pageNo + ", " + pageSize+";";
        // Wraps the built string as a raw query with no bind arguments; the values are already
        // inlined into the SQL text.
        SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(sql);
        return DatabaseManager.getInstance().db.createTransferUpDao().getTransferState(simpleSQLiteQuery);
    }

    /**
     * 上传传输，单个上传
     *
     * @param fileType 文件类型
     */
    public void upload(String source, String target, int fileType, long mTime) {
        // Records the upload, queues it to mftp, and for live photos also queues the embedded
        // video, all on a pool thread so the caller returns at once.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // The name is taken after the last '/' and the extension after the last '.'. For
                // example, ".../DCIM/IMG_1.jpg" gives filename "IMG_1.jpg" and prefix "jpg". With
                // no '.', lastIndexOf is -1 and prefix is the whole filename.
                String filename = source.substring(source.lastIndexOf("/") + 1);
                String prefix = filename.substring(filename.lastIndexOf(".") + 1);
                // Creation time in epoch milliseconds, stored as tb_ctime; mTime from the caller
                // is kept separately as mtime.
                long createTime = System.currentTimeMillis();
                //创建一条上传传输任务记录
                TransferUpEntity entity = new TransferUpEntity();
                entity.setTb_source(source);
                entity.setTb_target(target);
                entity.setTb_type(fileType);
                entity.setTb_name(filename);
                // New upload records start with state 0; the resume branches below also write 0
                // before re-queuing.
                entity.setTb_state(0);
                entity.setTb_ctime(createTime);
                entity.setMtime(mTime);
                // The row is inserted before mftpUp is called so that the generated id can be
                // handed to mftp and used later for pause, remove and cancel.
                long id = DatabaseManager.getInstance().db.createTransferUpDao().insert(entity);
                // Only .jpg or .jpeg files, matched without regard to case, are checked for an
                // embedded motion video.
                if (prefix.equalsIgnoreCase("jpg") || prefix.equalsIgnoreCase("jpeg")) {
                    //读取xmp
                    PicXMPBean picXMPBean = UpVideoPicUtils.Companion.readXmpData(source);
                    // A live photo is recognised only when the XMP data exists and its MicroVideo
                    // value is exactly the string "1"; anything else uploads the still image
                    // alone.
                    if (picXMPBean != null && picXMPBean.getMicroVideo()!=null && picXMPBean.getMicroVideo().equals("1")) {//包含移动图片的视频
                        //新建实况视频缓存文件夹 picVideo
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleDrive/picVideo";
                        File file = new File(path);
                        // mkdirs also creates any missing parent folders; its result is not
                        // checked.
                        if (!file.exists()) file.mkdirs();
                        // The local video path is the photo name without its extension, with no
                        // suffix. For IMG_1.jpg this gives ".../picVideo/IMG_1", while the upload
                        // name set below is "IMG_1.mov".
                        String liveVideoPath = path +"/"+ filename.substring(0,filename.lastIndexOf("."));
                        // 根据文件数据生成文件名
                        String fileMd5 = MD5Utils.getFileMD5(new File(source)).toUpperCase();
                        String rootPath = AppConfig.mntDir + "/.app_root/.fsnotify_ie/md0/";
                        String newName = rootPath + fileMd5 + "/live.mov";

                        //先存入缓存队列
                        TransferUpEntity liveVideo = new TransferUpEntity();
                        // This entity is not inserted here; it gets its database id only in
                        // upLiveVideo, and only after the copy succeeds.
                        liveVideo.setTb_source(liveVideoPath);
                        liveVideo.setTb_target(newName);
                        liveVideo.setTb_type(FileType.LiveVideo.ordinal());
                        liveVideo.setTb_name(filename.substring(0, filename.lastIndexOf("."))+".mov");
                        liveVideo.setTb_state(0);
                        liveVideo.setTb_ctime(System.currentTimeMillis());
                        liveVideo.setMtime(mTime);

                        try {
                            // The queue is unbounded, so put does not wait for space. The photo
                            // path and the XMP MicroVideoOffset travel with the entity so
                            // upLiveVideo can extract the video. After this the photo itself is
                            // queued and upLiveVideo is called once.
                            liveVideoList.put(new UpLiveVideoBean(source, picXMPBean.getMicroVideoOffset(), liveVideo));
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                //添加到mftp线程
                MftpManager.getInstance().transmitControl.mftpUp(source, target, id, fileType, mTime);

                //从缓存列表中取出一个实况视频
                upLiveVideo();
            }
        });
    }

    /**
     * 下载传输列表
     *
     * @param orderColumn
     * @param type
     * @param pageNo
     * @param pageSize
     * @param state
     * @return
     */
    public List<TransferDownEntity> downloadList(String orderColumn, String type, int pageNo, int pageSize, int... state) {
        //拼接状态值
        String tran = "";
        // Same comma join as uploadList; for example, {0,2,3} gives "0,2,3".
        for (int i = 0; i < state.length; i++) {
            if (state.length == 1) {
                tran = state[i] + "";
            } else if (i == state.length - 1) {
                tran += state[i];
            } else {
                tran += state[i] + ",";
            }
        }
        //排序字段和方向只保留合法内容
        String column = String.valueOf(orderColumn).replaceAll("[^A-Za-z0-9_]", "");
        // Same rule as uploadList: only "DESC", ignoring case, sorts descending; null or any other
        // type gives ASC.
        String order = "DESC".equalsIgnoreCase(type) ? "DESC" : "ASC";
        // Same query shape as uploadList but on task_cdown, again with pageNo used as the row
        // offset.
        String sql = "SELECT * FROM task_cdown WHERE tb_state IN(" + tran + ") ORDER BY " + column + " " + order + " LIMIT " + pageNo + ", " + pageSize+";";
        SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(sql);
        return DatabaseManager.getInstance().db.createTransferDownDao().getTransferState(simpleSQLiteQuery);
    }

    /**
     * 下载传输，单个下载
     *
     * @param appUrl      app端地址
     * @param boxUrl      PC端地址
     * @param fileType    文件类型
     * @param isAddPrefix 是否在app端地址前加外部存储根目录
     */
    public void download(String appUrl, String boxUrl, int fileType, boolean isAddPrefix) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // With isAddPrefix true, "Download/a.txt" becomes "<external storage
                // root>/Download/a.txt"; with false, appUrl must already be the full local path.
                String sourceTar = isAddPrefix ? Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appUrl : appUrl;
                // The stored name is the last path segment of the local target, not of the remote
                // path.
                String filename = sourceTar.substring(sourceTar.lastIndexOf("/") + 1);
                long createTime = System.currentTimeMillis();
                //创建一条下载传输任务记录
                TransferDownEntity entity = new TransferDownEntity();
                // In download records the remote boxUrl is tb_source and the local path is
                // tb_target. mftpDownload takes them in the other order (local, remote), and the
                // resume branches keep that mapping.
                entity.setTb_source(boxUrl);
                entity.setTb_target(sourceTar);
                entity.setTb_type(fileType);
                entity.setTb_ctime(createTime);
                entity.setTb_name(filename);
                entity.setTb_state(0);
                // The inserted id is what mftp, the pause and remove methods and the batch methods
                // use to find this task.
                long id = DatabaseManager.getInstance().db.createTransferDownDao().insert(entity);
                //添加到mftp线程
                MftpManager.getInstance().transmitControl.mftpDownload(sourceTar, boxUrl, id, fileType);
            }
        });
    }

    /**
     * 下载传输-获取传输中文件个数
     * @param transferIngId
     * @return
     */
    public int downloadCount(int... transferIngId){
        // Counts download rows whose state is in the given list, synchronously on the caller's
        // thread.
        return DatabaseManager.getInstance().db.createTransferDownDao().getCount(transferIngId);
    }

    /*========================================================
                        暂停/继续/删除 暂时写在一起
    =========================================================*/

    /**
     * 上传-暂停
     * @param sourceUrl 文件路径
     * @param pause 为1时取消正在传输的任务
     */
    public void uploadPause(String sourceUrl,long id,int pause){
        // Looks the task up again by its local path, takes it out of the mftp upload queue, and
        // cancels it only when pause is 1. It then writes state 3, so a queued-but-not-started
        // task is paused without a cancel call.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // The row is found through getAppUrl using sourceUrl, and its tb_id is what the
                // following calls use.
                long id = DatabaseManager.getInstance().db.createTransferUpDao().getAppUrl(sourceUrl).getTb_id();
                //从缓存表取出来移除缓存
                MftpManager.getInstance().transmitControl.mftpUpRemove(id);
                // Upload cancels pass 3 as the second argument to MftpManager.cancel; download
                // cancels pass 2 and shared-link cancels pass 5.
                if (pause == 1) {
                    //取消正在传输的任务
                    MftpManager.getInstance().cancel(id, 3);
                }
                //更新数据表为暂停状态
                DatabaseManager.getInstance().db.createTransferUpDao().updateState(id,3);
            }
        });
    }

    /**
     * 上传-删除
     * @param sourceUrl 文件路径
     */
    public void uploadRemove(String sourceUrl,long id){
        // Removes the task from the mftp upload queue, cancels it, and then deletes its row.
        // Unlike uploadPause, cancel is always called here.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                long id = DatabaseManager.getInstance().db.createTransferUpDao().getAppUrl(sourceUrl).getTb_id();
                //从缓存表取出来移除缓存
                MftpManager.getInstance().transmitControl.mftpUpRemove(id);
                // Cancel runs after the queue removal and before the row is deleted.
                MftpManager.getInstance().cancel(id, 3);
                //删除传输记录
                DatabaseManager.getInstance().db.createTransferUpDao().delIds(id);
            }
        });
    }

    /**
     * 下载-暂停
     * @param sourceUrl 文件路径
     * @param pause 为1时取消正在传输的任务
     */
    public void downloadPause(String sourceUrl,long id,int pause){
        // Download counterpart of uploadPause: remove from the download queue, cancel with 2 only
        // when pause is 1, then store state 3.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                long id = DatabaseManager.getInstance().db.createTransferDownDao().getAppUrl(sourceUrl).getTb_id();
                //从缓存表取出来移除缓存
                MftpManager.getInstance().transmitControl.mftpDownRemove(id);
                if (pause == 1) {
                    //取消正在传输的任务
                    MftpManager.getInstance().cancel(id, 2);
                }
                //更新数据表为暂停状态
                DatabaseManager.getInstance().db.createTransferDownDao().updateState(id,3);
            }
        });
    }

    /**
     * 下载-删除
     * @param sourceUrl 文件路径
     */
    public void downloadRemove(String sourceUrl,long id){
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // The row is found by getAppUrl using sourceUrl.
                long id = DatabaseManager.getInstance().db.createTransferDownDao().getAppUrl(sourceUrl).getTb_id();
                // Here cancel runs before the queue removal, the reverse of uploadRemove; the row
                // is deleted last.
                MftpManager.getInstance().cancel(id, 2);
                //从缓存表取出来移除缓存
                MftpManager.getInstance().transmitControl.mftpDownRemove(id);
                //删除传输记录
                DatabaseManager.getInstance().db.createTransferDownDao().delIds(id);
            }
        });
    }

    /**
     * 通过id批量删除下载传输
     *
     * @param ids
     */
    public void downloadDelIds(long... ids) {
        // Deletes the download rows for the given ids.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // All ids are fetched in one query and the loop walks the rows returned.
                List<TransferDownEntity> list = DatabaseManager.getInstance().db.createTransferDownDao().selectIds(ids);
                for (TransferDownEntity item : list) {
                    // Only rows with state 2 are taken out of the mftp queue and cancelled; rows
                    // in any other state are just deleted from the table.
                    if(item.getTb_state()==2){
                        //移除并取消传输中的任务
                        MftpManager.getInstance().transmitControl.mftpDownRemove(item.getTb_id());
                        MftpManager.getInstance().cancel(item.getTb_id(), 2);
                    }
                    // Deletion runs for every returned row, whether or not it was cancelled above.
                    DatabaseManager.getInstance().db.createTransferDownDao().delIds(item.getTb_id());
                }
            }
        });
    }

    /**
     * 通过id批量更新传输状态
     * @param state 状态值
     * @param ids id
     */
    public void downloadUpdateStateIds(int state,long... ids) {
        // Applies a pause (3) or resume (2) to each id in turn; any other state value leaves every
        // id untouched.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                for (long id : ids) {
                    switch (state) {
                        // Pause: cancel the running transfer, store state 3, then drop the id from
                        // the download queue.
                        case 3:
                            MftpManager.getInstance().cancel(id,2);
                            //修改传输记录
                            DatabaseManager.getInstance().db.createTransferDownDao().updateStateIds(state, id);
                            //从缓存表取出来移除缓存
                            MftpManager.getInstance().transmitControl.mftpDownRemove(id);
                            break;
                        // Resume: the requested 2 is not stored. The row is set to 0 and
                        // re-queued, so resuming id 7 writes state 0 and calls
                        // mftpDownload(target, source, 7, type).
                        case 2:
                            //继续执行，需要从下载传输表取数据
                            List<TransferDownEntity> list = DatabaseManager.getInstance().db.createTransferDownDao().selectIds(id);
                            // An id with no row is skipped without error.
                            if(!list.isEmpty()){
                                TransferDownEntity item = list.get(0);
                                //更新下载传输表
                                DatabaseManager.getInstance().db.createTransferDownDao().updateStateIds(0, id);
                                //添加到mftp线程
                                MftpManager.getInstance().transmitControl.mftpDownload(item.getTb_target(), item.getTb_source(), id, item.getTb_type());
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 通过状态批量更新传输状态
     * @param state 状态值
     * @param form 状态值
     */
    public void downloadUpdateState(int state,int... form) {
        // `form` lists the states to match and `state` is the action: 3 pauses the matching rows,
        // 2 resumes them, and any other value does nothing.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    // Marks the rows with states in `form` as 3, then empties the whole mftp
                    // download queue and calls cancel with id 0 and 2. The queue clearing and the
                    // cancel are not limited to the rows in `form`.
                    case 3:
                        //修改传输记录
                        DatabaseManager.getInstance().db.createTransferDownDao().updateStatus(state, form);
                        //移除所有缓存
                        MftpManager.getInstance().transmitControl.mftpDownRemoveAll();
                        MftpManager.getInstance().cancel(0, 2);
                        break;
                    // Resume by state: each matching row is set to 0 and queued again in the order
                    // selectStatus returns them.
                    case 2:
                        //更新传输记录表 然后添加到mftp管理
                        //1、取出下载传输表中该状态的数据
                        List<TransferDownEntity> list = DatabaseManager.getInstance().db.createTransferDownDao().selectStatus(form);
                        for (TransferDownEntity item : list) {
                            // The stored state is reset to 0 before the row is queued, as in
                            // downloadUpdateStateIds.
                            DatabaseManager.getInstance().db.createTransferDownDao().updateStateIds(0, item.getTb_id());
                            //2、添加到mftp管理
                            MftpManager.getInstance().transmitControl.mftpDownload(item.getTb_target(), item.getTb_source(), item.getTb_id(), item.getTb_type());
                        }
                        break;
                }
            }
        });
    }

    /**
     * 通过状态值删除下载传输
     *
     * @param state 状态值
     */
    public void downloadDelStatus(int... state) {
        // Deletes the download rows whose states are in the list. Only when 2 is among them does
        // it also empty the mftp download queue and call cancel with id 0 and 2. For example,
        // {3,4} only deletes rows, while {0,2} also clears the queue.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                //1、执行下载标记删除
                DatabaseManager.getInstance().db.createTransferDownDao().delStatus(state);
                //2、移除所有mftp任务
                //判断是否包含传输中状态
                boolean tranBoolean = false;
                // Linear scan that stops at the first 2; an empty list leaves tranBoolean false.
                for (int tran : state) {
                    if (tran == 2) {
                        tranBoolean = true;
                        break;
                    }
                }
                // The queue is emptied before cancel, matching the order in the inline comment.
                if (tranBoolean) {
                    //先移除缓存表数据，然后取消mftp
                    MftpManager.getInstance().transmitControl.mftpDownRemoveAll();
                    MftpManager.getInstance().cancel(0, 2);
                }
            }
        });
    }

    /**
     * 通过id批量删除上传传输
     *
     * @param ids
     */
    public void uploadDelIds(long... ids) {
        // Upload counterpart of downloadDelIds: only rows with state 2 are removed from the mftp
        // upload queue and cancelled with 3, and every returned row is then deleted.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                List<TransferUpEntity> list = DatabaseManager.getInstance().db.createTransferUpDao().selectIds(ids);
                for (TransferUpEntity item : list) {
                    // Rows in any state other than 2 skip the mftp calls.
                    if(item.getTb_state()==2){
                        //移除并取消传输中的任务
                        MftpManager.getInstance().transmitControl.mftpUpRemove(item.getTb_id());
                        MftpManager.getInstance().cancel(item.getTb_id(), 3);
                    }
                    DatabaseManager.getInstance().db.createTransferUpDao().delIds(item.getTb_id());
                }
            }
        });
    }

    /**
     * 通过id批量更新传输状态
     * @param state 状态值
     * @param ids id
     */
    public void uploadUpdateStateIds(int state,long... ids) {
        // Upload counterpart of downloadUpdateStateIds: 3 pauses each id and 2 resumes it; other
        // values do nothing.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                for (long id : ids) {
                    switch (state) {
                        // For uploads the row is set to 3 first, then removed from the queue, then
                        // cancelled; the download version cancels first.
                        case 3:
                            //修改传输记录
                            LogUtil.logd("updateStatus------------------------------");
                            DatabaseManager.getInstance().db.createTransferUpDao().updateStateIds(state, id);
                            //从缓存表取出来移除缓存
                            MftpManager.getInstance().transmitControl.mftpUpRemove(id);
                            MftpManager.getInstance().cancel(id,3);
                            break;
                        // Resume reads the row back to get source, target, type and mtime, stores
                        // state 0, and re-queues it with mftpUp.
                        case 2:
                            //继续执行，需要从上传传输表取数据
                            List<TransferUpEntity> list = DatabaseManager.getInstance().db.createTransferUpDao().selectIds(id);
                            // Ids without a row are skipped.
                            if(!list.isEmpty()){
                                TransferUpEntity item = list.get(0);
                                //更新上传传输表
                                DatabaseManager.getInstance().db.createTransferUpDao().updateStateIds(0, id);
                                //添加到mftp线程
                                MftpManager.getInstance().transmitControl.mftpUp(item.getTb_source(), item.getTb_target(), id, item.getTb_type(),item.getMtime());
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 通过状态批量更新传输状态
     * @param state 状态值
     * @param form 状态值
     */
    public void uploadUpdateState(int state,int... form) {
        // Bulk upload pause or resume by current state, mirroring downloadUpdateState with cancel
        // code 3.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    // The three logd calls only trace progress; the work is marking `form` rows as
                    // 3, clearing the whole upload queue, and cancelling with id 0.
                    case 3:
                        LogUtil.logd("updateStatus------------------------------");
                        //修改传输记录
                        DatabaseManager.getInstance().db.createTransferUpDao().updateStatus(state, form);
                        //移除所有缓存
                        LogUtil.logd("mftpUpRemoveAll------------------------------");
                        MftpManager.getInstance().transmitControl.mftpUpRemoveAll();
                        LogUtil.logd("cancel------------------------------");
                        MftpManager.getInstance().cancel(0, 3);
                        break;
                    // Each upload row in a `form` state is reset to 0 and queued again with its
                    // stored mtime.
                    case 2:
                        //更新传输记录表 然后添加到mftp管理
                        //1、取出上传传输表中该状态的数据
                        List<TransferUpEntity> list = DatabaseManager.getInstance().db.createTransferUpDao().selectStatus(form);
                        for (TransferUpEntity item : list) {
                            DatabaseManager.getInstance().db.createTransferUpDao().updateStateIds(0, item.getTb_id());
                            //2、添加到mftp管理
                            MftpManager.getInstance().transmitControl.mftpUp(item.getTb_source(), item.getTb_target(), item.getTb_id(), item.getTb_type(),item.getMtime());
                        }
                        break;
                }
            }
        });
    }

    /**
     * 通过状态值删除上传传输
     *
     * @param state 状态值
     */
    public void uploadDelStatus(int... state) {
        // Deletes upload rows by state and, only if 2 is among the states, clears the whole mftp
        // upload queue and cancels with id 0 and 3.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                //1、执行上传标记删除
                DatabaseManager.getInstance().db.createTransferUpDao().delStatus(state);
                //2、移除所有mftp任务
                //判断是否包含传输中状态
                boolean tranBoolean = false;
                // Stops at the first 2; with no 2 present, no mftp call is made.
                for (int tran : state) {
                    if (tran == 2) {
                        tranBoolean = true;
                        break;
                    }
                }
                if (tranBoolean) {
                    //先移除缓存表数据，然后取消mftp
                    MftpManager.getInstance().transmitControl.mftpUpRemoveAll();
                    MftpManager.getInstance().cancel(0, 3);
                }
            }
        });
    }

    /*========================================================
                        分享文件下载
    =========================================================*/
    /**
     * 下载传输，单个下载
     *
     * @param jid      jid
     * @param boxUrl   pc地址
     * @param fileType 文件类型
     */
    public void downloadLink(String jid, String source, String boxUrl, int fileType) {
        // Creates a shared-link download record and queues it with its jid. The local target
        // always gets the external storage root prefix; there is no flag here as there is in
        // download.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // For example, source "Download/x.pdf" becomes "<external storage
                // root>/Download/x.pdf".
                String target = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + source;
                // Unlike download, the stored name comes from the last segment of the remote
                // boxUrl.
                String filename = boxUrl.substring(boxUrl.lastIndexOf("/") + 1);
                long createTime = System.currentTimeMillis();
                //创建一条下载传输任务记录
                TransferShareDownEntity entity = new TransferShareDownEntity();
                entity.setTb_jid(jid);
                entity.setTb_source(boxUrl);
                entity.setTb_target(target);
                entity.setTb_type(fileType);
                entity.setTb_ctime(createTime);
                entity.setTb_name(filename);
                entity.setTb_state(0);
                // The returned id links the row to its mftp task. mftpLinkDownload takes (jid,
                // local, remote, id, type), while the row stores the remote path as tb_source and
                // the local path as tb_target.
                long id = DatabaseManager.getInstance().db.createTransferShareDownDao().insert(entity);
                //添加到mftp线程
                MftpManager.getInstance().transmitControl.mftpLinkDownload(jid,target, boxUrl, id, fileType);
            }
        });
    }

    /**
     * 获取下载传输列表
     * @param pageNo 查询起始页码
     * @param count  每页数据条数
     * @param state  传输状态值
     * @return
     */
    public List<TransferShareDownEntity> downloadLinkList(int pageNo, int count, int... state){
        // Synchronous query; the paging is handled inside the share-download DAO.
        return DatabaseManager.getInstance().db.createTransferShareDownDao().getTransferState(pageNo,count,state);
    }

    /**
     * 下载传输-获取传输中文件个数
     * @param transferIngId
     * @return
     */
    public int downloadLinkCount(int... transferIngId){
        // Counts shared-link download rows whose state is in the list, synchronously.
        return DatabaseManager.getInstance().db.createTransferShareDownDao().getCount(transferIngId);
    }

    /**
     * 下载-暂停
     * @param sourceUrl 文件路径
     * @param pause 为1时取消正在传输的任务
     */
    public void downloadLinkPause(String sourceUrl,long id,int pause){
        // Shared-link pause: remove the task from its mftp queue, cancel it with code 5 only when
        // pause is 1, then store state 3.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Rebuilds the full local path from sourceUrl in the same way downloadLink builds
                // its target before looking up the row.
                String appUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + sourceUrl;
                long id = DatabaseManager.getInstance().db.createTransferShareDownDao().getAppUrl(appUrl).getTb_id();
                //从缓存表取出来移除缓存
                MftpManager.getInstance().transmitControl.mftpLinkDownRemove(id);
                if (pause == 1) {
                    //取消正在传输的任务
                    MftpManager.getInstance().cancel(id, 5);
                }
                //更新数据表为暂停状态
                DatabaseManager.getInstance().db.createTransferShareDownDao().updateState(id,3);
            }
        });
    }

    /**
     * 下载-删除
     * @param appUrl 文件路径
     */
    public void downloadLinkRemove(String appUrl,long id){
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // appUrl is passed to getAppUrl as given, with no external root prefix added, so
                // the caller supplies the full path here.
                long id = DatabaseManager.getInstance().db.createTransferShareDownDao().getAppUrl(appUrl).getTb_id();
                // Cancels with code 5 before removing the task from the link queue; the row is
                // deleted last.
                MftpManager.getInstance().cancel(id, 5);
                //从缓存表取出来移除缓存
                MftpManager.getInstance().transmitControl.mftpLinkDownRemove(id);
                //删除传输记录
                DatabaseManager.getInstance().db.createTransferShareDownDao().delIds(id);
            }
        });
    }

    /**
     * 通过id批量删除下载传输
     *
     * @param ids
     */
    public void downloadLinkDelIds(long... ids) {
        // Deletes shared-link rows by id. Only rows in state 2 are first removed from the link
        // queue and cancelled with 5.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                List<TransferShareDownEntity> list = DatabaseManager.getInstance().db.createTransferShareDownDao().selectIds(ids);
                for (TransferShareDownEntity item : list) {
                    // Rows in any other state are deleted without touching mftp.
                    if(item.getTb_state()==2){
                        //移除并取消传输中的任务
                        MftpManager.getInstance().transmitControl.mftpLinkDownRemove(item.getTb_id());
                        MftpManager.getInstance().cancel(item.getTb_id(), 5);
                    }
                    DatabaseManager.getInstance().db.createTransferShareDownDao().delIds(item.getTb_id());
                }
            }
        });
    }

    /**
     * 通过id批量更新传输状态
     * @param state 状态值
     * @param ids id
     */
    public void downloadLinkUpdateStateIds(int state,long... ids) {
        // Shared-link version of downloadUpdateStateIds. 3 cancels, stores 3 and removes the task
        // from the queue. 2 stores 0 and re-queues with the stored jid. Other values do nothing.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                for (long id : ids) {
                    switch (state) {
                        // The cancel comes before the state write and the queue removal.
                        case 3:
                            MftpManager.getInstance().cancel(id,5);
                            //修改传输记录
                            DatabaseManager.getInstance().db.createTransferShareDownDao().updateStateIds(state, id);
                            //从缓存表取出来移除缓存
                            MftpManager.getInstance().transmitControl.mftpLinkDownRemove(id);
                            break;
                        // Ids with no row are skipped; the jid read from the row is passed to
                        // mftpLinkDownload again.
                        case 2:
                            //继续执行，需要从下载传输表取数据
                            List<TransferShareDownEntity> list = DatabaseManager.getInstance().db.createTransferShareDownDao().selectIds(id);
                            if(!list.isEmpty()){
                                TransferShareDownEntity item = list.get(0);
                                //更新下载传输表
                                DatabaseManager.getInstance().db.createTransferShareDownDao().updateStateIds(0, id);
                                //添加到mftp线程
                                MftpManager.getInstance().transmitControl.mftpLinkDownload(item.getTb_jid(),item.getTb_target(), item.getTb_source(), id, item.getTb_type());
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 通过状态批量更新传输状态
     * @param state 状态值
     * @param form 状态值
     */
    public void downloadLinkUpdateState(int state,int... form) {
        // Bulk pause or resume of shared-link rows whose current state is in `form`.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 3:
                        //修改传输记录
                        DatabaseManager.getInstance().db.createTransferShareDownDao().updateStatus(state, form);
                        //移除所有缓存
                        MftpManager.getInstance().transmitControl.mftpLinkDownRemoveAll();
                        // As with the other bulk pauses, the whole link queue is emptied and
                        // cancel gets id 0 and 5, whatever `form` holds.
                        MftpManager.getInstance().cancel(0, 5);
                        break;
                    case 2:
                        //更新传输记录表 然后添加到mftp管理
                        //1、取出下载传输表中该状态的数据
                        List<TransferShareDownEntity> list = DatabaseManager.getInstance().db.createTransferShareDownDao().selectStatus(form);
                        // Each matching row is reset to 0 and re-queued with its own jid, target,
                        // source, id and type.
                        for (TransferShareDownEntity item : list) {
                            DatabaseManager.getInstance().db.createTransferShareDownDao().updateStateIds(0, item.getTb_id());
                            //2、添加到mftp管理
                            MftpManager.getInstance().transmitControl.mftpLinkDownload(item.getTb_jid(),item.getTb_target(), item.getTb_source(), item.getTb_id(), item.getTb_type());
                        }
                        break;
                }
            }
        });
    }

    /**
     * 通过状态值删除下载传输
     *
     * @param state 状态值
     */
    public void downloadLinkDelStatus(int... state) {
        // Deletes shared-link rows by state; the link queue is cleared and cancel(0, 5) is called
        // only if 2 is in the list.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                //1、执行下载标记删除
                DatabaseManager.getInstance().db.createTransferShareDownDao().delStatus(state);
                //2、移除所有mftp任务
                //判断是否包含传输中状态
                boolean tranBoolean = false;
                for (int tran : state) {
                    if (tran == 2) {
                        tranBoolean = true;
                        break;
                    }
                }
                // With no 2 in the list, queued and running link tasks are left alone.
                if (tranBoolean) {
                    //先移除缓存表数据，然后取消mftp
                    MftpManager.getInstance().transmitControl.mftpLinkDownRemoveAll();
                    MftpManager.getInstance().cancel(0, 5);
                }
            }
        });
    }

    /*========================================================
                        上传实况图
    =========================================================*/
    public LinkedBlockingQueue<UpLiveVideoBean> liveVideoList = new LinkedBlockingQueue<>();
    /**
     * Takes at most one pending live video per call: it copies the video out of the photo, inserts
     * its row, and queues it for upload. The method is synchronized and take runs only after the
     * emptiness check, so within this class take returns at once. An upload that queued nothing
     * can still process an entry left by another upload.
     */
    public synchronized void upLiveVideo() {
        try {
            if(liveVideoList.isEmpty()){
                return;
            }
            //阻塞
            UpLiveVideoBean videoBean = liveVideoList.take();
            //拷贝实况视频
            boolean isCopy = UpVideoPicUtils.Companion.copyPicVideo(videoBean.getAppUrl(), videoBean.getTransferUpEntity().getTb_source(), videoBean.getMicroVideoOffset());
            // If the copy fails, the entry has already been taken off the queue and no row is
            // inserted, so that video is not uploaded.
            if (isCopy) {
                TransferUpEntity entity = videoBean.getTransferUpEntity();
                FileType type = FileType.LiveVideo;
                // Sets the type to LiveVideo again (upload already set it) and uses the same
                // ordinal for mftpUp.
                entity.setTb_type(type.ordinal());
                // The live video gets its own database id here, separate from the photo's row, and
                // that id is what mftp receives.
                long id = DatabaseManager.getInstance().db.createTransferUpDao().insert(videoBean.getTransferUpEntity());
                //添加到mftp线程
                MftpManager.getInstance().transmitControl.mftpUp(videoBean.getTransferUpEntity().getTb_source(), videoBean.getTransferUpEntity().getTb_target(), id, type.ordinal(), videoBean.getTransferUpEntity().getMtime());
                // Logs the photo path whose video was queued; this runs only after a successful
                // copy.
                LogUtil.logd(" upLiveVideo "+videoBean.getAppUrl());
            }
        } catch (InterruptedException e) {
            // An interrupt during take is rethrown unchecked, which ends the task that called this
            // method.
            throw new RuntimeException(e);
        }
    }
}
