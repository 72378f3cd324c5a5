/*
 * Maps one row of the Room table share_cdown, which records a user's download of shared content. A
 * row holds the source and target, the job id as text, counters, byte progress, chunk position and
 * size, and an error message. The fields are reached through plain getters and setters with no
 * validation, and each column takes its field's name.
 */
package com.bririfen.n1cloudlib.bean.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Uniqueness covers user and source only, not target, so one user cannot hold two rows for the
 * same source even with different targets; a second insert conflicts unless it replaces or
 * ignores.
 */
@Entity(tableName = "share_cdown",indices = @Index(value = {"tb_user","tb_source"},unique = true))
public class TransferShareDownEntity {
    // Because of autoGenerate, Room assigns the id on insert while it is still 0.
    @PrimaryKey(autoGenerate = true)
    long tb_id = 0;  //自增id
    String tb_user = "";  //user id
    // The job id is kept as a String here, while the backup entities keep their task id as a long,
    // so moving ids between them needs conversion.
    String tb_jid = "";  //任务id
    String tb_source = "";  //源地址
    String tb_target = "";  //目标地址
    String tb_name = "";  //显示名称
    int tb_type = 0; //文件类型 0 文件 1 目录
    long tb_total = 0; //传输文件总数
    int tb_state = 0; //任务状态 0 初始 1 处理中 2 失败 3 成功
    long tb_ctime = 0; //任务状态创建时间
    long tb_current = 0; //当前传输文件 index
    long tb_process = 0; //进度 保存已传输文件的数据量
    long tb_completed = 0; //已完成任务数量
    // The chunk position is an int beside long counters, so it only covers positions up to
    // Integer.MAX_VALUE.
    int tb_chunk = 0; //分块位置
    long tb_chunk_size = 0; //分块大小
    String tb_msg = ""; //传输错误信息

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
    public String getTb_jid() {
        return tb_jid;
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
    public String getTb_user() {
        return tb_user;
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
    public void setTb_jid(String tb_jid) {
        this.tb_jid = tb_jid;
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
    public void setTb_user(String tb_user) {
        this.tb_user = tb_user;
    }
}
