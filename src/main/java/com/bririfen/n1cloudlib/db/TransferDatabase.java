/*
 * Declares the Room database that DatabaseManager opens: six entity tables at schema version 4,
 * the end version of the last migration there, with schema export turned off. Each abstract method
 * hands out the DAO for one table. Room supplies the implementations, such as UserConfDao_Impl
 * behind createUserConfDao, all working on this database.
 */
package com.bririfen.n1cloudlib.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.bririfen.n1cloudlib.bean.entity.TransferBackupDetailEntity;
import com.bririfen.n1cloudlib.bean.entity.TransferBackupHistoryEntity;
import com.bririfen.n1cloudlib.bean.entity.TransferDownEntity;
import com.bririfen.n1cloudlib.bean.entity.TransferShareDownEntity;
import com.bririfen.n1cloudlib.bean.entity.TransferUpEntity;
import com.bririfen.n1cloudlib.bean.entity.UserConfEntity;
import com.bririfen.n1cloudlib.dao.TransferBackupDetailDao;
import com.bririfen.n1cloudlib.dao.TransferBackupHistoryDao;
import com.bririfen.n1cloudlib.dao.TransferDownDao;
import com.bririfen.n1cloudlib.dao.TransferShareDownDao;
import com.bririfen.n1cloudlib.dao.TransferUpDao;
import com.bririfen.n1cloudlib.dao.UserConfDao;

/**
 * Raising the version needs a matching Migration in DatabaseManager, or its destructive fallback
 * recreates the tables empty.
 */
@Database(
        entities = {
                TransferDownEntity.class,
                TransferUpEntity.class,
                TransferBackupDetailEntity.class,
                UserConfEntity.class,
                TransferShareDownEntity.class,
                TransferBackupHistoryEntity.class
        }, version = 4, exportSchema = false)
public abstract class TransferDatabase extends RoomDatabase {
    public abstract TransferDownDao createTransferDownDao();
    public abstract TransferUpDao createTransferUpDao();
    public abstract TransferBackupDetailDao createTransferBackupDetailDao();
    public abstract UserConfDao createUserConfDao();
    public abstract TransferShareDownDao createTransferShareDownDao();
    public abstract TransferBackupHistoryDao createTransferBackupHistoryDao();
}
