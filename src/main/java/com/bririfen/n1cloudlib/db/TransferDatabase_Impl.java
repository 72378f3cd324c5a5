/*
 * Implements the TransferDatabase Room database over six SQLite tables: task_cdown, task_cupload,
 * back_detail, user_conf, share_cdown and back_history. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops, validates and opens that schema at version 4. Its onOpen step
 * records the connection and starts the invalidation tracker that createInvalidationTracker builds
 * over the same six names. Each create*Dao method builds its DAO bound to this database once,
 * caches it in a volatile field and hands the same instance to every later caller. The six table
 * names are repeated in clearAllTables, createInvalidationTracker, createAllTables, dropAllTables
 * and onValidateSchema, so adding or renaming a table means changing all five places together.
 */
package com.bririfen.n1cloudlib.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bririfen.n1cloudlib.dao.TransferBackupDetailDao;
import com.bririfen.n1cloudlib.dao.TransferBackupDetailDao_Impl;
import com.bririfen.n1cloudlib.dao.TransferBackupHistoryDao;
import com.bririfen.n1cloudlib.dao.TransferBackupHistoryDao_Impl;
import com.bririfen.n1cloudlib.dao.TransferDownDao;
import com.bririfen.n1cloudlib.dao.TransferDownDao_Impl;
import com.bririfen.n1cloudlib.dao.TransferShareDownDao;
import com.bririfen.n1cloudlib.dao.TransferShareDownDao_Impl;
import com.bririfen.n1cloudlib.dao.TransferUpDao;
import com.bririfen.n1cloudlib.dao.TransferUpDao_Impl;
import com.bririfen.n1cloudlib.dao.UserConfDao;
import com.bririfen.n1cloudlib.dao.UserConfDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete TransferDatabase holding the schema, open helper and DAO factories; the DAO fields
 * below are the only mutable state it adds, and they are guarded by the lock on this object.
 */
@SuppressWarnings("unchecked")
public final class TransferDatabase_Impl extends TransferDatabase {
    /**
     * Cached DAO, null until createTransferBackupDetailDao first runs; volatile so a thread that
     * reads a non-null value outside the lock also sees the fully constructed object, which the
     * double-checked locking in the create methods depends on.
     */
    private volatile TransferBackupDetailDao _transferBackupDetailDao;

    /**
     * Cached DAO written only by createTransferBackupHistoryDao, with the same volatile reasoning
     * as _transferBackupDetailDao.
     */
    private volatile TransferBackupHistoryDao _transferBackupHistoryDao;

    /**
     * Cached DAO written only by createTransferDownDao.
     */
    private volatile TransferDownDao _transferDownDao;

    /**
     * Cached DAO written only by createTransferShareDownDao.
     */
    private volatile TransferShareDownDao _transferShareDownDao;

    /**
     * Cached DAO written only by createTransferUpDao.
     */
    private volatile TransferUpDao _transferUpDao;

    /**
     * Cached DAO written only by createUserConfDao.
     */
    private volatile UserConfDao _userConfDao;

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread unless the builder allowed main-thread queries, because
        // the deletes, checkpoint and VACUUM below all block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // Beginning through RoomDatabase rather than on _db directly lets Room's transaction
            // bookkeeping and invalidation tracker see the change, so observers of these tables
            // are told once the transaction ends.
            super.beginTransaction();
            // No table declares a foreign key (every validation set below is empty), so the delete
            // order does not matter; all six deletes commit together or none do.
            _db.execSQL("DELETE FROM `task_cdown`");
            _db.execSQL("DELETE FROM `task_cupload`");
            _db.execSQL("DELETE FROM `back_detail`");
            _db.execSQL("DELETE FROM `user_conf`");
            _db.execSQL("DELETE FROM `share_cdown`");
            _db.execSQL("DELETE FROM `back_history`");
            // Without this mark endTransaction rolls back, so an exception from any DELETE leaves
            // every table exactly as it was.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether the deletes succeeded or threw; the transaction is committed only if
            // setTransactionSuccessful was reached.
            super.endTransaction();
            // A full WAL checkpoint moves the write-ahead log into the main database file before
            // VACUUM rebuilds it; the cursor is closed at once because only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller already
            // held an outer transaction; in that nested case the deletes are not committed yet
            // either, and the file is not shrunk.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views for the
        // tracker to map back to base tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only writes to the tables listed here reach invalidation observers; a new table left out
        // of this list would change silently for any observer.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "task_cdown","task_cupload","back_detail","user_conf","share_cdown","back_history");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 is the schema version: RoomOpenHelper compares it with the version stored in the
        // file to choose between onCreate for a new file, registered migrations, or a destructive
        // rebuild through dropAllTables then createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every transfer table uses an AUTOINCREMENT tb_id, so SQLite never reuses the id
                // of a deleted row for a later insert.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `task_cdown` (`tb_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tb_source` TEXT, `tb_target` TEXT, `tb_name` TEXT, `tb_type` INTEGER NOT NULL, `tb_total` INTEGER NOT NULL, `tb_state` INTEGER NOT NULL, `tb_ctime` INTEGER NOT NULL, `tb_current` INTEGER NOT NULL, `tb_process` INTEGER NOT NULL, `tb_completed` INTEGER NOT NULL, `tb_chunk` INTEGER NOT NULL, `tb_chunk_size` INTEGER NOT NULL, `tb_msg` TEXT)");
                // Allows at most one download row per (tb_source, tb_target) pair; SQLite treats
                // NULLs as distinct in unique indexes, so rows with a null source or target never
                // conflict with each other.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_task_cdown_tb_source_tb_target` ON `task_cdown` (`tb_source`, `tb_target`)");
                // Same columns as task_cdown plus mtime and tb_params, 16 in all, with the same
                // unique pair index on source and target.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `task_cupload` (`tb_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tb_source` TEXT, `tb_target` TEXT, `tb_name` TEXT, `tb_type` INTEGER NOT NULL, `tb_total` INTEGER NOT NULL, `tb_state` INTEGER NOT NULL, `tb_ctime` INTEGER NOT NULL, `tb_current` INTEGER NOT NULL, `tb_process` INTEGER NOT NULL, `tb_completed` INTEGER NOT NULL, `tb_chunk` INTEGER NOT NULL, `tb_chunk_size` INTEGER NOT NULL, `mtime` INTEGER NOT NULL, `tb_msg` TEXT, `tb_params` TEXT)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_task_cupload_tb_source_tb_target` ON `task_cupload` (`tb_source`, `tb_target`)");
                // back_detail and back_history (created further down) have identical column lists
                // and each gets its own unique (tb_source, tb_target) index.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `back_detail` (`tb_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tb_task` INTEGER NOT NULL, `tb_total` INTEGER NOT NULL, `tb_completed` INTEGER NOT NULL, `tb_ctime` INTEGER NOT NULL, `tb_current` INTEGER NOT NULL, `tb_name` TEXT, `tb_source` TEXT, `tb_target` TEXT, `tb_msg` TEXT, `tb_state` INTEGER NOT NULL, `tb_time` INTEGER NOT NULL, `tb_mtime` INTEGER NOT NULL, `tb_backup_folder` TEXT, `tb_data_time` INTEGER NOT NULL, `tb_model` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_back_detail_tb_source_tb_target` ON `back_detail` (`tb_source`, `tb_target`)");
                // confKey is the text primary key and NOT NULL, so each key holds at most one row
                // and a second insert with the same key conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_conf` (`confKey` TEXT NOT NULL, `confValue` TEXT, `other` TEXT, PRIMARY KEY(`confKey`))");
                // Extends the download layout with tb_user and tb_jid ahead of the source and
                // target columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `share_cdown` (`tb_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tb_user` TEXT, `tb_jid` TEXT, `tb_source` TEXT, `tb_target` TEXT, `tb_name` TEXT, `tb_type` INTEGER NOT NULL, `tb_total` INTEGER NOT NULL, `tb_state` INTEGER NOT NULL, `tb_ctime` INTEGER NOT NULL, `tb_current` INTEGER NOT NULL, `tb_process` INTEGER NOT NULL, `tb_completed` INTEGER NOT NULL, `tb_chunk` INTEGER NOT NULL, `tb_chunk_size` INTEGER NOT NULL, `tb_msg` TEXT)");
                // Uniqueness here is per (tb_user, tb_source) rather than source and target, so
                // the same source can be stored once for each user.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_share_cdown_tb_user_tb_source` ON `share_cdown` (`tb_user`, `tb_source`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `back_history` (`tb_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tb_task` INTEGER NOT NULL, `tb_total` INTEGER NOT NULL, `tb_completed` INTEGER NOT NULL, `tb_ctime` INTEGER NOT NULL, `tb_current` INTEGER NOT NULL, `tb_name` TEXT, `tb_source` TEXT, `tb_target` TEXT, `tb_msg` TEXT, `tb_state` INTEGER NOT NULL, `tb_time` INTEGER NOT NULL, `tb_mtime` INTEGER NOT NULL, `tb_backup_folder` TEXT, `tb_data_time` INTEGER NOT NULL, `tb_model` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_back_history_tb_source_tb_target` ON `back_history` (`tb_source`, `tb_target`)");
                // room_master_table stores the identity hash that RoomOpenHelper reads on every
                // open to detect a schema that does not match this code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single row; the stored string must
                // equal the first hash passed to the RoomOpenHelper constructor, or opening fails
                // the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ad714a82a83a88087262c32fbd98f65')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops every table without copying any data; RoomOpenHelper calls this only for
                // destructive migration, then recreates the schema through createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `task_cdown`");
                _db.execSQL("DROP TABLE IF EXISTS `task_cupload`");
                _db.execSQL("DROP TABLE IF EXISTS `back_detail`");
                _db.execSQL("DROP TABLE IF EXISTS `user_conf`");
                _db.execSQL("DROP TABLE IF EXISTS `share_cdown`");
                _db.execSQL("DROP TABLE IF EXISTS `back_history`");
                // mCallbacks can be null, so each callback loop is guarded; callbacks are notified
                // after the tables are already gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a brand-new file, letting registered callbacks
                // seed data into the empty tables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Order matters: the open connection is recorded first, the invalidation tracker
                // is then set up on it, and user callbacks run last so they see a fully
                // initialised database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content-sync triggers before migrations run so they cannot
                // fire while tables are being altered.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Empty because this schema has no FTS tables whose triggers would need restoring
            // after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs after migrations: for each table in turn it builds the expected TableInfo,
            // reads the actual one from the file and returns on the first mismatch with both
            // descriptions; Room then throws at open, so a migration that gets a column wrong
            // fails immediately rather than at the first query.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsTaskCdown = new HashMap<String, TableInfo.Column>(14);
                // Arguments are name, type affinity, notNull, position in the primary key (1 for
                // the single key column, 0 for the rest), default value (none here) and origin.
                _columnsTaskCdown.put("tb_id", new TableInfo.Column("tb_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCdown.put("tb_source", new TableInfo.Column("tb_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCdown.put("tb_target", new TableInfo.Column("tb_target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCdown.put("tb_name", new TableInfo.Column("tb_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCdown.put("tb_type", new TableInfo.Column("tb_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCdown.put("tb_total", new TableInfo.Column("tb_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCdown.put("tb_state", new TableInfo.Column("tb_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCdown.put("tb_ctime", new TableInfo.Column("tb_ctime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCdown.put("tb_current", new TableInfo.Column("tb_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCdown.put("tb_process", new TableInfo.Column("tb_process", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCdown.put("tb_completed", new TableInfo.Column("tb_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCdown.put("tb_chunk", new TableInfo.Column("tb_chunk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCdown.put("tb_chunk_size", new TableInfo.Column("tb_chunk_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCdown.put("tb_msg", new TableInfo.Column("tb_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaskCdown = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaskCdown = new HashSet<TableInfo.Index>(1);
                // The index name, unique flag, column order and ASC orders must match the CREATE
                // UNIQUE INDEX statement exactly, or validation reports a mismatch.
                _indicesTaskCdown.add(new TableInfo.Index("index_task_cdown_tb_source_tb_target", true, Arrays.asList("tb_source", "tb_target"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoTaskCdown = new TableInfo("task_cdown", _columnsTaskCdown, _foreignKeysTaskCdown, _indicesTaskCdown);
                final TableInfo _existingTaskCdown = TableInfo.read(_db, "task_cdown");
                // Column maps are compared for equality, so an extra column left in the file by a
                // migration fails the check just as a missing or retyped one does.
                if (!_infoTaskCdown.equals(_existingTaskCdown)) {
                    return new RoomOpenHelper.ValidationResult(false, "task_cdown(com.bririfen.n1cloudlib.bean.entity.TransferDownEntity).\n"
                            + " Expected:\n" + _infoTaskCdown + "\n"
                            + " Found:\n" + _existingTaskCdown);
                }
                // Same check for task_cupload; its map holds the 14 download columns plus mtime
                // and tb_params, 16 entries sized to match.
                final HashMap<String, TableInfo.Column> _columnsTaskCupload = new HashMap<String, TableInfo.Column>(16);
                _columnsTaskCupload.put("tb_id", new TableInfo.Column("tb_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_source", new TableInfo.Column("tb_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_target", new TableInfo.Column("tb_target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_name", new TableInfo.Column("tb_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_type", new TableInfo.Column("tb_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_total", new TableInfo.Column("tb_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_state", new TableInfo.Column("tb_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_ctime", new TableInfo.Column("tb_ctime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_current", new TableInfo.Column("tb_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_process", new TableInfo.Column("tb_process", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_completed", new TableInfo.Column("tb_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_chunk", new TableInfo.Column("tb_chunk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_chunk_size", new TableInfo.Column("tb_chunk_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("mtime", new TableInfo.Column("mtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_msg", new TableInfo.Column("tb_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCupload.put("tb_params", new TableInfo.Column("tb_params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaskCupload = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaskCupload = new HashSet<TableInfo.Index>(1);
                _indicesTaskCupload.add(new TableInfo.Index("index_task_cupload_tb_source_tb_target", true, Arrays.asList("tb_source", "tb_target"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoTaskCupload = new TableInfo("task_cupload", _columnsTaskCupload, _foreignKeysTaskCupload, _indicesTaskCupload);
                final TableInfo _existingTaskCupload = TableInfo.read(_db, "task_cupload");
                if (!_infoTaskCupload.equals(_existingTaskCupload)) {
                    return new RoomOpenHelper.ValidationResult(false, "task_cupload(com.bririfen.n1cloudlib.bean.entity.TransferUpEntity).\n"
                            + " Expected:\n" + _infoTaskCupload + "\n"
                            + " Found:\n" + _existingTaskCupload);
                }
                // back_detail is checked with its own map even though back_history has the same
                // column set, so a change to one entity fails only that table's check.
                final HashMap<String, TableInfo.Column> _columnsBackDetail = new HashMap<String, TableInfo.Column>(16);
                _columnsBackDetail.put("tb_id", new TableInfo.Column("tb_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_task", new TableInfo.Column("tb_task", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_total", new TableInfo.Column("tb_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_completed", new TableInfo.Column("tb_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_ctime", new TableInfo.Column("tb_ctime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_current", new TableInfo.Column("tb_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_name", new TableInfo.Column("tb_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_source", new TableInfo.Column("tb_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_target", new TableInfo.Column("tb_target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_msg", new TableInfo.Column("tb_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_state", new TableInfo.Column("tb_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_time", new TableInfo.Column("tb_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_mtime", new TableInfo.Column("tb_mtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_backup_folder", new TableInfo.Column("tb_backup_folder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_data_time", new TableInfo.Column("tb_data_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackDetail.put("tb_model", new TableInfo.Column("tb_model", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBackDetail = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBackDetail = new HashSet<TableInfo.Index>(1);
                _indicesBackDetail.add(new TableInfo.Index("index_back_detail_tb_source_tb_target", true, Arrays.asList("tb_source", "tb_target"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoBackDetail = new TableInfo("back_detail", _columnsBackDetail, _foreignKeysBackDetail, _indicesBackDetail);
                final TableInfo _existingBackDetail = TableInfo.read(_db, "back_detail");
                if (!_infoBackDetail.equals(_existingBackDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "back_detail(com.bririfen.n1cloudlib.bean.entity.TransferBackupDetailEntity).\n"
                            + " Expected:\n" + _infoBackDetail + "\n"
                            + " Found:\n" + _existingBackDetail);
                }
                // confKey is the only NOT NULL column and the sole primary key; the index set is
                // empty because the primary key needs no separate index entry.
                final HashMap<String, TableInfo.Column> _columnsUserConf = new HashMap<String, TableInfo.Column>(3);
                _columnsUserConf.put("confKey", new TableInfo.Column("confKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserConf.put("confValue", new TableInfo.Column("confValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserConf.put("other", new TableInfo.Column("other", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserConf = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserConf = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserConf = new TableInfo("user_conf", _columnsUserConf, _foreignKeysUserConf, _indicesUserConf);
                final TableInfo _existingUserConf = TableInfo.read(_db, "user_conf");
                if (!_infoUserConf.equals(_existingUserConf)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_conf(com.bririfen.n1cloudlib.bean.entity.UserConfEntity).\n"
                            + " Expected:\n" + _infoUserConf + "\n"
                            + " Found:\n" + _existingUserConf);
                }
                // share_cdown has the 14 download columns plus tb_user and tb_jid.
                final HashMap<String, TableInfo.Column> _columnsShareCdown = new HashMap<String, TableInfo.Column>(16);
                _columnsShareCdown.put("tb_id", new TableInfo.Column("tb_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_user", new TableInfo.Column("tb_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_jid", new TableInfo.Column("tb_jid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_source", new TableInfo.Column("tb_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_target", new TableInfo.Column("tb_target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_name", new TableInfo.Column("tb_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_type", new TableInfo.Column("tb_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_total", new TableInfo.Column("tb_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_state", new TableInfo.Column("tb_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_ctime", new TableInfo.Column("tb_ctime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_current", new TableInfo.Column("tb_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_process", new TableInfo.Column("tb_process", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_completed", new TableInfo.Column("tb_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_chunk", new TableInfo.Column("tb_chunk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_chunk_size", new TableInfo.Column("tb_chunk_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareCdown.put("tb_msg", new TableInfo.Column("tb_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShareCdown = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShareCdown = new HashSet<TableInfo.Index>(1);
                // Column order in the index is significant: an index on (tb_source, tb_user) would
                // not equal this one and would fail validation.
                _indicesShareCdown.add(new TableInfo.Index("index_share_cdown_tb_user_tb_source", true, Arrays.asList("tb_user", "tb_source"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoShareCdown = new TableInfo("share_cdown", _columnsShareCdown, _foreignKeysShareCdown, _indicesShareCdown);
                final TableInfo _existingShareCdown = TableInfo.read(_db, "share_cdown");
                if (!_infoShareCdown.equals(_existingShareCdown)) {
                    return new RoomOpenHelper.ValidationResult(false, "share_cdown(com.bririfen.n1cloudlib.bean.entity.TransferShareDownEntity).\n"
                            + " Expected:\n" + _infoShareCdown + "\n"
                            + " Found:\n" + _existingShareCdown);
                }
                // Last table check; its column set mirrors back_detail entry for entry.
                final HashMap<String, TableInfo.Column> _columnsBackHistory = new HashMap<String, TableInfo.Column>(16);
                _columnsBackHistory.put("tb_id", new TableInfo.Column("tb_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_task", new TableInfo.Column("tb_task", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_total", new TableInfo.Column("tb_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_completed", new TableInfo.Column("tb_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_ctime", new TableInfo.Column("tb_ctime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_current", new TableInfo.Column("tb_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_name", new TableInfo.Column("tb_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_source", new TableInfo.Column("tb_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_target", new TableInfo.Column("tb_target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_msg", new TableInfo.Column("tb_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_state", new TableInfo.Column("tb_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_time", new TableInfo.Column("tb_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_mtime", new TableInfo.Column("tb_mtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_backup_folder", new TableInfo.Column("tb_backup_folder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_data_time", new TableInfo.Column("tb_data_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackHistory.put("tb_model", new TableInfo.Column("tb_model", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBackHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBackHistory = new HashSet<TableInfo.Index>(1);
                _indicesBackHistory.add(new TableInfo.Index("index_back_history_tb_source_tb_target", true, Arrays.asList("tb_source", "tb_target"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoBackHistory = new TableInfo("back_history", _columnsBackHistory, _foreignKeysBackHistory, _indicesBackHistory);
                final TableInfo _existingBackHistory = TableInfo.read(_db, "back_history");
                if (!_infoBackHistory.equals(_existingBackHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "back_history(com.bririfen.n1cloudlib.bean.entity.TransferBackupHistoryEntity).\n"
                            + " Expected:\n" + _infoBackHistory + "\n"
                            + " Found:\n" + _existingBackHistory);
                }
                // Reached only when all six tables matched their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4ad714a82a83a88087262c32fbd98f65", "415c41e619d28b4d2a8be61dfefc7bd1");
        // The file name comes from the builder configuration; a null name makes SQLite open an
        // in-memory database that is lost when it is closed.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory chosen on the builder creates the helper; nothing is opened yet, and the
        // callback runs on the first request for a readable or writable database.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public TransferBackupDetailDao createTransferBackupDetailDao() {
        // Fast path reads the volatile field without locking once the DAO exists.
        if (_transferBackupDetailDao != null) {
            return _transferBackupDetailDao;
        } else {
            // The second null check inside the lock stops two threads that both saw null from
            // building two instances; all six create methods share this object's monitor.
            synchronized(this) {
                if(_transferBackupDetailDao == null) {
                    _transferBackupDetailDao = new TransferBackupDetailDao_Impl(this);
                }
                return _transferBackupDetailDao;
            }
        }
    }

    @Override
    public TransferBackupHistoryDao createTransferBackupHistoryDao() {
        // Same double-checked pattern as createTransferBackupDetailDao, caching into
        // _transferBackupHistoryDao.
        if (_transferBackupHistoryDao != null) {
            return _transferBackupHistoryDao;
        } else {
            synchronized(this) {
                if(_transferBackupHistoryDao == null) {
                    _transferBackupHistoryDao = new TransferBackupHistoryDao_Impl(this);
                }
                return _transferBackupHistoryDao;
            }
        }
    }

    @Override
    public TransferDownDao createTransferDownDao() {
        // Same double-checked pattern, caching into _transferDownDao.
        if (_transferDownDao != null) {
            return _transferDownDao;
        } else {
            synchronized(this) {
                if(_transferDownDao == null) {
                    _transferDownDao = new TransferDownDao_Impl(this);
                }
                return _transferDownDao;
            }
        }
    }

    @Override
    public TransferShareDownDao createTransferShareDownDao() {
        // Same double-checked pattern, caching into _transferShareDownDao.
        if (_transferShareDownDao != null) {
            return _transferShareDownDao;
        } else {
            synchronized(this) {
                if(_transferShareDownDao == null) {
                    _transferShareDownDao = new TransferShareDownDao_Impl(this);
                }
                return _transferShareDownDao;
            }
        }
    }

    @Override
    public TransferUpDao createTransferUpDao() {
        // Same double-checked pattern, caching into _transferUpDao.
        if (_transferUpDao != null) {
            return _transferUpDao;
        } else {
            synchronized(this) {
                if(_transferUpDao == null) {
                    _transferUpDao = new TransferUpDao_Impl(this);
                }
                return _transferUpDao;
            }
        }
    }

    @Override
    public UserConfDao createUserConfDao() {
        // Same double-checked pattern, caching into _userConfDao.
        if (_userConfDao != null) {
            return _userConfDao;
        } else {
            synchronized(this) {
                if(_userConfDao == null) {
                    _userConfDao = new UserConfDao_Impl(this);
                }
                return _userConfDao;
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports needing;
        // Room checks this map at initialisation against the converters supplied to the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserConfDao.class, UserConfDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TransferDownDao.class, TransferDownDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TransferUpDao.class, TransferUpDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TransferShareDownDao.class, TransferShareDownDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TransferBackupDetailDao.class, TransferBackupDetailDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TransferBackupHistoryDao.class, TransferBackupHistoryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations are declared, so any upgrade to version 4 depends on migrations
        // added on the builder or on destructive fallback if that was enabled.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no automatic migration needs a spec class; a fresh mutable set is returned
        // on each call.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }
}
