/*
 * Extends CloudObjectData with a file's type code, labels, device name, header, owner and share
 * time. The full constructor passes the shared fields up and stores the folder id in the inherited
 * mFolderID; the no-argument constructor leaves every field here unset except mType, which is 0.
 */
package com.bririfen.n1cloudlib.bean;

public class CloudFileData extends CloudObjectData {
	private static final long serialVersionUID = 11L;
	
	private int mType;
	private String mLabels;
	private String mDeviceName;
	private String mHeader;
	private String mOwner;
	private String shareTime;
	
	public String getOwner() {
		return mOwner;
	}

	public void setOwner(String owner) {
		this.mOwner = owner;
	}

	public String getShareTime() {
		return shareTime;
	}

	public void setShareTime(String shareTime) {
		this.shareTime = shareTime;
	}

	public String getHeader() {
		return mHeader;
	}

	public void setHeader(String header) {
		this.mHeader = header;
	}

	/**
	 * CloudObjectData widens id and size from int to long, so values above the int range cannot
	 * pass through this constructor.
	 */
	public CloudFileData(int id, String name, int size, String cTime, String labels, String deviceName, int type,String mntdir,int floderid) {
		super(id, name, size, cTime,mntdir);
		this.mLabels = labels;
		this.mDeviceName = deviceName;
		this.mType = type;
		this.mFolderID = floderid;
	}
	
	public CloudFileData() {
		super();
		mType = 0;
	}

	public String getLabels() {
		return mLabels;
	}

	public void setLabels(String labels) {
		this.mLabels = labels;
	}

	public String getDeviceName() {
		return mDeviceName;
	}

	public void setDeviceName(String deviceName) {
		this.mDeviceName = deviceName;
	}

	public int getType() {
		return mType;
	}

	/**
	 * setType and setmType, like getType and getmType, read and write the same mType field, so
	 * either pair gives the same result.
	 */
	public void setType(int type) {
		this.mType = type;
	}

	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public String getmLabels() {
		return mLabels;
	}

	public void setmLabels(String mLabels) {
		this.mLabels = mLabels;
	}

	/**
	 * Adds only labels and device name to the parent string; header, owner, share time and type
	 * are not printed.
	 */
	@Override
	public String toString() {
		return super.toString() + " Lables=" + mLabels + " DeviceName=" + mDeviceName;
	}
	
}
