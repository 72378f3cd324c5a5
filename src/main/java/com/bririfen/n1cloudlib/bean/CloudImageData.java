/*
 * Extends CloudFileData with a shooting device, an stime string, a DataType and a path. It
 * declares its own mPath, hiding the inherited one, so getmPath and setmPath touch a different
 * field than the inherited getPath and setPath.
 */
package com.bririfen.n1cloudlib.bean;

import com.bririfen.n1cloudlib.db.DataType;

public class CloudImageData extends CloudFileData{

	protected DataType 	mFileType;

	private String mShootDevice;

	private String mSTime;
	protected String mPath;
	
	public CloudImageData(){
		super();

	}
	public CloudImageData(int id, String name, int size, String cTime,
			String labels, String deviceName, int type,String mntdir,String STime, int floderId, String shootDevice) {
		super(id, name, size, cTime, labels, deviceName, type,mntdir,floderId);
		// mSTime is separate from the inherited stime field, so getSTime and getStime can return
		// different values.
		this.mSTime = STime;
		this.mShootDevice = shootDevice;
	}

	public String getSTime() {
		return mSTime;
	}

	public void setSTime(String mSTime) {
		this.mSTime = mSTime;
	}

	public String getShootDevice() {
		return mShootDevice;
	}

	public void setShootDevice(String mShootDevice) {
		this.mShootDevice = mShootDevice;
	}

	public DataType getmFileType() {
		return mFileType;
	}

	public void setmFileType(DataType mFileType) {
		this.mFileType = mFileType;
	}

	public String getmPath() {
		return mPath;
	}

	public void setmPath(String mPath) {
		this.mPath = mPath;
	}


	@Override
	public String toString() {
		return super.toString() + "   STime =" + mSTime + "  ShootDevice=" + mShootDevice;
	}

}
