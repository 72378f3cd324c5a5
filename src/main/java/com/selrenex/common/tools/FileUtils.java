/*
 * Static file helpers for deleting, reading and writing on local storage. They catch and print
 * their own exceptions rather than throwing. readFile feeds fileToBase64.
 * readExternalStorageTextFile reuses readTextFile for plain paths, and closeQuietly handles the
 * cleanup in the byte and bitmap helpers.
 */
package com.selrenex.common.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public class FileUtils {

	/**
	 * Any exception from close is printed and swallowed, and a null argument is ignored.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void deleteFile(File object) {
		if (object.exists()) {
			object.delete();
		}
	}

	/**
	 * Deletes depth-first, so each directory is emptied before its own delete is tried. The result
	 * is true whenever the file existed, whether or not the deletes succeeded.
	 */
	public static boolean deleteFileAll(File file) {
		boolean flag = false;
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					deleteFileAll(files[i]);
				}
				file.delete();
			}
			flag = true;
		}
		return flag;
	}

	/**
	 * 将文件转换成Base64字符串
	 */
	public static String fileToBase64(String path) {
		// NO_WRAP keeps the Base64 text on one line with no line breaks. A file that can't be read
		// gives null, as readFile does.
		byte[] content = readFile(new File(path));
		return content == null ? null : Base64.encodeToString(content, Base64.NO_WRAP);
	}

	/**
	 * 读文件到Btye
	 */
	public static byte[] readFile(File file) {
		RandomAccessFile randomAccessFile = null;
		byte[] content = null;
		try {
			// 访问文件
			randomAccessFile = new RandomAccessFile(file, "r");
			// The buffer is sized to the whole file and read in one call, with the long length
			// cast to int.
			content = new byte[(int) randomAccessFile.length()];
			randomAccessFile.readFully(content);
		}catch (Exception e){
			// If the file can't be opened, content is still null and null is returned.
			e.printStackTrace();
		}finally {
			FileUtils.closeQuietly(randomAccessFile);
		}
		return content;
	}

	/**
	 * 读本地TXT文件
	 */
	public static String readTextFile(Context context, String textPath, boolean incloudAssets) {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;
		try {
			InputStream fis = null;
			if (incloudAssets) {
				fis = context.getAssets().open(textPath);
			} else {
				File file = new File(textPath);
				if (file.exists()) {
					fis = new FileInputStream(file);
				} else {
					return null;
				}
			}
			reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
			String tempStr = "";
			while ((tempStr = reader.readLine()) != null) {
				sb.append(tempStr);
				sb.append("\n");
			}
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
			// The finally block still closes the reader after this return.
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 将Bitmap保存成一个文件
     */
	public static boolean saveBitmapFile(Bitmap bitmap, String filePath) {
		File file = new File(filePath);
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			FileUtils.closeQuietly(bos);
		}
		return false;
	}

	/**
	 * 读外部存储中的文本文件
	 */
	public static String readExternalStorageTextFile( String filePath) {
		// A null context is fine here because the asset branch is never taken.
		return readTextFile(null, filePath, false);
	}
}
