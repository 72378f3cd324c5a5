/*
 * Extends CloudObjectData with a child file count, read and written through getCount and setCount,
 * starting at 0.
 */
package com.bririfen.n1cloudlib.bean;

public class CloudFolderData extends CloudObjectData {
	private static final long serialVersionUID = 10L;

	public CloudFolderData(){
		super();
		mChildFileCount = 0;
	}
	
	private int mChildFileCount;
	
	public int getCount() {
		return mChildFileCount;
	}

	public void setCount(int mfileCount) {
		this.mChildFileCount = mfileCount;
	}

}
