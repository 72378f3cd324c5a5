/*
 * Room DAO over the back_detail table, whose rows are keyed by tb_id and carry a state code
 * tb_state, byte counters tb_total and tb_completed, a tb_current value and an error code in
 * tb_msg. Rows are added by insert, which replaces a conflicting row and returns its row id.
 * updateReady and updateTransfer set state 2 and write progress, then updateFinished or
 * updateError writes the closing state. The bulk updateStartAll and updateStopAll move rows
 * between states 0 and 3 and leave rows in state 1 alone. Count and list queries filter by one or
 * more state codes. getTransferList uses SQLite's LIMIT offset,count form, so start is rows
 * skipped and end is a row count: start 20, end 10 returns the 21st to 30th matching rows by
 * tb_id.
 */
package com.bririfen.n1cloudlib.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bririfen.n1cloudlib.bean.entity.TransferBackupDetailEntity;

import java.util.List;

/**
 * 传输公共数据访问dao
 */
@Dao
public interface TransferBackupDetailDao {

    /**
     * 根据任务开始传输
     *
     * @param fileId
     * @param fileSize
     */
    @Query("update back_detail set tb_state = 2 ,tb_total = :fileSize  where tb_id = :fileId")
    void updateReady(long fileId, long fileSize);

    /**
     * 上传暂停
     *
     * @param id
     * @param transferState
     */
    @Query("update back_detail set tb_state = :transferState where tb_id = :id and tb_state != 1")
    void updateState(long id, int transferState);

    /**
     * 开始所有
     */
    @Query("update back_detail set tb_state = 0 where tb_state = 3 or tb_state = -1 or tb_state = 2 and tb_state != 1")
    void updateStartAll();

    /**
     * 停止所有
     */
    @Query("update back_detail set tb_state = 3 where tb_state = 0 or tb_state = 2 or tb_state = -1 and tb_state != 1")
    void updateStopAll();

    /**
     * 上传数据中
     *
     * @param fileId
     * @param length
     * @param completed
     * @param prgsCurTime
     */
    @Query("update back_detail set tb_total = :length,tb_completed = :completed ,tb_current = :prgsCurTime,tb_state = 2 where tb_id = :fileId")
    void updateTransfer(long fileId, long length, long completed, long prgsCurTime);

    /**
     * 上传成功
     *
     * @param fileId
     * @param prgsCurTim
     */
    @Query("update back_detail set tb_current = :prgsCurTim , tb_state = :tb_state where tb_id = :fileId")
    void updateFinished(long fileId, int tb_state, long prgsCurTim);

    /**
     * 上传失败
     *
     * @param fileId
     * @param tb_state
     * @param errorCode
     */
    @Query("update back_detail set  tb_state = :tb_state, tb_msg = :errorCode where tb_id = :fileId")
    void updateError(long fileId, int tb_state, int errorCode);

    /**
     * This overload runs the same statement as updateError, setting state and error code together.
     * Unlike the two-argument updateState, it has no tb_state != 1 guard, so it also overwrites a
     * row already in state 1. Room tells the two overloads apart by their parameter lists.
     */
    @Query("update back_detail set  tb_state = :tb_state,tb_msg = :errorCode where tb_id = :fileId")
    void updateState(long fileId, int tb_state, int errorCode);

    /**
     * 根据id返回task
     *
     * @param fileId
     * @return TransferBackupDetail
     */
    @Query("select * from back_detail where tb_id = :fileId ")
    TransferBackupDetailEntity getTaskFromId(long fileId);

    /**
     * 查询所有task
     *
     * @return List<TransferBackupDetail>
     */
    @Query("select * from back_detail")
    List<TransferBackupDetailEntity> getAll();

    /**
     * 删除当前task
     *
     * @param id
     */
    @Query("delete from back_detail where tb_id = :id")
    void delId(long id);


    /**
     * 添加task
     *
     * @param transferBackupDetailinfo
     * @return
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(TransferBackupDetailEntity transferBackupDetailinfo);

    /**
     * 重新连接
     *
     * @param fileId
     */
    @Query("update back_detail set  tb_state = 0 where tb_id = :fileId")
    void updateRestart(long fileId);

    /**
     * 最后传输时间排序，获取最后传输任务
     *
     * @return
     */
    @Query("select * from back_detail order by  tb_data_time desc limit 1 ")
    TransferBackupDetailEntity getEndTask();

    /**
     * 记录总数
     *
     * @return
     */
    @Query("select count(tb_id) from back_detail")
    int getCount();

    /**
     * 查询状态记录数
     *
     * @param transferState 状态
     * @return
     */
    @Query("select count(tb_id) from back_detail where tb_state in (:transferState) ")
    int getStateCount(int... transferState);

    /**
     * 多状态查询
     *
     * @param start
     * @param end
     * @param transferState
     * @return
     */
    @Query("select * from back_detail where tb_state in (:transferState) order by tb_id limit :start,:end")
    List<TransferBackupDetailEntity> getTransferList(int start, int end, int... transferState);

    /**
     * 多状态查询
     *
     * @param transferState
     * @return
     */
    @Query("select * from back_detail where tb_state in (:transferState)")
    List<TransferBackupDetailEntity> getTransferState(int... transferState);

    /**
     * 根据id查询
     *
     * @param tbId
     * @return
     */
    @Query("select * from back_detail where tb_id=:tbId")
    TransferBackupDetailEntity getTransferId(long tbId);


    /**
     * 根据备份文件夹查询
     *
     * @param tb_backup_folder
     * @return
     */
    @Query("select count(tb_id) from back_detail where tb_backup_folder = :tb_backup_folder and tb_state in(0,2)")
    int getBackupFolderCount(String tb_backup_folder);

    /**
     * 删除所有
     */
    @Query("delete from back_detail")
    void deleteAll();


}
