/*
 * Room DAO over the back_task_info table, with the same tb_state codes and counter columns as the
 * other backup tables. Unlike those DAOs, it has no single-row lookup by id, and delId takes an
 * int id. updateTransfer writes tb_total, tb_completed and tb_current without changing tb_state,
 * so a caller must set the state separately through updateReady or a state update. Bulk start and
 * stop leave state 1 rows untouched. Paging through getTransferList treats start as an offset and
 * end as a row count.
 */
package com.bririfen.n1cloudlib.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bririfen.n1cloudlib.bean.entity.TransferBackupTaskinfoEntity;

import java.util.List;

/**
 * 传输公共数据访问dao
 */
@Dao
public interface TransferBackupTaskinfoDao {

    /**
     * 根据任务开始传输
     *
     * @param fileId
     * @param fileSize
     */
    @Query("update back_task_info set tb_state = 2 ,tb_total = :fileSize  where tb_id = :fileId")
    void updateReady(long fileId, long fileSize);

    /**
     * 上传暂停
     *
     * @param id
     * @param transferState
     */
    @Query("update back_task_info set tb_state = :transferState where tb_id = :id and tb_state != 1")
    void updateState(long id, int transferState);

    /**
     * 开始所有
     */
    @Query("update back_task_info set tb_state = 0 where tb_state = 3 or tb_state = -1 or tb_state = 2 and tb_state != 1")
    void updateStartAll();

    /**
     * 停止所有
     */
    @Query("update back_task_info set tb_state = 3 where tb_state = 0 or tb_state = 2 or tb_state = -1 and tb_state != 1")
    void updateStopAll();

    /**
     * 上传数据中
     *
     * @param fileId
     * @param length
     * @param completed
     * @param prgsCurTime
     */
    @Query("update back_task_info set tb_total = :length,tb_completed = :completed ,tb_current = :prgsCurTime  where tb_id = :fileId")
    void updateTransfer(long fileId, long length, long completed, long prgsCurTime);

    /**
     * 上传成功
     *
     * @param fileId
     * @param prgsCurTim
     */
    @Query("update back_task_info set tb_current = :prgsCurTim , tb_state = :tb_state where tb_id = :fileId")
    void updateFinished(long fileId, int tb_state, long prgsCurTim);

    /**
     * 上传失败
     *
     * @param fileId
     * @param tb_state
     * @param errorCode
     */
    @Query("update back_task_info set  tb_state = :tb_state, tb_msg = :errorCode where tb_id = :fileId")
    void updateError(long fileId, int tb_state, int errorCode);

    /**
     * Writes state and error code in one statement, with no guard on the current state. The
     * two-argument updateState above refuses to change rows already in state 1.
     */
    @Query("update back_task_info set  tb_state = :tb_state,tb_msg = :errorCode where tb_id = :fileId")
    void updateState(long fileId, int tb_state, int errorCode);

    /**
     * 查询所有task
     *
     * @return List<TransferBackuptaskinfo>
     */
    @Query("select * from back_task_info")
    List<TransferBackupTaskinfoEntity> getAll();

    /**
     * 删除当前task
     *
     * @param id
     */
    @Query("delete from back_task_info where tb_id = :id")
    void delId(int id);


    /**
     * 添加task
     *
     * @param transferBackuptaskinfoinfo
     * @return
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(TransferBackupTaskinfoEntity transferBackuptaskinfoinfo);


    /**
     * 记录总数
     *
     * @return
     */
    @Query("select count(tb_id) from back_task_info")
    int getCount();

    /**
     * 查询状态记录数
     *
     * @param transferState 状态
     * @return
     */
    @Query("select count(tb_id) from back_task_info where tb_state in (:transferState) ")
    int getStateCount(int... transferState);

    /**
     * 多状态查询
     *
     * @param start
     * @param end
     * @param transferState
     * @return
     */
    @Query("select * from back_task_info where tb_state in (:transferState) order by tb_id limit :start,:end")
    List<TransferBackupTaskinfoEntity> getTransferList(int start, int end, int... transferState);

    /**
     * 多状态查询
     *
     * @param transferState
     * @return
     */
    @Query("select * from back_task_info where tb_state in (:transferState)")
    List<TransferBackupTaskinfoEntity> getTransferState(int... transferState);


    /**
     * 删除所有
     */
    @Query("delete from back_task_info")
    void deleteAll();


}
