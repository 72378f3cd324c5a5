/*
 * Maps one row of the Room table task_cdown, which tracks a download from a source to a target
 * through counts, the current file, chunk position and size, and a state code. All access goes
 * through plain getters and setters that store values as given. Column names come straight from
 * the field names.
 */
package com.bririfen.n1cloudlib.bean.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index on source and target allows at most one task per pair; adding a download of the
 * same source to the same target again conflicts with the existing row.
 */
@Entity(tableName = "task_cdown",indices = @Index(value = {"tb_source","tb_target"},unique = true))
public class TransferDownEntity {
    // autoGenerate makes Room treat the 0 default as unset, so SQLite assigns the id when the row
    // is inserted.
    @PrimaryKey(autoGenerate = true)
    long tb_id = 0;
    String tb_source = "";//下载源文件地址
    String tb_target = "";//下载目的文件地址
    String tb_name = "";//显示名称
    int tb_type = 0;//任务类型 0 文件 1 目录
    long tb_total = 0;//文件总数
    // This state scale has five values, one more than the backup tables use, so the same number
    // can mean a different stage there.
    int tb_state = 0;//任务状态　0 初始 1 读取文件中 2 下载中 3 下载失败 4 下载成功
    long tb_ctime = 0;//任务状态创建时间
    long tb_current = 0;//当前下载文件位置
    long tb_process = 0;
    long tb_completed = 0;//已完成文件数量
    // The chunk position is an int while the chunk size and file counters are long, so it cannot
    // hold positions above Integer.MAX_VALUE.
    int tb_chunk = 0;//当前分块位置
    long tb_chunk_size = 0;//当前分块大小
    String tb_msg = "";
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
