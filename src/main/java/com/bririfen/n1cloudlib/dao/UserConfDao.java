/*
 * Room DAO for the user_conf table, looked up by confKey. insert replaces a conflicting row, and
 * selectKey returns null when no row has that key.
 */
package com.bririfen.n1cloudlib.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bririfen.n1cloudlib.bean.entity.UserConfEntity;

import java.util.List;

/**
 * delKey removes rows for one key, and deleteAll clears the whole table.
 */
@Dao
public interface UserConfDao {
    /**
     * 插入用户配置信息
     *
     * @param userConfEntity
     * @return
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(UserConfEntity userConfEntity);

    /**
     * 根据key查询数据
     *
     * @param key
     * @return
     */
    @Query("select * from user_conf where confKey=:key")
    UserConfEntity selectKey(String key);

    /**
     * 查询所有数据
     *
     * @return
     */
    @Query("select * from user_conf")
    List<UserConfEntity> selectAll();

    /**
     * 根据key删除数据
     *
     * @param confKey
     */
    @Query("delete from user_conf where confKey=(:confKey) ")
    void delKey(String confKey);

    /**
     * 删除所有
     */
    @Query("delete from user_conf")
    void deleteAll();
}
