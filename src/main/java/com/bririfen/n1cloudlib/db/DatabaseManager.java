/*
 * Holds one shared Room database for transfer records and rebuilds it per server on demand.
 * getInstance returns a lazily created singleton, and initDb must be called before the public db
 * field is used. That call places transfer.db under the app's data directory at
 * database/basePath/serverId/ and closes any database opened by an earlier call. It then opens the
 * new file with the schema migrations defined here.
 */
package com.bririfen.n1cloudlib.db;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bririfen.n1cloudlib.utils.LogUtil;

import java.io.File;
import java.io.IOException;

public class DatabaseManager {

    /**
     * Null until initDb runs; each later initDb call replaces it, so references taken from an
     * earlier call point to a closed database.
     */
    public TransferDatabase db;

    private static String DB_NAME = "transfer.db";

    /**
     * The nested holder class creates the instance when it is first touched, which class-loading
     * rules make happen once.
     */
    private static class Holder {
        private static DatabaseManager mInstance = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        DatabaseManager instance = Holder.mInstance;
        if (Holder.mInstance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public String initDb(Context context, String basePath, String serverId) {
        // getParent of the files directory is the app's private data directory, so basePath "u1"
        // and serverId "s9" put the file in .../database/u1/s9/transfer.db.
        String dirPath = context.getFilesDir().getParent() + "/database/";
        dirPath += basePath + "/" + serverId + "/";
        File dbDir = new File(dirPath);
        if (!dbDir.exists()) {
            dbDir.mkdirs();
        }
        File dbFile = new File(dirPath + "/" + DB_NAME);
        // A failure to create the empty file is only logged; the builder below still runs with the
        // same path.
        if (!dbFile.exists()) {
            try {
                dbFile.createNewFile();
            } catch (IOException e) {
                LogUtil.logd("数据库文件创建失败");
                e.printStackTrace();
            }
        }
        // Closing the previous database before reassigning releases its connection when switching
        // servers.
        if (db != null) {
            db.close();
        }
        // The listed migrations take a version 1, 2 or 3 file step by step to version 4. If Room
        // finds no path between the file's version and 4, it drops and recreates the tables
        // instead of failing. Queries are also allowed on the main thread.
        db = Room.databaseBuilder(context, TransferDatabase.class, dbFile.getAbsolutePath())
                .fallbackToDestructiveMigration()
                .addMigrations(new Migration1_2(), new Migration2_3(), new Migration3_4())
                .allowMainThreadQueries()
                .build();
        return dbFile.getAbsolutePath();
    }

    class Migration1_2 extends Migration {

        public Migration1_2() {
            super(1, 2);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Version 2 adds three columns to back_detail and the other column to user_conf; the
            // NOT NULL columns need a default so existing rows get 0.
            String sql = "alter table back_detail add column tb_backup_folder text default ''";
            Log.d("Migration1_2", "sql = " + sql);
            //tb_backup_folder
            database.execSQL(sql);
            sql = "alter table back_detail add column tb_data_time INTEGER NOT NULL DEFAULT 0";
            //tb_data_time
            database.execSQL(sql);
            sql = "alter table back_detail add column tb_model INTEGER NOT NULL DEFAULT 0";
            //tb_model
            database.execSQL(sql);

            sql = "alter table user_conf add column other text default ''";
            database.execSQL(sql);
        }
    }

    class Migration2_3 extends Migration {

        public Migration2_3() {
            super(2, 3);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Version 3 creates back_history; the unique index on tb_source and tb_target allows
            // at most one row for each source and target pair.
            String sql = "CREATE TABLE back_history(tb_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, tb_task INTEGER NOT NULL DEFAULT 0, tb_total INTEGER NOT NULL DEFAULT 0, tb_completed INTEGER NOT NULL DEFAULT 0, tb_ctime INTEGER NOT NULL DEFAULT 0, tb_current INTEGER NOT NULL DEFAULT 0,  tb_name TEXT DEFAULT '', tb_source TEXT DEFAULT '', tb_target TEXT DEFAULT '', tb_msg TEXT DEFAULT '', tb_state INTEGER NOT NULL DEFAULT 0, tb_time INTEGER NOT NULL DEFAULT 0, tb_mtime INTEGER NOT NULL DEFAULT 0, tb_backup_folder TEXT DEFAULT '', tb_data_time INTEGER NOT NULL DEFAULT 0, tb_model INTEGER NOT NULL DEFAULT 0);";
            database.execSQL(sql);
            sql = "CREATE UNIQUE INDEX index_back_history_tb_source_tb_target ON back_history(tb_source, tb_target);";
            database.execSQL(sql);
        }
    }

    class Migration3_4 extends Migration {

        public Migration3_4() {
            super(3, 4);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Version 4 only adds tb_params to task_cupload, with empty text as the default for
            // existing rows.
            String sql = "alter table task_cupload add column tb_params text default ''";
            //tb_params
            database.execSQL(sql);
        }
    }
}
