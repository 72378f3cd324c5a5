/*
 * Reports the free space on external storage as a byte count.
 */
package com.selrenex.common.tools;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

	public static long getAvailableStorageSpace() {
		File sdRoot = Environment.getExternalStorageDirectory();
		String sdcard = sdRoot.getPath();
		StatFs sf = new StatFs(sdcard);
		long blockSize = sf.getBlockSizeLong();
		long blocks = sf.getAvailableBlocksLong();
		// Bytes are available blocks times block size, so 1000 blocks of 4096 bytes give
		// 4,096,000.
		return blocks * blockSize;
	}
}
