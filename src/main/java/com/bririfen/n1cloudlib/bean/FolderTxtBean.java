package com.bririfen.n1cloudlib.bean;

/**
 * One line of a folder summary file (StringUtils.getFolderTxt): the folder name from the first
 * line, then the file count, size and path of an entry.
 */
public class FolderTxtBean {
    public String folderName;
    public int fileCount;
    public long folderSize;
    public String folderPath;

    public FolderTxtBean(String folderName, int fileCount, long folderSize, String folderPath) {
        this.folderName = folderName;
        this.fileCount = fileCount;
        this.folderSize = folderSize;
        this.folderPath = folderPath;
    }
}
