/*
 * Maps one row of the Room table back_task_info, holding per-task progress counters, paths, a
 * message and a state. It shares the first thirteen columns of the backup detail and history
 * entities. It lacks their backup folder, data version time and mode columns, so copying from
 * those entities drops those three values.
 */
package com.bririfen.n1cloudlib.bean.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Unlike the other backup tables there is no unique index, so several rows may share the same
 * source, target or task id, and lookups by those values can return more than one row.
 */
@Entity(tableName = "back_task_info")
public class TransferBackupTaskinfoEntity {
    /**
     * Because of autoGenerate, Room replaces the 0 with a generated id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    long tb_id=0;//id
    long tb_task=0;//task id [jid]
    long tb_total=0; //总数 | 总数据量
    long tb_completed=0;//已完成造作总数 | 已完成数据量
    long tb_ctime=0;//任务状态创建时间
    long tb_current=0;//当前处理文件 index ｜ 当前文件数据量
    /**
     * Text columns default to empty strings, so unset values are stored as "" rather than NULL.
     */
    String tb_name=""; // 名称 filename
    String tb_source="";//源文件路径
    String tb_target="";//目的文件路径
    String tb_msg="";//状态消息
    int tb_state=0;//任务状态 0 初始 1 处理中 2 失败 3 成功
    long tb_time=0;//更新时间
    long tb_mtime=0;//mtime 文件最后修改时间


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
    public long getTb_mtime() {
        return tb_mtime;
    }
    public String getTb_name() {
        return tb_name;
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
    public long getTb_task() {
        return tb_task;
    }
    public long getTb_time() {
        return tb_time;
    }
    public long getTb_total() {
        return tb_total;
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
    public void setTb_mtime(long tb_mtime) {
        this.tb_mtime = tb_mtime;
    }
    public void setTb_name(String tb_name) {
        this.tb_name = tb_name;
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
    public void setTb_task(long tb_task) {
        this.tb_task = tb_task;
    }
    public void setTb_time(long tb_time) {
        this.tb_time = tb_time;
    }
    public void setTb_total(long tb_total) {
        this.tb_total = tb_total;
    }
}
