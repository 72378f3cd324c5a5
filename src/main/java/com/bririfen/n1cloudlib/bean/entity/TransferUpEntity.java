/*
 * Maps one row of the Room table task_cupload, which tracks an upload from a source path to a
 * target. A row holds counts, the current file and its progress, chunk position and size, the
 * source's modification time, a message and a free-form params string. Each column takes its
 * field's name, so the modification time column is named mtime without the tb_ prefix the others
 * carry, and queries must use that exact name. Getters and setters copy values in and out
 * unchanged.
 */
package com.bririfen.n1cloudlib.bean.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index enforces one row per source and target pair, and an insert for an existing pair
 * fails unless it uses a replacing or ignoring conflict strategy. The primary key below has
 * autoGenerate, so Room treats its 0 default as unset and SQLite assigns the id.
 */
@Entity(tableName = "task_cupload",indices = @Index(value = {"tb_source","tb_target"},unique = true))
public class TransferUpEntity {
    /*
        Upload task type: 0 file 1 folder
     */
    @PrimaryKey(autoGenerate = true)
    long tb_id = 0;
    String tb_source = "";//Original file address
    String tb_target = "";//Upload target file address
    String tb_name = "";//Task show name
    int tb_type = 0;//Task type
    long tb_total = 0;//Total file count
    int tb_state = 0;//Task status 0 initial 1 reading file 2 file uploading 3 error 4 successful
    long tb_ctime = 0;//First task was created
    long tb_current = 0;//Current upload file location
    long tb_process = 0;//Current file upload progress
    long tb_completed = 0; //Total uploaded files

    int tb_chunk = 0;//Current sharding position
    long tb_chunk_size = 0;//Current sharding size

    // Defaults to 0 when not set, which cannot be told apart from an actual zero timestamp.
    long mtime=0;//Modification time of original files
    String tb_msg = "";//Task feedback message
    // Stored as plain text with no structure imposed here; it starts as an empty string.
    String tb_params = "";

    public long getMtime() {
        return mtime;
    }
    public int getTb_chunk() {
        return tb_chunk;
    }
    public long getTb_chunk_size() {
        return tb_chunk_size;
    }
    public long getTb_completed() {
        return tb_completed;
    }
    public long getTb_ctime() {
        return tb_ctime;
    }
    public long getTb_current() {
        return tb_current;
    }
    public long getTb_id() {
        return tb_id;
    }
    public String getTb_msg() {
        return tb_msg;
    }
    public String getTb_name() {
        return tb_name;
    }
    public String getTb_params() {
        return tb_params;
    }
    public long getTb_process() {
        return tb_process;
    }
    public String getTb_source() {
        return tb_source;
    }
    public int getTb_state() {
        return tb_state;
    }
    public String getTb_target() {
        return tb_target;
    }
    public long getTb_total() {
        return tb_total;
    }
    public int getTb_type() {
        return tb_type;
    }
    public void setMtime(long mtime) {
        this.mtime = mtime;
    }
    public void setTb_chunk(int tb_chunk) {
        this.tb_chunk = tb_chunk;
    }
    public void setTb_chunk_size(long tb_chunk_size) {
        this.tb_chunk_size = tb_chunk_size;
    }
    public void setTb_completed(long tb_completed) {
        this.tb_completed = tb_completed;
    }
    public void setTb_ctime(long tb_ctime) {
        this.tb_ctime = tb_ctime;
    }
    public void setTb_current(long tb_current) {
        this.tb_current = tb_current;
    }
    public void setTb_id(long tb_id) {
        this.tb_id = tb_id;
    }
    public void setTb_msg(String tb_msg) {
        this.tb_msg = tb_msg;
    }
    public void setTb_name(String tb_name) {
        this.tb_name = tb_name;
    }
    public void setTb_params(String tb_params) {
        this.tb_params = tb_params;
    }
    public void setTb_process(long tb_process) {
        this.tb_process = tb_process;
    }
    public void setTb_source(String tb_source) {
        this.tb_source = tb_source;
    }
    public void setTb_state(int tb_state) {
        this.tb_state = tb_state;
    }
    public void setTb_target(String tb_target) {
        this.tb_target = tb_target;
    }
    public void setTb_total(long tb_total) {
        this.tb_total = tb_total;
    }
    public void setTb_type(int tb_type) {
        this.tb_type = tb_type;
    }
}
