package com.bririfen.n1cloudlib.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.bririfen.n1cloudlib.bean.entity.TransferUpEntity;

import java.util.List;

/**
 * 上传数据访问dao
 */
@Dao
public interface TransferUpDao {
    /**
     * 添加transferinfo
     *
     * @param transferinfo
     * @return
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(TransferUpEntity transferinfo);

    /**
     * 根据id集合查询
     *
     * @param fileId
     * @return
     */
    @Query("select * from task_cupload")
    List<TransferUpEntity> getAll();

    @Query("select * from task_cupload where tb_id in(:fileId)")
    List<TransferUpEntity> selectIds(long... fileId);

    /**
     * 根据状态查询
     *
     * @param status
     * @return
     */
    @Query("select * from task_cupload where tb_state in(:status) order by tb_id")
    List<TransferUpEntity> selectStatus(int... status);

    /**
     * 根据id集合删除
     *
     * @param fileIds
     */
    @Query("delete from task_cupload where tb_id in(:fileIds) ")
    void delIds(long... fileIds);

    /**
     * 删除所有
     */
    @Query("delete from task_cupload")
    void deleteAll();


    /**
     * 根据状态删除
     *
     * @param status
     */
    @Query("delete from task_cupload where tb_state in(:status) ")
    void delStatus(int... status);

    /**
     * 多状态查询
     *
     * @param sqLiteQuery
     * @return
     */
    @RawQuery
    List<TransferUpEntity> getTransferState(SupportSQLiteQuery sqLiteQuery);

    /**
     * 多状态查询
     *
     * @param orderBy
     * @param start
     * @param end
     * @param transferState
     * @return
     */
    @Query("select * from task_cupload where tb_state in(:transferState)  order by :orderBy asc limit :start,:end ")
    List<TransferUpEntity> getTransferStateAsc(String orderBy, int start, int end, int... transferState);

    /**
     * 多状态查询
     *
     * @param orderBy
     * @param start
     * @param end
     * @param transferState
     * @return
     */
    @Query("select * from task_cupload where tb_state in(:transferState)  order by :orderBy desc limit :start,:end ")
    List<TransferUpEntity> getTransferStateDesc(String orderBy, int start, int end, int... transferState);

    /**
     * 根据App的source取数据
     *
     * @param appUrl
     * @return
     */
    @Query("select * from task_cupload where tb_source = :appUrl")
    TransferUpEntity getAppUrl(String appUrl);

    /**
     * 上传失败
     *
     * @param fileId
     * @param tb_state
     * @param errorCode
     */
    @Query("update task_cupload set  tb_state = :tb_state, tb_msg = :errorCode where tb_id = :fileId")
    void updateError(long fileId, int tb_state, int errorCode);

    /**
     * 上传成功
     *
     * @param fileId
     * @param prgsCurTim
     */
    @Query("update task_cupload set tb_process = :tb_process,tb_current = :prgsCurTim , tb_state = :tb_state where tb_id = :fileId")
    void updateFinished(long fileId, long tb_process, int tb_state, long prgsCurTim);

    /**
     * 根据任务开始传输
     *
     * @param fileId
     * @param fileSize
     */
    @Query("update task_cupload set tb_state = 2 ,tb_total = :fileSize  where tb_id = :fileId")
    void updateReady(long fileId, long fileSize);

    /**
     * 开始所有
     */
    @Query("update task_cupload set  tb_state = 2 where tb_state = 1 or tb_state = 0")
    void updateStartAll();

    /**
     * 按状态更改
     *
     * @param toState
     * @param formState
     */
    @Query("update task_cupload set  tb_state = :toState where tb_state in(:formState)")
    void updateStatus(int toState, int... formState);


    /**
     * 根据id集合更改状态
     *
     * @param tb_state
     * @param ids
     */
    @Query("update task_cupload set  tb_state = :tb_state where tb_id in(:ids)")
    void updateStateIds(int tb_state, long... ids);

    /**
     * 停止所有任务
     */
    @Query("update task_cupload set  tb_state = 1 where tb_state = 2 or tb_state = 0")
    void updateStopAll();

    /**
     * 上传数据中
     *
     * @param fileId
     * @param length
     * @param completed
     * @param prgsCurTime
     */
    @Query("update task_cupload set tb_process = :length,tb_total = :length,tb_completed = :completed ,tb_current = :prgsCurTime  where tb_id = :fileId")
    void updateTransfer(long fileId, long length, long completed, long prgsCurTime);

    /**
     * 根据id取值
     *
     * @param fileId
     * @return
     */
    @Query("select * from task_cupload where tb_id = :fileId")
    TransferUpEntity selectId(long fileId);


    /**
     * 上传暂停
     *
     * @param id
     * @param tb_state
     */
    @Query("update task_cupload set  tb_state = :tb_state where tb_id = :id")
    void updateState(long id, int tb_state);

    /**
     * 上传失败
     *
     * @param fileId
     * @param tb_state
     * @param errorCode
     */
    @Query("update task_cupload set  tb_state = :tb_state,tb_msg = :errorCode where tb_id = :fileId")
    void updateState(long fileId, int tb_state, int errorCode);

    /**
     * 记录总数
     *
     * @return
     */
    @Query("select count(tb_id) from task_cupload where tb_state in (:transferState)")
    int getCount(int... transferState);
}
