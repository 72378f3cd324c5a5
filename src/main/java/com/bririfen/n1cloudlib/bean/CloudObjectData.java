/*
 * Base serializable record for cloud objects, shared by the folder, file and disc subclasses: ids,
 * name, size, time strings, mount directory, hash strings, selection flag and folder link, each
 * with a getter and setter. Subclasses reach the protected fields directly, and some declare
 * fields of the same name that hide these.
 */
package com.bririfen.n1cloudlib.bean;

import java.io.Serializable;

public class CloudObjectData implements Serializable {

	/**
	 * Changing this makes objects serialized with the old value fail to deserialize with
	 * InvalidClassException; each subclass keeps its own value.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Public with no accessor, so callers read and write it directly.
     */
    public long orderName;

	private boolean isFolder;

	private String stat;
	
	/**
	 * Stored as long, while the five-argument constructor only accepts an int id; setId takes the
	 * full long range.
	 */
	protected long mId;
	
	protected String mName;
	
	protected long mSize;
	
	protected String mCTime;

	protected String mtime;

	private String dtime;

	private String rpath;
	
	protected String mMntDir;
	
	protected boolean mIsSelected;

	protected String stime;
	
	protected int mFolderID;

	/**
	 * The explicit null matches the default, and CloudImageData declares its own mPath that this
	 * getter and setter never see.
	 */
	protected String  mPath = null;
	
	public String getPath() {
		return mPath;
	}

	public void setPath(String mPath) {
		this.mPath = mPath;
	}
	
	protected String mCloudDiscType = null;

	protected String destPath = null;

	protected String exifTime;

	private String mdstr;

	private String inode;

	private String md512kb_ori;

	private String opid;

	private String pId;

	private String mntId; 

	public String getDestPath() {
		return destPath;
	}

	public void setDestPath(String destPath) {
		this.destPath = destPath;
	}

	public String getExifTime() {
		return exifTime;
	}

	public void setExifTime(String exifTime) {
		this.exifTime = exifTime;
	}

	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public String getOpid() {
		return opid;
	}

	public void setOpid(String opid) {
		this.opid = opid;
	}

	public String getMdstr() {
		return mdstr;
	}

	public void setMdstr(String mdstr) {
		this.mdstr = mdstr;
	}

	public String getInode() {
		return inode;
	}

	public void setInode(String inode) {
		this.inode = inode;
	}

	public String getMd512kb_ori() {
		return md512kb_ori;
	}

	public void setMd512kb_ori(String md512kb_ori) {
		this.md512kb_ori = md512kb_ori;
	}

	public String getMntId() {
		return mntId;
	}

	public void setMntId(String mntId) {
		this.mntId = mntId;
	}

	public boolean isFolder() {
		return isFolder;
	}

	public void setFolder(boolean isFolder) {
		this.isFolder = isFolder;
	}

	public int getFolderID() {
		return mFolderID;
	}

	public void setFolderID(int folderID) {
		this.mFolderID = folderID;
	}

	public String getStat() {
		return stat;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	public String getRpath() {
		return rpath;
	}

	public void setRpath(String rpath) {
		this.rpath = rpath;
	}

	public String getDtime() {
		return dtime;
	}

	public void setDtime(String dtime) {
		this.dtime = dtime;
	}

	public String getMtime() {
		return mtime;
	}

	public void setMtime(String mtime) {
		this.mtime = mtime;
	}


	public String getStime() {
		return stime;
	}

	public void setStime( String stime) {
		this.stime = stime;
	}
	
	public boolean isSelected() {
		return mIsSelected;
	}

	public void setSelected(boolean isSelected) {
		this.mIsSelected = isSelected;
	}

	/**
	 * Leaves every field at its default; only the selection flag is set, to false.
	 */
	public CloudObjectData(){
		mIsSelected = false;
	}
	
	/**
	 * id and size are widened from int to long; folder id, times other than cTime, and hash fields
	 * stay unset.
	 */
	public CloudObjectData(int id, String name, int size, String cTime,String mntdir){
		mIsSelected = false;
		this.mId = id;
		this.mName = name;
		this.mSize = size;
		this.mCTime = cTime;
		this.mMntDir = mntdir;
	}

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		this.mId = id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public long getSize() {
		return mSize;
	}

	public void setSize(long size) {
		this.mSize = size;
	}

	public String getCTime() {
		return mCTime;
	}

	public void setCTime(String cTime) {
		this.mCTime = cTime;
	}

	public String getCloudDiscType() {
		return mCloudDiscType;
	}

	public void setCloudDiscType( String discType) {
		this.mCloudDiscType = discType;
	}

	public String getMntDir() {
		return mMntDir;
	}

	public void setMntDir(String mntDir) {
		this.mMntDir = mntDir;
	}

	/**
	 * Prints the mount directory and folder id but none of the path, time other than CTime, or
	 * hash fields.
	 */
	@Override
	public String toString() {
		return "ID =" + mId + "  Name =" + mName + "  mFolderID:" + mFolderID + "  MNTDIE:" + mMntDir + "  Size =" + mSize + "  CTime="
				+ mCTime + " IsSelected=" + mIsSelected + " mntdir" + mMntDir;
	}
	
}
