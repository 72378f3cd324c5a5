/*
 * Gson maps a file-list JSON response onto these fields through @SerializedName: the error code,
 * the pathinfo string and the file_list array, whose entries become CloudFileListBean objects.
 * error is a boxed Integer, so a response without an error key leaves it null rather than 0.
 */
package com.bririfen.n1cloudlib.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 文件列表的 Json 数据类
 */
public class CloudFileBean implements Serializable{


    @SerializedName("error")
    private Integer error;
    @SerializedName("pathinfo")
    private String pathinfo;
    @SerializedName("file_list")
    private List<CloudFileListBean> fileList;

    public Integer getError() {
        return error;
    }

    public List<CloudFileListBean> getFileList() {
        return fileList;
    }

    public String getPathinfo() {
        return pathinfo;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public void setFileList(List<CloudFileListBean> fileList) {
        this.fileList = fileList;
    }

    public void setPathinfo(String pathinfo) {
        this.pathinfo = pathinfo;
    }
}
