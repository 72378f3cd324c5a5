/*
 * Queues and starts five kinds of transfer: downloads, shared-link downloads, manual uploads,
 * thumbnail uploads and background backups. Each kind has a running map and a waiting map, both
 * keyed by file id, plus a cap on how many may run. Every entry point only submits a task to a
 * 20-thread pool, so callers return at once and tasks may run at the same time and out of
 * submission order. A request starts at once through MftpManager or HttpRangeUpHelper while its
 * running map is below the cap; otherwise it waits. Finish frees a running entry, Remove drops an
 * id from both maps, and both then call the matching Next method, which promotes a waiting entry.
 * Draining manual uploads through mftpUpNext clears mFreeFlag, which keeps mftpBackupNext from
 * promoting backups until mftpUpNext finds the upload wait map empty.
 */
package com.bririfen.n1cloudlib.mftp;

import android.util.Log;

import com.bririfen.n1cloudlib.bean.MftpBean;
import com.bririfen.n1cloudlib.bean.MftpLinkBean;
import com.bririfen.n1cloudlib.common.http.HttpRangeUpHelper;
import com.bririfen.n1cloudlib.config.AppConfig;
import com.bririfen.n1cloudlib.config.N1CloudInfo;
import com.bririfen.n1cloudlib.db.DatabaseManager;
import com.bririfen.n1cloudlib.state.FileType;
import com.bririfen.n1cloudlib.utils.LogUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each instance owns its own maps and pool. The lock in transmitNextTask is on the class object,
 * so it is shared by all instances, while getBackupFirstTaskTime locks only this instance.
 */
public class TransmitControl {

    private final String TAG = "TransmitManager";
    /**
     * Gates every Log.i call here; the LogUtil.logd call in mftpLinkDownload is not gated by it.
     */
    private final boolean DBG = true;
    /**
     * Must be non-null: tasks call getFile, getLinkFile, putFile, putThumb and
     * srvmapClientLinkStart on it without a check. Only its mftpCallback is null-checked before
     * duplicate requests are reported.
     */
    private MftpManager mftpManager;
    // 正在下载的文件
    private ConcurrentHashMap<Long, MftpBean> mMftpDown;
    // 等待下载的文件
    private ConcurrentHashMap<Long, MftpBean> mMftpDownWait;
    // 正在分享下载的文件
    private ConcurrentHashMap<Long, MftpLinkBean> mMftpLinkDown;
    // 等待分享下载的文件
    private ConcurrentHashMap<Long, MftpLinkBean> mMftpLinkDownWait;
    // 正在上传的文件
    private ConcurrentHashMap<Long, MftpBean> mMftpUp;
    // 等待上传的文件
    private ConcurrentHashMap<Long, MftpBean> mMftpUpWait;
    //正在上传的缩略图
    private ConcurrentHashMap<Long, MftpBean> mMftpUpThumb;
    //等待上传的缩略图
    private ConcurrentHashMap<Long, MftpBean> mMftpUpThumbWait;
    // 正在备份的文件
    private ConcurrentSkipListMap<Long, MftpBean> mMftpBackup;
    // 等待备份的文件
    private ConcurrentSkipListMap<Long, MftpBean> mMftpBackupWait;

    /**
     * Applies to mMftpDown and mMftpLinkDown separately, so up to 3 normal and 3 link downloads
     * can run together. These caps are public static and not final, so a change is seen by every
     * instance at its next size check.
     */
    public static int MAX_MFTP_DOWN_FILE_COUNT = 3;// 下载最大list的长度
    /**
     * Cap on mMftpUp; mftpUpNext returns without promoting anything once it is reached.
     */
    public static int MAX_MFTP_UP_FILE_COUNT = 3; //手动上传
    /**
     * Cap on mMftpUpThumb, checked by mftpUpThumb and mftpUpThumbNext.
     */
    public static int MAX_UP_THUMB_COUNT = 2;// 上传文件中缩略图的最大个数
    /**
     * Cap on mMftpBackup; mftpBackupNext also subtracts the running count from it to get the
     * number of free places.
     */
    public static int MAX_BACKGROUNT_TRANSMIT_COUNT = 5; // 备份最大长度

    // 用于表示：手动上传队列空闲，后台备份任务可以继续
    private volatile boolean mFreeFlag = true;
    /**
     * The failure paths sleep for AppConfig.MFTP_INTERVAL inside these tasks, and mftpUpNext and
     * mftpUpThumbNext also sleep before starting. Each sleep holds one of the 20 threads.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(20);

    /**
     * All maps start empty. The backup maps are skip-list maps, so they iterate from the smallest
     * fileId. The other maps are hash maps, whose first entry need not be the earliest one added.
     */
    public TransmitControl(MftpManager mftpManager) {
        mMftpDown = new ConcurrentHashMap<>();
        mMftpDownWait = new ConcurrentHashMap<>();
        mMftpLinkDown = new ConcurrentHashMap<>();
        mMftpLinkDownWait = new ConcurrentHashMap<>();
        mMftpUp = new ConcurrentHashMap<>();
        mMftpUpWait = new ConcurrentHashMap<>();
        mMftpUpThumb = new ConcurrentHashMap<>();
        mMftpUpThumbWait = new ConcurrentHashMap<>();
        mMftpBackup = new ConcurrentSkipListMap<>();
        mMftpBackupWait = new ConcurrentSkipListMap<>();
        this.mftpManager = mftpManager;
    }

    /**
     * 这个方法谨慎使用
     */
    private void transmitNextTask() {
        // mftpBackupNext only submits a task, so the lock is held briefly. The sizes logged just
        // after are the sizes from before that task runs.
        synchronized (TransmitControl.class) {
            // The only caller is mftpUpNext, right after it sets mFreeFlag to true. The flag is
            // read again here because another task may clear it in between.
            if (mFreeFlag) {
                //通知备份
                mftpBackupNext();
            }
            if (DBG) {
                Log.i(TAG, "mMftpBackup size:" + mMftpBackup.size() + "  mMftpBackupWait:" + mMftpBackupWait.size());
            }
        }
    }

    /**
     * 注意：此方法是同步的
     * @return long -- 备份队列首个备份的数据时间  0 -- 中间过程队列清空
     */
    public synchronized Long getBackupFirstTaskTime() {
        // Returns 0 when nothing is running. Otherwise it returns the added time of the first
        // skip-list entry, the one with the smallest fileId; for example, with ids 12 and 40
        // running, it returns bean 12's added time.
        Long addTime = 0L;
        if (!mMftpBackup.isEmpty()) {
            Iterator<Map.Entry<Long, MftpBean>> iterator = mMftpBackup.entrySet().iterator();
            Map.Entry<Long, MftpBean> longObjectEntry = iterator.next();
            addTime = longObjectEntry.getValue().getAddedTime();
        }
        return addTime;
    }

    /**
     * 备份上传
     *
     * @param appUrl appurl
     */
    public void mftpBackup(final String appUrl, final String boxUrl, final long fileId, final long lastModifiedTime, final long addedTime, final boolean localSave) {
        // Starts the backup at once whenever fewer than the cap are running, without looking at
        // mFreeFlag. Only the promotion path in mftpBackupNext waits for manual uploads to drain.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpBackup -> appUrl:" + appUrl);
                }
                // The file type is always FileType.Image.ordinal(); localSave and both times come
                // from the caller unchanged.
                MftpBean item = new MftpBean(appUrl, boxUrl, fileId, FileType.Image.ordinal(), localSave, lastModifiedTime, addedTime);
                // Uses < as the other queues do, so at most MAX_BACKGROUNT_TRANSMIT_COUNT backups
                // run.
                if (mMftpBackup.size() < MAX_BACKGROUNT_TRANSMIT_COUNT) {
                    // A request for an id that is already running is dropped without any callback.
                    if (!mMftpBackup.containsKey(fileId)) {
                        mMftpBackup.put(fileId, item);
                        HttpRangeUpHelper.INSTANCE.startBackupFile(item);
                    }
                } else {
                    // Each id is held once. The wait map is ordered by fileId, so smaller ids are
                    // promoted first, whatever order they arrived in.
                    if (!mMftpBackupWait.containsKey(fileId) && !mMftpBackup.containsKey(fileId)) {
                        mMftpBackupWait.put(fileId, item);
                    }
                }
                if (DBG) {
                    Log.i(TAG, "mMftpBackup.size =  " + mMftpBackup.size() + "mMftpBackupWait.size = " + mMftpBackupWait.size());
                }
            }
        });
    }

    /**
     * 备份上传结束
     *
     * @param fileId 文件id
     */
    public void mftpBackupFinish(final long fileId) {
        // Only the running entry is removed. mftpBackupNext then promotes a waiting entry only if
        // mFreeFlag is set; otherwise the freed place stays empty until transmitNextTask runs.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpBackupFinish -> fileId:" + fileId);
                }
                mMftpBackup.remove(fileId);
                mftpBackupNext();
            }
        });
    }

    /**
     * 备份上传，进入下一项
     */
    public void mftpBackupNext() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // 手动上传空闲且有等待备份的任务时才继续备份
                if (mFreeFlag  && !mMftpBackupWait.isEmpty()) {
                        // This is computed once from the sizes at this moment. It is 0 or negative
                        // when the running map is at or above the cap, which falls to the else
                        // branch, where the live size check starts nothing.
                        int capacity = MAX_BACKGROUNT_TRANSMIT_COUNT - mMftpBackup.size();
                        long fileId;
                        // One slot is free. One waiting entry, the smallest fileId, is promoted,
                        // taking the running count to the maximum.
                        if (capacity == 1) {
                            Iterator<Map.Entry<Long, MftpBean>> iterator = mMftpBackupWait.entrySet().iterator();
                            Map.Entry<Long, MftpBean> longObjectEntry = iterator.next();
                                fileId = longObjectEntry.getKey();
                                if (DBG) {
                                    Log.i(TAG, "mftpBackupNext -> appUrl:" + fileId + " mMftpBackup.size = " + mMftpBackup.size() + " mMftpBackupWait.size = " + mMftpBackupWait.size());
                                }
                                // The entry is taken from the waiting map in one step, so only one
                                // task can promote it.
                                MftpBean mftpBean = mMftpBackupWait.remove(fileId);
                                // Null means another task, such as mftpBackupRemove, took the
                                // entry after its key was read. Nothing starts then, and unlike
                                // the download Next methods, no retry is submitted.
                                if (mftpBean != null) {
                                    mMftpBackup.put(fileId, mftpBean);
                                    HttpRangeUpHelper.INSTANCE.startBackupFile(mftpBean);
                                }
                        } else {
                            final int backupWaitSize = mMftpBackupWait.size();
                            // Loops for the larger of free slots and waiting count. The checks
                            // below limit how many start. E.g. 3 running and 4 waiting gives 4
                            // passes: the running count goes 4, 5, then 5 is not below 5, so 2
                            // start and 2 keep waiting.
                            capacity = capacity > backupWaitSize ? capacity : backupWaitSize;
                            for (int i = 0; i < capacity; i++) {
                                // Both conditions are read live on each pass, so backups started
                                // by concurrent mftpBackup tasks also count against the cap.
                                if (mMftpBackup.size() < MAX_BACKGROUNT_TRANSMIT_COUNT && !mMftpBackupWait.isEmpty()) {
                                    Iterator<Map.Entry<Long, MftpBean>> iterator = mMftpBackupWait.entrySet().iterator();
                                    Map.Entry<Long, MftpBean> longObjectEntry = iterator.next();
                                    fileId = longObjectEntry.getKey();
                                    if (DBG) {
                                        Log.i(TAG, "mftpBackupNext -> appUrl:" + fileId + " mMftpBackup.size = " + mMftpBackup.size() + " mMftpBackupWait.size = " + mMftpBackupWait.size());
                                    }
                                    // A null here uses up that pass without starting anything.
                                    MftpBean mftpBean = mMftpBackupWait.remove(fileId);
                                    if (mftpBean != null) {
                                        mMftpBackup.put(fileId, mftpBean);
                                        HttpRangeUpHelper.INSTANCE.startBackupFile(mftpBean);
                                    }
                                }
                            }
                        }
                }
            }
        });
    }

    /**
     * 移除备份任务
     * @param fileId 文件id
     */
    public void mftpBackupRemove(final long fileId) {
        // Drops the id from both maps before promoting. Removing an id that was only waiting frees
        // no running place, but mftpBackupNext is still submitted.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpBackupRemove -> fileId:" + fileId);
                }
                mMftpBackup.remove(fileId);
                mMftpBackupWait.remove(fileId);
                mftpBackupNext();
            }
        });
    }

    /**
     * Only the two maps are cleared, and no Next call follows because nothing is left waiting.
     * mFreeFlag is not touched.
     */
    public void mftpBackupRemoveAll() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                mMftpBackup.clear();
                mMftpBackupWait.clear();
            }
        });
    }

    /**
     * 下载结束
     *
     * @param fileId 文件id
     */
    public void mftpDownFinish(final long fileId) {
        // Frees the running place of the finished id, then submits mftpDownloadNext to fill it
        // from the wait map.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpDownFinish -> fileId:" + fileId);
                }
                mMftpDown.remove(fileId);
                mftpDownloadNext();
            }
        });
    }

    /**
     * Also reached from the failure paths after their sleep. Removing from both maps makes sure a
     * failed id cannot be promoted again.
     */
    public void mftpDownRemove(final long fileId) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpDownRemove -> fileId:" + fileId);
                }
                mMftpDown.remove(fileId);
                mMftpDownWait.remove(fileId);
                mftpDownloadNext();
            }
        });
    }

    /**
     * Clears both download maps without submitting mftpDownloadNext, since nothing is left to
     * promote.
     */
    public void mftpDownRemoveAll() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpDownRemoveAll -> appUrl:");
                }
                mMftpDown.clear();
                mMftpDownWait.clear();
            }
        });
    }

    /**
     * 下载
     *
     * @param appUrl 本图中继图片路径
     * @param fileId 文件id
     */
    public void mftpDownload(final String appUrl, final String boxUrl, final long fileId, final int fileType) {
        // Starts the download at once if there is room, or parks it in the wait map. Duplicate ids
        // are reported through mftpCallback instead of being queued twice.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpDownload -> appUrl:" + appUrl);
                }
                // Download beans always have localSave true and both times set to 0.
                MftpBean item = new MftpBean(appUrl, boxUrl, fileId, fileType, true, 0L, 0L);
                if (mMftpDown.size() < MAX_MFTP_DOWN_FILE_COUNT) {
                    if (!mMftpDown.containsKey(fileId)) {
                        mMftpDown.put(fileId, item);
                        // A non-zero return counts as a failed start; the entry then stays in
                        // mMftpDown until mftpDownRemove runs.
                        int result = mftpManager.getFile(appUrl, boxUrl, fileId, fileType, "");
                        if (result != 0) {
                            // The error is recorded in the download transfer table with the values
                            // shown. The place stays taken during the sleep, and mftpDownRemove
                            // then frees it and promotes the next entry.
                            DatabaseManager.getInstance().db.createTransferDownDao().updateError(fileId, -1, 1001);
                            try {
                                Thread.sleep(AppConfig.MFTP_INTERVAL);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mftpDownRemove(fileId);
                        }
                    } else {
                        // The id is already running. The error goes to mftpCallback when one is
                        // set; otherwise the request is dropped without notice.
                        if(mftpManager.mftpCallback!=null){
                            mftpManager.mftpCallback.onError(2, 1200, appUrl, boxUrl, fileId);
                        }
                    }
                } else {
                    // When full, an id that is already waiting or running is reported with the
                    // same codes instead of being queued.
                    if (!mMftpDownWait.containsKey(fileId) && !mMftpDown.containsKey(fileId)) {
                        mMftpDownWait.put(fileId, item);
                    } else {
                        if(mftpManager.mftpCallback!=null){
                            mftpManager.mftpCallback.onError(2, 1200, appUrl, boxUrl, fileId);
                        }
                    }
                }
                if (DBG) {
                    Log.i(TAG, "mMftpDown.size =  " + mMftpDown.size() + "mMftpDownWait.size = " + mMftpDownWait.size());
                }
            }
        });
    }

    /**
     * 下载，进入下一项
     */
    public void mftpDownloadNext() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Promotes only if something is waiting and the running count is below the cap;
                // otherwise the task just logs.
                if (mMftpDownWait.size() != 0 && mMftpDown.size() < MAX_MFTP_DOWN_FILE_COUNT) {
                    // This is the first entry in ConcurrentHashMap iteration order, which follows
                    // hashing, not the order requests arrived.
                    Iterator<Map.Entry<Long, MftpBean>> iterator = mMftpDownWait.entrySet().iterator();
                    Map.Entry<Long, MftpBean> longObjectEntry = iterator.next();
                    long fileId = longObjectEntry.getKey();
                    if (DBG) {
                        Log.i(TAG, "mftpDownloadNext -> appUrl:" + fileId);
                    }
                    MftpBean mftpBean = mMftpDownWait.remove(fileId);
                    // At most one entry is promoted per call, and only while the running count is
                    // below the limit. An entry already taken by another task is skipped.
                    if (mftpBean == null) {
                        // mftpDownloadNext submits a new task, so this retry does not grow the
                        // stack; it simply looks at the wait map again.
                        mftpDownloadNext();
                        return;
                    }
                    mMftpDown.put(fileId, mftpBean);
                    int result = mftpManager.getFile(mftpBean.getAppUrl(), mftpBean.getBoxUrl(), mftpBean.getFileId(), mftpBean.getFileType(), "");
                    if (result != 0) {
                        // A failed promotion is handled like a failed direct start: record the
                        // error, sleep, then call mftpDownRemove, which submits mftpDownloadNext
                        // again.
                        DatabaseManager.getInstance().db.createTransferDownDao().updateError(mftpBean.fileId, -1, 1001);
                        try {
                            Thread.sleep(AppConfig.MFTP_INTERVAL);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mftpDownRemove(mftpBean.getFileId());
                    }
                } else {
                    if (DBG) {
                        Log.i(TAG, "mftpDownloadFinished ");
                    }
                }
            }
        });
    }

    /**
     * Runs on the caller's thread. The key is parsed as a decimal long and looked up only among
     * running uploads, so a waiting upload or text that does not parse gives null.
     */
    public MftpBean mftpGetUpTask(String key) {
        try {
            return mMftpUp.get(Long.valueOf(key));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 下载结束
     *
     * @param fileId 文件id
     */
    public void mftpLinkDownFinish(final long fileId) {
        // Same pattern as mftpDownFinish, applied to the link-download maps.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpDownFinish -> fileId:" + fileId);
                }
                mMftpLinkDown.remove(fileId);
                mftpLinkDownloadNext();
            }
        });
    }

    /**
     * Also the cleanup step of the link failure paths; it drops the id from both maps and then
     * submits mftpLinkDownloadNext.
     */
    public void mftpLinkDownRemove(final long fileId) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpDownRemove -> fileId:" + fileId);
                }
                mMftpLinkDown.remove(fileId);
                mMftpLinkDownWait.remove(fileId);
                mftpLinkDownloadNext();
            }
        });
    }

    /**
     * Clears both link maps with no follow-up promotion.
     */
    public void mftpLinkDownRemoveAll() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpDownRemoveAll -> appUrl:");
                }
                mMftpLinkDown.clear();
                mMftpLinkDownWait.clear();
            }
        });
    }

    /**
     * 下载
     *
     * @param appUrl 本图中继图片路径
     * @param fileId 文件id
     */
    public void mftpLinkDownload(final String deviceId, final String appUrl, final String boxUrl, final long fileId, final int fileType) {
        // Works like mftpDownload, but first looks up a local port for deviceId. When full it
        // drops duplicates silently instead of calling mftpCallback, and it records failures in
        // the share-download table.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpLinkDownload -> appUrl:" + appUrl);
                }
                // A box with no link port yet gets one started here (srvmapClientLinkStart puts
                // it in srvStartLinkMap); the port stays 0 only if that start fails.
                if (!N1CloudInfo.srvStartLinkMap.containsKey(deviceId)) {
                    mftpManager.srvmapClientLinkStart(deviceId);
                }
                // When deviceId is still missing from srvStartLinkMap, port 0 is stored in the
                // bean and passed to getLinkFile.
                int localPort = 0;
                if (N1CloudInfo.srvStartLinkMap.containsKey(deviceId)) {
                    localPort = N1CloudInfo.srvStartLinkMap.get(deviceId);
                }
                // fileType is stored as a String; mftpLinkDownloadNext passes that string back to
                // getLinkFile unchanged.
                MftpLinkBean item = new MftpLinkBean(appUrl, boxUrl, fileId, String.valueOf(fileType), deviceId, localPort);
                if (mMftpLinkDown.size() < MAX_MFTP_DOWN_FILE_COUNT) {
                    if (!mMftpLinkDown.containsKey(fileId)) {
                        mMftpLinkDown.put(fileId, item);
                        int result = mftpManager.getLinkFile(deviceId, localPort, appUrl, boxUrl, fileId, String.valueOf(fileType));
                        LogUtil.logd("ret =" + result);
                        if (result != 0) {
                            // The error is written to the share-download table with the values
                            // shown; the sleep and removal that follow match the plain download
                            // path.
                            DatabaseManager.getInstance().db.createTransferShareDownDao().updateError(fileId, -1, 1002);
                            try {
                                Thread.sleep(AppConfig.MFTP_INTERVAL);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mftpLinkDownRemove(fileId);
                        }
                    } else {
                        if(mftpManager.mftpCallback!=null){
                            mftpManager.mftpCallback.onError(5, 1200, appUrl, boxUrl, fileId);
                        }
                    }
                } else {
                    // A duplicate id is ignored here with no callback, unlike mftpDownload.
                    if (!mMftpLinkDownWait.containsKey(fileId) && !mMftpLinkDown.containsKey(fileId)) {
                        mMftpLinkDownWait.put(fileId, item);
                    }
                }
                if (DBG) {
                    Log.i(TAG, "mMftpDown.size =  " + mMftpLinkDown.size() + "mMftpDownWait.size = " + mMftpLinkDownWait.size());
                }
            }
        });
    }

    /**
     * 下载，进入下一项
     */
    public void mftpLinkDownloadNext() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Same promotion rule as mftpDownloadNext, using the link maps and the shared
                // download cap.
                if (mMftpLinkDownWait.size() != 0 && mMftpLinkDown.size() < MAX_MFTP_DOWN_FILE_COUNT) {
                    Iterator<Map.Entry<Long, MftpLinkBean>> iterator = mMftpLinkDownWait.entrySet().iterator();
                    Map.Entry<Long, MftpLinkBean> longObjectEntry = iterator.next();
                    long fileId = longObjectEntry.getKey();
                    if (DBG) {
                        Log.i(TAG, "mftpLinkDownloadNext -> appUrl:" + fileId);
                    }
                    MftpLinkBean mftpBean = mMftpLinkDownWait.remove(fileId);
                    if (mftpBean == null) {
                        mftpLinkDownloadNext();
                        return;
                    }
                    mMftpLinkDown.put(fileId, mftpBean);
                    // Uses the port stored in the bean when the request was made, not a fresh
                    // lookup in srvStartLinkMap.
                    int result = mftpManager.getLinkFile(mftpBean.getBoxJid(), mftpBean.getLocalPort(), mftpBean.getAppUrl(), mftpBean.getBoxUrl(), mftpBean.getFileId(), mftpBean.getFileType());
                    if (result != 0) {
                        DatabaseManager.getInstance().db.createTransferShareDownDao().updateError(mftpBean.getFileId(), -1, 1002);
                        try {
                            Thread.sleep(AppConfig.MFTP_INTERVAL);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mftpLinkDownRemove(mftpBean.getFileId());
                    }
                } else {
                    if (DBG) {
                        Log.i(TAG, "mftpDownloadFinished ");
                    }
                }
            }
        });
    }

    /**
     * 上传
     *
     * @param fileId 文件id
     */
    public void mftpUp(final String appUrl, final String devlopId, final long fileId, final int fileType, final long lastMtime) {
        // Starts the upload at once when there is room, without changing mFreeFlag. Only
        // promotions through mftpUpNext hold back backups.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "fangbo_mftpUp -> appUrl:" + appUrl);
                }
                // devlopId is the bean's second constructor argument. mftpUpNext reads that value
                // back with getBoxUrl and passes it to putFile in the same position as devlopId
                // here.
                MftpBean item = new MftpBean(appUrl, devlopId, fileId, fileType, true, lastMtime, 0L);
                if (mMftpUp.size() < MAX_MFTP_UP_FILE_COUNT) {
                    if (!mMftpUp.containsKey(fileId)) {
                        mMftpUp.put(fileId, item);
                        int result = mftpManager.putFile(appUrl, devlopId, fileId, fileType, "", lastMtime);
                        if (result != 0) {
                            // The error is recorded in the upload table with the values shown,
                            // then the place is freed after the sleep.
                            DatabaseManager.getInstance().db.createTransferUpDao().updateError(item.fileId, -1, 1000);
                            try {
                                Thread.sleep(AppConfig.MFTP_INTERVAL);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mftpUpRemove(fileId);
                        }
                    } else {
                        // Duplicates are reported with the upload codes when a callback is set,
                        // both when the id is already running and when the queue is full.
                        if(mftpManager.mftpCallback!=null){
                            mftpManager.mftpCallback.onError(3, 1100, appUrl, devlopId, fileId);
                        }
                    }
                } else {
                    if (!mMftpUpWait.containsKey(fileId) && !mMftpUp.containsKey(fileId)) {
                        mMftpUpWait.put(fileId, item);
                    } else {
                        if(mftpManager.mftpCallback!=null){
                            mftpManager.mftpCallback.onError(3, 1100, appUrl, devlopId, fileId);
                        }
                    }
                }
                if (DBG) {
                    Log.i(TAG, "mftpUp.size =  " + mMftpUp.size() + "mMftpUpWait.size = " + mMftpUpWait.size());
                }
            }
        });
    }

    /**
     * 上传结束
     *
     * @param fileId 唯一id
     */
    public void mftpUpFinish(final long fileId) {
        // Frees the running place; the submitted mftpUpNext either promotes the next upload or, if
        // none wait, sets mFreeFlag and resumes backups.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "fangbo_mftpUpFinish -> appUrl:" + fileId);
                }
                mMftpUp.remove(fileId);
                mftpUpNext();
            }
        });
    }

    /**
     * 上传，进入下一项
     */
    public void mftpUpNext() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (mMftpUpWait.size() != 0) {
                    // Returns with mFreeFlag unchanged, so a flag cleared by an earlier promotion
                    // stays cleared while uploads are still waiting.
                    if (mMftpUp.size() >= MAX_MFTP_UP_FILE_COUNT) {
                        return;
                    }
                    // The flag is cleared only when an upload is about to be promoted, and it
                    // stays false until a later mftpUpNext finds the wait map empty.
                    mFreeFlag = false; // 手动上传置这个标志，这时barckup等队列阻塞，直到本次队列传输完毕
                    Iterator<Map.Entry<Long, MftpBean>> iterator = mMftpUpWait.entrySet().iterator();
                    Map.Entry<Long, MftpBean> longObjectEntry = iterator.next();
                    long fileId = longObjectEntry.getKey();
                    if (DBG) {
                        Log.i(TAG, "mftpUpNext -> appUrl:" + fileId);
                    }
                    MftpBean mftpBean = mMftpUpWait.remove(fileId);
                    // Another task took this entry first; a fresh mftpUpNext task looks at the
                    // wait map again.
                    if (mftpBean == null) {
                        mftpUpNext();
                        return;
                    }
                    mMftpUp.put(fileId, mftpBean);
                    // This sleep happens with the place already taken and before putFile; mftpUp
                    // starts without this delay.
                    try {
                        Thread.sleep(AppConfig.MFTP_INTERVAL);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int result = mftpManager.putFile(mftpBean.getAppUrl(), mftpBean.getBoxUrl(), mftpBean.getFileId(), mftpBean.getFileType(), "", mftpBean.getMtime());
                    if (result != 0) {
                        DatabaseManager.getInstance().db.createTransferUpDao().updateError(mftpBean.fileId, -1, 1000);
                        try {
                            Thread.sleep(AppConfig.MFTP_INTERVAL);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // mftpUpRemove frees the place and submits mftpUpNext, so a failed upload
                        // also moves the queue on and can release mFreeFlag.
                        mftpUpRemove(mftpBean.getFileId());
                    }
                } else {
                    if (DBG) {
                        Log.i(TAG, "mftpUpNext ");
                    }
                    mFreeFlag = true; //上传任务为空，释放其他队列的阻塞
                    // transmitNextTask checks the flag again under the class lock before
                    // submitting mftpBackupNext.
                    transmitNextTask();
                }
            }
        });
    }

    /**
     * 移除上传任务
     *
     * @param fileId 文件id
     */
    public void mftpUpRemove(final long fileId) {
        // Drops the id from both upload maps. The mftpUpNext that follows is also the step that
        // sets mFreeFlag back to true once the wait map is empty.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "fangbo_mftpUpRemove -> fileId:" + fileId);
                }
                mMftpUp.remove(fileId);
                mMftpUpWait.remove(fileId);
                mftpUpNext();
            }
        });
    }

    /**
     * Clears both upload maps but leaves mFreeFlag as it is. It becomes true again only when a
     * later mftpUpNext runs and finds the wait map empty.
     */
    public void mftpUpRemoveAll() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpUpRemoveAll -> appUrl:");
                }
                mMftpUp.clear();
                mMftpUpWait.clear();
            }
        });
    }

    /**
     * 上传缩略图
     * @param fileId 文件id
     */
    public void mftpUpThumb(final String appUrl, final String deviceId, final long fileId, final int fileType) {
        // Same queue pattern with a cap of 2. Failures write no database error, and duplicate ids
        // are ignored without a callback.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpUpThumb -> appUrl:" + appUrl);
                }
                // Thumbnail beans always have localSave true and both times set to 0, and putThumb
                // is given 0 as its last argument.
                MftpBean item = new MftpBean(appUrl, deviceId, fileId, fileType, true, 0l, 0l);
                if (mMftpUpThumb.size() < MAX_UP_THUMB_COUNT) {
                    if (!mMftpUpThumb.containsKey(fileId)) {
                        mMftpUpThumb.put(fileId, item);
                        int result = mftpManager.putThumb(appUrl, deviceId, fileId, fileType, "", 0L);
                        if (result != 0) {
                            // The failed thumbnail keeps its place for the sleep, and
                            // mftpUpThumbRemove then frees it and promotes the next one.
                            try {
                                Thread.sleep(AppConfig.MFTP_INTERVAL);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mftpUpThumbRemove(fileId);
                        }
                    }
                } else {
                    if (!mMftpUpThumbWait.containsKey(fileId) && !mMftpUpThumb.containsKey(fileId)) {
                        mMftpUpThumbWait.put(fileId, item);
                    }
                }
                if (DBG) {
                    Log.i(TAG, "mMftpUpThumb.size =  " + mMftpUpThumb.size() + "mMftpUpThumbWait.size = " + mMftpUpThumbWait.size());
                }
            }
        });
    }

    /**
     * Frees the thumbnail's running place and submits mftpUpThumbNext.
     */
    public void mftpUpThumbFinish(final long fileId) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpUpThumbFinish -> fileId:" + fileId);
                }
                mMftpUpThumb.remove(fileId);
                mftpUpThumbNext();
            }
        });
    }

    public void mftpUpThumbNext() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Promotes one waiting thumbnail per call, only while fewer than
                // MAX_UP_THUMB_COUNT are running.
                if (mMftpUpThumbWait.size() != 0 && mMftpUpThumb.size() < MAX_UP_THUMB_COUNT) {
                    Iterator<Map.Entry<Long, MftpBean>> iterator = mMftpUpThumbWait.entrySet().iterator();
                    Map.Entry<Long, MftpBean> longObjectEntry = iterator.next();
                    long fileId = longObjectEntry.getKey();
                    if (DBG) {
                        Log.i(TAG, "mftpUpThumbNext -> fileId:" + fileId);
                    }
                    MftpBean mftpBean = mMftpUpThumbWait.remove(fileId);
                    // The entry was taken by another task, so the wait map is checked again in a
                    // new task.
                    if (mftpBean == null) {
                        mftpUpThumbNext();
                        return;
                    }
                    mMftpUpThumb.put(fileId, mftpBean);
                    // The sleep runs before putThumb, with the place already taken.
                    try {
                        Thread.sleep(AppConfig.MFTP_INTERVAL);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A thumbnail that fails to start frees its slot, as in mftpUpThumb.
                    int result = mftpManager.putThumb(mftpBean.getAppUrl(), mftpBean.getBoxUrl(), mftpBean.getFileId(), mftpBean.getFileType(), "", 0L);
                    if (result != 0) {
                        mftpUpThumbRemove(mftpBean.getFileId());
                    }
                } else {
                    if (DBG) {
                        Log.i(TAG, "mftpUpThumbNext ");
                    }
                }
            }
        });
    }

    /**
     * Also called after a failed putThumb; it drops the id from both maps and promotes the next
     * thumbnail.
     */
    public void mftpUpThumbRemove(final long fileId) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpUpThumbRemove -> fileId:" + fileId);
                }
                mMftpUpThumb.remove(fileId);
                mMftpUpThumbWait.remove(fileId);
                mftpUpThumbNext();
            }
        });
    }

    /**
     * Clears both thumbnail maps with no follow-up promotion.
     */
    public void mftpUpThumbRemoveAll() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (DBG) {
                    Log.i(TAG, "mftpUpThumbRemoveAll -> appUrl:");
                }
                mMftpUpThumb.clear();
                mMftpUpThumbWait.clear();
            }
        });
    }

}
