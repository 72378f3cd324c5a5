/*
 * Holds one disc's details: device strings, free and total sizes, filesystem counters as boxed
 * Longs, and ready, backup and selection flags. It declares its own int mId, which hides the long
 * mId of CloudObjectData, so setAlias and setmId write the int field while getId and toString read
 * the inherited one.
 */
package com.bririfen.n1cloudlib.bean;

/**
 * 云下的硬盘类
 */
public class CloudDiscData extends CloudObjectData{
	
	private static final long serialVersionUID = 21L;

	private String label;
	private String uuid;
	private String dev;
	private String type;
	private String bus;
	private String nickname;

	private int mFreeSize;
	private int mTotalSize;

	/**
	 * These start as null until set, so code that unboxes them must check for null first.
	 */
	private Long f_bavail;
	private Long f_blocks;
	private Long f_bfree;
	private Long f_bsize;
	private Long f_files;
	private Long f_favail;
	/**
	 * Defaults to true, so a disc counts as ready until setReadyState says otherwise.
	 */
	private boolean mReadyState = true;
	private int mId;
	//硬盘类型
	private int mAtax;
	private String dataType;
	private boolean mIsBackupDisc;

	private String mAlias;
	private String mDiscName;

	// 别名末尾空格后的数字作为 mId
	public void setAlias(String alias) {
		mAlias = alias;
		// A null or empty alias is still stored but leaves mId unchanged.
		if(alias != null && alias.length() > 0) {
			int index = mAlias.lastIndexOf(" ");
			// Needs a space that is not the last character: "Disk 2" gives index 4 and mId 2,
			// "Disk x" fails parsing and sets mId to 0, while "Disk" or "Disk " keeps the old mId.
			if (index >= 0 && (index + 1) < mAlias.length()) {
				try {
					mId = Integer.parseInt(alias.substring(index + 1));
				} catch (NumberFormatException e) {
					mId = 0;
				}
			}
		}
	}

	/**
	 * getId here is the inherited long id, not the int mId that setAlias fills.
	 */
	@Override
	public String toString() {
		return new StringBuffer().append("ID:").append(getId())
		.append("  DiscName:").append(mDiscName)
		.append(" IsBackupDisc:").append(mIsBackupDisc)
		.append(" mAlias:").append(mAlias)
		.append(" mIsSelect:").append(mIsSelected)
		.append(" mReadyState ~~: ").append(mReadyState)
		.append(" mMntDir -->: ").append(mMntDir)
		.append(" mFreeSize :").append(mFreeSize)
		.append(" mTotalSize :").append(mTotalSize).toString();
	}

	public boolean IsBackupDisc() {
		return mIsBackupDisc;
	}

	public void setBackupDisc(boolean mIsBackupDisc) {
		this.mIsBackupDisc = mIsBackupDisc;
	}


	/**
	 * Returns this class's int mId, which differs from getId unless both were set to the same
	 * value.
	 */
	public int getmId() {
		return mId;
	}

	public void setmId(int mId) {
		this.mId = mId;
	}

	public int getmAtax() {
		return mAtax;
	}

	public void setmAtax(int mAtax) {
		this.mAtax = mAtax;
	}

	public boolean getReadyState() {
		return mReadyState;
	}

	/**
	 * Any positive value means ready; zero and negatives mean not ready.
	 */
	public void setReadyState(int readyState) {
		this.mReadyState = readyState > 0 ;
	}

	public Long getF_bavail() {
		return f_bavail;
	}

	public void setF_bavail(Long f_bavail) {
		this.f_bavail = f_bavail;
	}

	public Long getF_blocks() {
		return f_blocks;
	}

	public void setF_blocks(Long f_blocks) {
		this.f_blocks = f_blocks;
	}

	public Long getF_bfree() {
		return f_bfree;
	}

	public void setF_bfree(Long f_bfree) {
		this.f_bfree = f_bfree;
	}

	public Long getF_bsize() {
		return f_bsize;
	}

	public void setF_bsize(Long f_bsize) {
		this.f_bsize = f_bsize;
	}

	public Long getF_files() {
		return f_files;
	}

	public void setF_files(Long f_files) {
		this.f_files = f_files;
	}

	public Long getF_favail() {
		return f_favail;
	}

	public void setF_favail(Long f_favail) {
		this.f_favail = f_favail;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getAlias() {
		return mAlias;
	}

	public String getDiscName() {
		return mDiscName;
	}

	public void setDiscName(String discName) {
		this.mDiscName = discName;
	}

	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getDev() {
		return dev;
	}
	public void setDev(String dev) {
		this.dev = dev;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getBus() {
		return bus;
	}
	public void setBus(String bus) {
		this.bus = bus;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public int getFreeSize() {
		return mFreeSize;
	}
	
	public void setFreeSize(int freeSize) {
		this.mFreeSize = freeSize;
	}
	
	public int getTotalSize() {
		return mTotalSize;
	}
	
	public void setTotalSize(int totalSize) {
		this.mTotalSize = totalSize;
	}

	/**
	 * Behaves like the parent's getter and setter, reading and writing the inherited mMntDir.
	 */
	@Override
	public String getMntDir() {
		return mMntDir;
	}

	@Override
	public void setMntDir(String mMntDir) {
		this.mMntDir = mMntDir;
	}
}
