package com.bririfen.n1cloudlib.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.bririfen.n1cloudlib.bean.entity.TransferDownEntity;

import java.util.List;

/**
 * 传输公共数据访问dao
 */
@Dao
public interface TransferDownDao {
    /**
     * 添加transferinfo
     *
     * @param transferinfo
     * @return
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(TransferDownEntity transferinfo);

    /**
     * 更新transferinfo
     *
     * @param transferinfo
     */
    @Update
    void update(TransferDownEntity transferinfo);

    /**
     * 查询所有数据
     *
     * @return
     */
    @Query("select * from task_cdown")
    List<TransferDownEntity> getAll();

    /**
     * Room expands the long... array into one bound placeholder per element inside IN. An empty
     * array produces an empty IN list, which SQLite accepts and which matches no rows, so the
     * result is an empty list rather than an error. Repeated ids still return each matching row
     * once, and ids with no row are simply missing from the result, so the result size can be
     * smaller than the argument count. There is no ORDER BY, unlike selectStatus, so rows are not
     * guaranteed to come back in argument order or tb_id order. Callers that pair results with
     * inputs must match on tb_id.
     */
    @Query("select * from task_cdown where tb_id in(:fileId)")
    List<TransferDownEntity> selectIds(long... fileId);

    /**
     * 根据状态查询
     *
     * @param status
     * @return
     */
    @Query("select * from task_cdown where tb_state in(:status) order by tb_id")
    List<TransferDownEntity> selectStatus(int... status);

    /**
     * 根据id集合删除
     *
     * @param fileIds
     */
    @Query("delete from task_cdown where tb_id in(:fileIds) ")
    void delIds(long... fileIds);

    /**
     * 删除所有
     */
    @Query("delete from task_cdown")
    void deleteAll();


    /**
     * 根据状态删除
     *
     * @param status
     */
    @Query("delete from task_cdown where tb_state in(:status) ")
    void delStatus(int... status);

    /**
     * 删除上传完成状态的
     */
    @Query("delete from task_cdown where tb_state = '3'")
    void delUpFinish();

    /**
     * 多状态查询
     *
     * @param query
     * @return
     */
    @RawQuery
    List<TransferDownEntity> getTransferState(SupportSQLiteQuery query);

    /**
     * 多状态查询
     *
     * @param orderBy
     * @param start
     * @param end
     * @param transferState
     * @return
     */
    @Query("select * from task_cdown where tb_state in(:transferState)  order by :orderBy asc limit :start,:end ")
    List<TransferDownEntity> getTransferStateAsc(String orderBy, int start, int end, int... transferState);

    /**
     * 多状态查询
     *
     * @param orderBy
     * @param start
     * @param end
     * @param transferState
     * @return
     */
    @Query("select * from task_cdown where tb_state in(:transferState)  order by :orderBy desc limit :start,:end ")
    List<TransferDownEntity> getTransferStateDesc(String orderBy, int start, int end, int... transferState);

    /**
     * 根据app的Url取app数据
     */
    @Query("select * from task_cdown where tb_target = :appUrl")
    TransferDownEntity getAppUrl(String appUrl);

    /**
     * 上传失败
     *
     * @param fileId
     * @param tb_state
     * @param errorCode
     */
    @Query("update task_cdown set  tb_state = :tb_state, tb_msg = :errorCode where tb_id = :fileId ")
    void updateError(long fileId, int tb_state, int errorCode);

    /**
     * 上传成功
     *
     * @param fileId
     * @param prgsCurTim
     */
    @Query("update task_cdown set tb_process = :tb_process,tb_current = :prgsCurTim , tb_state = :tb_state where tb_id = :fileId ")
    void updateFinished(long fileId, long tb_process, int tb_state, long prgsCurTim);

    /**
     * 根据任务开始传输
     *
     * @param fileId
     * @param fileSize
     */
    @Query("update task_cdown set tb_state = 2 ,tb_total = :fileSize where tb_id = :fileId")
    void updateReady(long fileId, long fileSize);

    /**
     * 按状态更改
     *
     * @param toState
     * @param formState
     */
    @Query("update task_cdown set  tb_state = :toState where tb_state in(:formState)")
    void updateStatus(int toState, int... formState);

    /**
     * 根据id更改
     *
     * @param tb_state
     * @param ids
     */
    @Query("update task_cdown set  tb_state = :tb_state where tb_id in(:ids)")
    void updateStateIds(int tb_state, long... ids);

    /**
     * 停止所有
     */
    @Query("update task_cdown set  tb_state = 1 where tb_state = 2 or tb_state = 0")
    void updateStopAll();

    /**
     * 上传数据中
     *
     * @param fileId
     * @param length
     * @param completed
     * @param prgsCurTime
     */
    @Query("update task_cdown set tb_process = :length,tb_total = :length,tb_completed = :completed ,tb_current = :prgsCurTime  where tb_id = :fileId ")
    void updateTransfer(long fileId, long length, long completed, long prgsCurTime);

    /**
     * 上传暂停
     *
     * @param id
     * @param tb_state
     */
    @Query("update task_cdown set  tb_state = :tb_state where tb_id = :id")
    void updateState(long id, int tb_state);

    /**
     * 记录总数
     *
     * @return
     */
    @Query("select count(tb_id) from task_cdown where tb_state in (:transferState)")
    int getCount(int... transferState);
}
