/*
 * Reads Android's MediaStore and the local file system to build lists of images, videos, audio
 * files and folders for display. The lists are grouped by bucket name, by date period or by
 * directory. Each MediaStore method opens a ContentResolver cursor, walks it row by row and copies
 * columns into bean objects. All of them except getAudioData drop rows whose DATA path is not an
 * existing regular file. Date labels come from the two stampToDate helpers, which format
 * millisecond strings as yyyy-MM-dd, yyyy-MM or yyyy; the only static fields are final constants,
 * so the methods share no mutable state and may be called in any order.
 */
package com.bririfen.n1cloudlib.db;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.bririfen.n1cloudlib.bean.LocalFileData;
import com.bririfen.n1cloudlib.bean.LocalFolderData;
import com.bririfen.n1cloudlib.bean.LocalObjectData;
import com.bririfen.n1cloudlib.bean.PicDataItemBean;
import com.bririfen.n1cloudlib.bean.PicItemBean;
import com.bririfen.n1cloudlib.bean.SelectPicDateBean;
import com.bririfen.n1cloudlib.bean.VideoAlbumItemBean;
import com.bririfen.n1cloudlib.thread.DocumentScanThread;
import com.bririfen.n1cloudlib.utils.LogUtil;
import com.bririfen.n1cloudlib.utils.TimeUtils;
import com.bririfen.n1cloudlib.utils.Util;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only static methods; TAG labels the Log output of getAudioData, getFilesByFolderAndTime and
 * getImageData.
 */
public class MediaStoryDatabase {
    private static final String TAG = "N2MediaStoryDatabase";
    private static final boolean IBUG = true;

    /**
     * Groups every image and video row of the external Files table by bucket display name. Rows
     * arrive newest-added first, so each bucket's list keeps that order, while the HashMap itself
     * has no defined key order. Items get media type flag 0 and an empty cover string. The Range
     * suppression covers getColumnIndex, which returns -1 for an absent column.
     */
    @SuppressLint("Range")
    public static  HashMap<String,ArrayList<PicItemBean>> getAlbumMap(Context context) {

        HashMap< String,ArrayList<PicItemBean>> mergedMap = new HashMap<>();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        // Two placeholders, bound in order to the image and video media type constants below, so
        // one query returns both kinds.
        String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)";

        String[] selectionArgs = new String[]{
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        };
        String sortAddedOrder = MediaStore.Images.Media.DATE_ADDED + "   DESC";
        // A null projection returns every column, which is what lets the getColumnIndex lookups
        // below find DATE_TAKEN, DATA and BUCKET_DISPLAY_NAME.
        Cursor cursor = resolver.query(uri, null, selection, selectionArgs, sortAddedOrder);

        mergedMap.clear();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    //取出时间
                    String time = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));

                    // DATE_ADDED is stored in seconds; appending "000" turns it into a millisecond
                    // string in the same unit as DATE_TAKEN, e.g. 1700000000 becomes
                    // "1700000000000".
                    String dates = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Images.Media.DATE_ADDED)) + "000";
                    //通过时间戳，获得日期
                    String datetimes = MediaStoryDatabase.stampToDate(time, dates, 1);

                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Files.FileColumns.DATA));

                    String name = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));

                    String cloudName = cursor.getString(cursor
                            .getColumnIndex(
                                    MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME));

                    long id = cursor.getLong(cursor
                            .getColumnIndex(MediaStore.Files.FileColumns._ID));

                    //取出长度
                    long size = cursor.getLong(cursor
                            .getColumnIndex(MediaStore.Files.FileColumns.SIZE));


                    File file = new File(path);
                    // A row is kept only when its path is a regular file that exists now and it
                    // has both a display name and a bucket name, since the bucket is the map key.
                    if (file.isFile() && name != null && cloudName != null) {
                        // The "0" replacement happens after datetimes was computed, so it changes
                        // only the raw time stored in the bean, not its period label.
                        if(TextUtils.isEmpty(time))
                            time = "0";

                        //有相同的cloudName，先获取到，然后将图片路径加到集合中
                        if (mergedMap.containsKey(cloudName)) {
                            PicItemBean b = new PicItemBean(id, datetimes, time, dates, path, size, name, cloudName, false, 0, "");
                            mergedMap.get(cloudName).add(b);
                        } else {
                            // First row seen for a bucket creates that bucket's list; every later
                            // row with the same bucket takes the branch above and appends to it.
                            ArrayList<PicItemBean> picLists = new ArrayList<>();
                            PicItemBean bean = new PicItemBean(id, datetimes, time, dates, path, size, name, cloudName, false, 0, "");
                            picLists.add(bean);
                            mergedMap.put(cloudName, picLists);
                        }
                    }

                } while (cursor.moveToNext());
            }

            cursor.close();
        }
        return mergedMap;
    }

    /**
     * Video-only counterpart of getAlbumMap. It reads the Video table with an explicit projection,
     * sorted newest-modified first. It marks items with type flag 1 and stores each row's content
     * URI as the cover string.
     */
    @SuppressLint("Range")
    public static  HashMap<String,ArrayList<PicItemBean>> getAlbumMapVideo(Context context) {

        HashMap< String,ArrayList<PicItemBean>> mergedMap = new HashMap<>();

        Uri mImageUri = MediaStore.Video.Media.getContentUri("external");
        ContentResolver mResolver = context.getContentResolver();
        // Every column read in the loop must be listed here; one left out would make its
        // getColumnIndex lookup return -1.
        List<String> projections = new ArrayList<>();
        projections.add(MediaStore.Video.Media._ID);
        projections.add(MediaStore.Video.Media.DATA);
        projections.add(MediaStore.Video.Media.DISPLAY_NAME);
        projections.add(MediaStore.Video.Media.DATE_MODIFIED);
        projections.add(MediaStore.Video.Media.MIME_TYPE);
        projections.add(MediaStore.Video.Media.SIZE);
        projections.add(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        projections.add(MediaStore.Video.Media.DATE_TAKEN);
        projections.add(MediaStore.Video.Media.DATE_ADDED);

        Cursor mCursor = mResolver.query(mImageUri,
                projections.toArray(new String[0]),
                null,
                null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC");

        mergedMap.clear();
        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {
                    //取出时间
                    String time = mCursor
                            .getString(mCursor
                                    .getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));

                    // Same seconds-to-milliseconds step as in getAlbumMap: the DATE_ADDED value
                    // gets three zeros appended so stampToDate can use it as a fallback.
                    String dates = mCursor
                            .getString(mCursor
                                    .getColumnIndex(MediaStore.Video.Media.DATE_ADDED)) + "000";
                    //通过时间戳，获得日期
                    String datetimes = MediaStoryDatabase.stampToDate(time, dates, 1);

                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Video.Media.DATA));

                    String name = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

                    String cloudName = mCursor.getString(mCursor
                            .getColumnIndex(
                                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    long id =  mCursor.getLong(mCursor.getColumnIndex(MediaStore.Video.Media._ID));
                    //取出长度
                    long size = mCursor.getLong(mCursor
                            .getColumnIndex(MediaStore.Video.Media.SIZE));

                    // Content URI of this video row, built from the external video collection plus
                    // the row id; it is passed as a string in the bean's last argument.
                    Uri coverUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id);


                    File file = new File(path);
                    if (file.isFile() && name != null && cloudName != null) {
                        if(TextUtils.isEmpty(time))
                            time = "0";

                        if (mergedMap.containsKey(cloudName)) {
                            PicItemBean b = new PicItemBean(id, datetimes, time, dates, path, size, name, cloudName, false, 1, coverUri.toString());
                            mergedMap.get(cloudName).add(b);
                        } else {
                            ArrayList<PicItemBean> picLists = new ArrayList<>();
                            PicItemBean bean = new PicItemBean(id, datetimes, time, dates, path, size, name, cloudName, false, 1, coverUri.toString());
                            picLists.add(bean);
                            mergedMap.put(cloudName, picLists);
                        }
                    }

                } while (mCursor.moveToNext());
            }

            mCursor.close();
        }
        return mergedMap;
    }

    /**
     * Lists every row of the external audio table, sorted by TITLE_KEY, as LocalFileData entries
     * of type Audio. Unlike the image and video methods it does not check that the path exists.
     * Its time value is read from the file on disk instead of from MediaStore.
     */
    public static List<LocalObjectData> getAudioData(Context context){
        Log.i(TAG, "getAudioData");
        List<LocalObjectData> audios = new ArrayList<>();
        Cursor cursor = null;
        try {
            Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String sortOrder = MediaStore.Audio.Media.TITLE_KEY;
            cursor = context.getContentResolver().query(contentUri, null, null, null, sortOrder);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        LocalFileData data = new LocalFileData();
                        data.setId(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        // When DISPLAY_NAME is null the name falls back to the text after the
                        // path's last "/", e.g. "/music/a.mp3" gives "a.mp3".
                        if(name != null){
                            data.setName(name);
                        }else {
                            data.setName(path.substring(path.lastIndexOf("/") + 1));
                        }
                        data.setPath(path);
                        data.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));
                        data.setAlbumID(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)));
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));

                        // File.lastModified gives milliseconds, or 0 when the file is missing or
                        // cannot be read, so entries for vanished files carry time 0.
                        File file = new File(data.getPath());
                        data.setTime(file.lastModified());

                        data.setFileType(DataType.Audio);
                        audios.add(data);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
            Log.i(TAG, "getAudioData->size:" + audios.size());
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) cursor.close();
        }
        return audios;
    }

    /**
     * Returns image and video rows whose DATE_ADDED lies in the inclusive range startTime to
     * endTime, oldest first, optionally limited to one bucket name. DATE_ADDED is in seconds, so
     * both bounds must be given in seconds, not milliseconds.
     */
    public static List<LocalFileData> getFilesByFolderAndTime(Context context, String folder, Long startTime, Long endTime) {
        Cursor cursor = null;
        List<LocalFileData> data = new ArrayList<>();
        try {
            Uri uri = MediaStore.Files.getContentUri("external");
            StringBuilder selectionBuilder = new StringBuilder();
            List<String> selectionArgs = new ArrayList<>();

            // 媒体类型筛选条件（图片和视频）
            selectionBuilder.append(MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?, ?)");
            selectionArgs.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            selectionArgs.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));

            // 文件夹筛选
            if (!TextUtils.isEmpty(folder)) {
                selectionBuilder.append(" AND ").append(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME).append(" = ?");
                selectionArgs.add(folder);
            }

            // 时间范围查询
            selectionBuilder.append(" AND ").append(MediaStore.Files.FileColumns.DATE_ADDED)
                    .append(" BETWEEN ? AND ?");
            selectionArgs.add(String.valueOf(startTime));
            selectionArgs.add(String.valueOf(endTime));

            // 按添加时间升序排序
            String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " ASC";

            cursor = context.getContentResolver().query(
                    uri, null,
                    selectionBuilder.toString(),
                    selectionArgs.toArray(new String[0]),
                    sortOrder
            );

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    LocalFileData item = new LocalFileData();
                    item.setId(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));

                    String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                    File file = new File(path);
                    if (file.isFile()) {
                        // Some providers return a display name containing a path; only the part
                        // after the last "/" is kept, e.g. "dir/a.jpg" becomes "a.jpg".
                        if(name!=null && name.contains("/")){
                            name = name.substring(name.lastIndexOf("/") + 1);
                        }
                        item.setName(name);
                        item.setPath(path);
                        item.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));

                        // Time preference: DATE_TAKEN in milliseconds when present, otherwise
                        // DATE_ADDED times 1000 as text, e.g. 1700000000 becomes "1700000000000".
                        // AddedTime keeps the raw seconds value.
                        String time = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
                        long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                        item.setAddedTime(dateAdded);
                        if(TextUtils.isEmpty(time)){
                            if(dateAdded == 0)
                                time = "";
                            else
                                time = dateAdded + "000";
                        }
                        // File type is derived from the display name, not from the MediaStore
                        // media type column.
                        item.setFileType(DataType.getFileDataType(name));
                        // If both DATE_TAKEN and DATE_ADDED are missing, time is "" and the row
                        // keeps a time of 0.
                        item.setTime(TextUtils.isEmpty(time) ? 0 : Long.parseLong(time));
                        data.add(item);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any exception, not only a number format failure, lands here. The list gathered so
            // far is still returned, and the finally block closes the cursor on every path.
            Log.e(TAG, "Time format error: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        LogUtil.logd("getFilesByFolderAndTime list = " + data.size());
        return data;
    }

    /**
     * Lists one directory level without MediaStore. Hidden or unreadable entries are skipped.
     * Folders carry the count of their direct children, hidden ones included. Files carry size,
     * last-modified time and a type from their name. A path that is not a directory or cannot be
     * listed makes listFiles return null, giving an empty list, and entry order is whatever
     * listFiles returns.
     */
    public static ArrayList<LocalObjectData> getFolderData(String path) {
        final File files[] = new File(path).listFiles();
        ArrayList<LocalObjectData> dataitems = new ArrayList<>();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (!files[i].isHidden() && files[i].canRead()) {
                    if (files[i].isDirectory()) {
                        LocalFolderData da = new LocalFolderData();
                        da.setName(files[i].getName());
                        da.setPath(files[i].getAbsolutePath());
                        // Only the direct entries are counted; a child directory that cannot be
                        // listed is still shown, with count 0.
                        File[] files2 = files[i].listFiles();
                        if (files2 != null) {
                            da.setCount(files2.length);
                        } else {
                            da.setCount(0);
                        }
                        dataitems.add(da);
                    } else if (files[i].isFile()) {
                        LocalFileData data = new LocalFileData();
                        data.setName(files[i].getName());
                        data.setPath(files[i].getAbsolutePath());
                        data.setSize(files[i].length());
                        data.setTime(files[i].lastModified());
                        data.setFileType(DataType.getFileDataType(files[i].getName()));
                        dataitems.add(data);
                    }
                }
            }
        }
        return dataitems;
    }

    /**
     * Returns image and video rows as LocalFileData. A non-null folderPath is compared with
     * BUCKET_DISPLAY_NAME, so it must be a bucket name rather than a file path, and results come
     * oldest-taken first. With null it returns every image and video, oldest-added first.
     */
    public static List<LocalFileData> getImageData(Context context,String folderPath) {

        Cursor cursor = null;
        List<LocalFileData> mList = new ArrayList<>();
        if(folderPath != null){
            try {
                Uri contentUri = MediaStore.Files.getContentUri("external");
                String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?, ?)"
                        + " AND " + MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME + " = ?";
                String[] selectionArgs = {
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                        folderPath
                };
                String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " ASC";

                // If the query throws, the exception is printed and cursor stays null, so the
                // method returns an empty list instead of failing.
                cursor = context.getContentResolver().query(contentUri, null, selection, selectionArgs, sortOrder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            try {
                Uri contentUri = MediaStore.Files.getContentUri("external");
                String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " OR "
                        + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)";
                String[] selectionArgs = {
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
                };
                String sortOrder = MediaStore.Images.Media.DATE_ADDED + " ASC";

                cursor = context.getContentResolver().query(contentUri, null, selection, selectionArgs, sortOrder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Row handling matches getFilesByFolderAndTime: skip non-files, trim path-like names,
        // prefer DATE_TAKEN and fall back to DATE_ADDED times 1000.
        if (cursor != null) {
            try{
                if (cursor.moveToFirst()) {
                    do {
                        LocalFileData item = new LocalFileData();
                        item.setId(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));

                        String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                        File file = new File(path);
                        if (file.isFile()) {
                            if(name!=null && name.contains("/")){
                                name = name.substring(name.lastIndexOf("/") + 1);
                            }
                            item.setName(name);
                            item.setPath(path);
                            item.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));

                            String time = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
                            long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                            item.setAddedTime(dateAdded);
                            if(TextUtils.isEmpty(time)){
                                if(dateAdded == 0)
                                    time = "";
                                else
                                    time = dateAdded + "000";
                            }

                            item.setFileType(DataType.getFileDataType(name));
                            // If time is "" the row keeps a time of 0.
                            item.setTime(TextUtils.isEmpty(time) ? 0 : Long.parseLong(time));
                            mList.add(item);
                        }

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }catch (Exception e) {
                // An exception part-way through keeps the items already added and closes the
                // cursor here, since the close in the try block was not reached.
                e.printStackTrace();
                cursor.close();
            }

        }
        Log.i(TAG, "getImageData->size:" + mList.size());
        return mList;
    }



    /**
     * Lists every image with a usable DATE_TAKEN, newest taken first, as a flat list of
     * PicItemBean. Type is passed to stampToDate to pick the label format: 0 day, 1 month, 2 year.
     */
    public static List<PicItemBean> getPicData(Context context, int type) {
        List<PicItemBean> mList = new ArrayList<>();
        // The date expression alone is the whole WHERE clause; a row with NULL datetaken yields a
        // NULL date and is left out of the result.
        String WHERE_DATE_CONDITION = "date(datetaken/ 1000, 'unixepoch', 'localtime')";
        String ORDER_BY = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";
        String sortOrder = "" + ORDER_BY;
        Cursor mCursor = null;
        // On Android R and later the selection and order go in a Bundle built by
        // Util.createSqlQueryBundle and the four-argument query. Older releases use the string
        // form with sortOrder, so both branches are meant to ask for the same rows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle mArgs = Util.createSqlQueryBundle(WHERE_DATE_CONDITION, null, ORDER_BY);
            mCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, mArgs, null);
        } else {
            mCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, WHERE_DATE_CONDITION, null, sortOrder);
        }

        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {
                    //取出时间
                    String time = mCursor
                            .getString(mCursor
                                    .getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));

                    String dates = mCursor
                                    .getString(mCursor
                                            .getColumnIndex(MediaStore.Images.Media.DATE_ADDED)) + "000";
                    //通过时间戳，获得日期
                    String datetimes = MediaStoryDatabase.stampToDate(time, dates, type);

                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));

                    String name = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

                    String cloudName = mCursor.getString(mCursor
                            .getColumnIndex(
                                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    long id =  mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media._ID));
                    //取出长度
                    long size = mCursor.getLong(mCursor
                            .getColumnIndex(MediaStore.Images.Media.SIZE));

                    File file = new File(path);
                    // Same keep rule as getAlbumMap: existing file, non-null name and non-null
                    // bucket.
                    if (file.isFile() && name != null && cloudName != null) {
                        if(TextUtils.isEmpty(time))
                            time = "0";
                        PicItemBean data = new PicItemBean(id,datetimes,time, dates,path,size,name,cloudName,false,0,"");
                        mList.add(data);
                    }
                } while (mCursor.moveToNext());
            }

            mCursor.close();
        }
        return mList;
    }

    /**
     * 获取 本机路径也包括 SDCard 目录
     */
    public static List<LocalObjectData> getRoot() {
        // Turns each storage root path from DocumentScanThread.getSDCardPath into a
        // LocalFolderData entry. Paths that are not directories are skipped. The entry name is the
        // full path string, and the count is its number of direct entries, or 0 when it cannot be
        // listed.
        ArrayList<String> sdCardPath = (ArrayList<String>) DocumentScanThread.getSDCardPath();
        List<LocalObjectData> data = new ArrayList<>();
        for (int i = 0; i < sdCardPath.size(); i++) {
            LocalFolderData da = new LocalFolderData();
            File f = new File(sdCardPath.get(i));
            if (f.isDirectory()) {
                da.setName(sdCardPath.get(i));
                da.setPath(f.getAbsolutePath());
                File[] files = f.listFiles();
                if (files != null) {
                    da.setCount(files.length);
                } else {
                    da.setCount(0);
                }
                data.add(da);
            }
        }
        return data;
    }

    /**
     * Loads one page of images taken strictly after or strictly before a reference day, optionally
     * in one bucket. It groups them into SelectPicDateBean entries, one per period label. With
     * isNewer the page runs forward in time from the reference, otherwise backward.
     */
    public static List<SelectPicDateBean> getUpPicData(Context context, int type,String dateReferer,String cloudName,boolean isNewer) {
        List<SelectPicDateBean> pictures = null;
        String selection = "";
        List<String> selectionArgList = new ArrayList<>();
          /* Where */
        String WHERE_DATE_CONDITION = "date(datetaken/ 1000, 'unixepoch', 'localtime')";
        if (dateReferer != null) {
            if (isNewer) {
                WHERE_DATE_CONDITION += " > ";
            } else {
                WHERE_DATE_CONDITION += " < ";
            }

            WHERE_DATE_CONDITION += "?";
            selectionArgList.add(dateReferer);
        }
        selection = selection  + WHERE_DATE_CONDITION;
        String[] selectionArg = null;

        if (cloudName != null) {
            // selection always starts with the date expression, so this check is always true and
            // the bucket filter is always joined with AND.
            if(selection.length() > 0){
                selection += " AND ";
            }

            selection += MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
            selectionArgList.add(cloudName);
        }
        // selectionArg stays null when neither a reference date nor a bucket was given, which
        // matches a WHERE clause with no placeholders.
        if (!selectionArgList.isEmpty()) {
            selectionArg = selectionArgList.toArray(new String[0]);
        }

        /* Order By */
        String ORDER_BY = "";
        // The sort direction moves away from the reference day, so the first rows returned are the
        // ones nearest to it on the requested side.
        if (isNewer) {
            ORDER_BY += MediaStore.Images.ImageColumns.DATE_TAKEN + " ASC";
        } else {
            ORDER_BY += MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";
        }

        String sortOrder = "" + ORDER_BY;
        Cursor mCursor = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle mArgs = Util.createSqlQueryBundle(selection, selectionArg, ORDER_BY);
            mCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, mArgs, null);
        } else {
            mCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArg, sortOrder);
        }

       //取出查询列表中每一个图片的路径
        String appdays = "";
        SelectPicDateBean bean = null;
        pictures = new ArrayList<>();
        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {
                    //取出时间
                    String time = mCursor
                            .getString(mCursor
                                    .getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                    String dates = mCursor
                                    .getString(mCursor
                                            .getColumnIndex(MediaStore.Images.Media.DATE_ADDED)) + "000";
                    //通过时间戳，获得日期
                    String datetimes = MediaStoryDatabase.stampToDate(time, dates, type);

                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));

                    String imageName = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

                    String cloudName1 = mCursor.getString(mCursor
                            .getColumnIndex(
                                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    long id =  mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media._ID));
                    //取出长度
                    long size = mCursor.getLong(mCursor
                            .getColumnIndex(MediaStore.Images.Media.SIZE));

                    File file = new File(path);
                    if (file.isFile() && imageName != null && cloudName1 != null) {
                        if(TextUtils.isEmpty(time))
                            time = "0";
                        // Same label as the previous kept row: append to the current bean instead
                        // of creating another group.
                        if (appdays.equals(datetimes)) {
                            PicItemBean data = new PicItemBean(id,datetimes,time, dates,path,size,imageName,cloudName1,false,0,"");
                            bean.getItemList().add(data);
                        } else {
                            ArrayList<PicItemBean> list = new ArrayList<PicItemBean>();
                            bean = new SelectPicDateBean(datetimes,list,false);
                            PicItemBean data = new PicItemBean(id,datetimes,time, dates,path,size,imageName,cloudName1,false,0,"");
                            bean.getItemList().add(data);
                            pictures.add(bean);
                            appdays = datetimes;
                        }
                    }

                } while (mCursor.moveToNext());
            }
            mCursor.close();
        }
        return pictures;
    }


    /**
     * Groups video rows into VideoAlbumItemBean entries, one per run of equal bucket names. The
     * cursor is sorted by bucket name descending, so each bucket's rows are adjacent. Each item
     * carries a yyyy-MM-dd label from DATE_TAKEN, empty when DATE_TAKEN is empty, and its content
     * URI as the cover.
     */
    public static List<VideoAlbumItemBean> getVideoFolderData(Context context){
        List<VideoAlbumItemBean> videoAlbumItemBeans = new ArrayList<>();
        LocalFileData data;
        ArrayList<LocalFileData> videos;
        String tempAlbumName = null;
        String orderBy = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " DESC";
        Uri mImageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mResolver = context.getContentResolver();
        Cursor mCursor = mResolver.query(mImageUri,
                null,
                null,
                null,
                orderBy);
        videos = new ArrayList<>();
        if (mCursor != null) {

            if (mCursor.moveToFirst()) {
                do {
                    String album = mCursor.getString(mCursor
                            .getColumnIndex(
                                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Video.Media.DATA));
                    String time = mCursor
                            .getString(mCursor
                                    .getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    // The one-argument stampToDate has no DATE_ADDED fallback; an empty DATE_TAKEN
                    // gives an empty label.
                    String dates = MediaStoryDatabase.stampToDate(time, 0);

                    String name = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    long id =  mCursor.getLong(mCursor.getColumnIndex(MediaStore.Video.Media._ID));
                    //取出长度
                    long size = mCursor.getLong(mCursor
                            .getColumnIndex(MediaStore.Video.Media.SIZE));
                    Uri coverUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id);

                    File file = new File(path);
                    if (file.isFile()) {
                        // tempAlbumName is null until the first kept row, which always starts the
                        // first group whatever its album.
                        if (tempAlbumName == null) {
                            data = new LocalFileData();
                            data.setId(id);
                            data.setCover(coverUri);
                            data.setFileType(DataType.Video);
                            data.setPath(path);
                            data.setTimeString(dates);
                            data.setSize(size);
                            data.setName(name);
                            data.setAlbum(album);
                            videos.add(data);
                        } else {
                            // Same album as the last kept row: the item joins the open group.
                            if(tempAlbumName.equals(album)){
                                data = new LocalFileData();
                                data.setId(id);
                                data.setCover(coverUri);
                                data.setFileType(DataType.Video);
                                data.setPath(path);
                                data.setTimeString(dates);
                                data.setSize(size);
                                data.setName(name);
                                data.setAlbum(album);
                                videos.add(data);
                            }else{
                                // 相册名为空时保留当前相册名，不开始新分组
                                if(TextUtils.isEmpty(album)){
                                    // continue jumps to the loop condition, so this row is not
                                    // added to any group and tempAlbumName is not updated.
                                    continue;
                                }
                                // The open list is shallow-copied before clear() so the stored
                                // group keeps its items. Example: albums B, B, A store group "B"
                                // with two items at the first A row, then restart the list with
                                // that A row.
                                ArrayList<LocalFileData> videos1 = (ArrayList<LocalFileData>) videos.clone();
                                videoAlbumItemBeans.add(new VideoAlbumItemBean(tempAlbumName,videos1));
                                videos.clear();
                                data = new LocalFileData();
                                data.setId(id);
                                data.setCover(coverUri);
                                data.setFileType(DataType.Video);
                                data.setPath(path);
                                data.setTimeString(dates);
                                data.setSize(size);
                                data.setName(name);
                                data.setAlbum(album);
                                videos.add(data);
                            }
                        }
                        // Records the album of the row just kept, so the next row is compared with
                        // the last kept row rather than with the last cursor row.
                        tempAlbumName = album;
                    }

                } while (mCursor.moveToNext());
                // The last open group has no following album change, so it is flushed after the
                // loop. It is named from its first item's album; an empty cursor never reaches
                // here and yields an empty list.
                if (videos.size()>0){
                    ArrayList<LocalFileData> videos1 = (ArrayList<LocalFileData>) videos.clone();
                    videoAlbumItemBeans.add(new VideoAlbumItemBean(videos1.get(0).getAlbum(),videos1));
                }
            }
            mCursor.close();
        }
        return videoAlbumItemBeans;
    }
    public static void notifyMedia(Context activity, String filePath) {
        // Broadcasts a media scanner request for this one file URI so MediaStore picks up a new or
        // changed file. sendBroadcast returns without waiting for the scan to finish.
        Uri uri = Uri.fromFile(new File(filePath));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        activity.sendBroadcast(intent);
    }


    /**
     * 时间戳转换成日期格式字符串
     *
     * @param seconds 精确到毫秒的字符串
     * @param type    0: yyyy-MM-dd, 1: yyyy-MM, 2: yyyy
     */
    public static String stampToDate(String seconds, int type) {

        // Empty or null input gives "". Non-numeric text is not caught, so new Long throws
        // NumberFormatException to the caller. type must be 0, 1 or 2, or no pattern is chosen.
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }

        String format = null;
        if (type == 0) {
            format = "yyyy-MM-dd";
        } else if (type == 1) {
            format = "yyyy-MM";
        } else if (type == 2) {
            format = "yyyy";
        }

        // SimpleDateFormat uses the device's default time zone, so labels follow local time like
        // the 'localtime' date() filters in the queries.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long lt = new Long(seconds);
        Date date = new Date(lt);
        return sdf.format(date);
    }

    public static String stampToDate(String seconds, String seconds1, int type) {

        // The first argument is the preferred millisecond string and the second a fallback. An
        // empty first argument returns "" at once, without trying the fallback.
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }

        String format = null;
        if (type == 0) {
            format = "yyyy-MM-dd";
        } else if (type == 1) {
            format = "yyyy-MM";
        } else if (type == 2) {
            format = "yyyy";
        }
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // A failed parse is printed and leaves date null, which hands the work to the fallback
        // step below.
        try {
            //精确到毫秒的字符串
            long lt = new Long(seconds);
            date = new Date(lt);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // The fallback is parsed only when the first value was not a number, e.g. "abc" with
            // "1700000000000" produces the label from the second string.
            if (date == null) {
                long lt = new Long(seconds1);
                date = new Date(lt);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        if (date == null) {
             // When both strings fail to parse, the label comes from TimeUtils.getCurTimeYMD with
             // the same formatter, based on the current time rather than the media's.
             return TimeUtils.getCurTimeYMD(sdf);
        }

        return sdf.format(date);
    }

    /**
     * Runs the same paged query as getUpPicData but returns a flat list for a sectioned view. A
     * header entry (true, label) comes before each new period, followed by one item entry (false,
     * PicItemBean) per image.
     */
    public static List<PicDataItemBean> getPicData(Context context, int type,String dateReferer,String cloudName,boolean isNewer) {

        List<PicDataItemBean> pictures = null;
        String selection = "";
        List<String> selectionArgList = new ArrayList<>();

        /* Where */
        String WHERE_DATE_CONDITION = "date(datetaken/ 1000, 'unixepoch', 'localtime')";
        if (dateReferer != null) {
            if (isNewer) {
                WHERE_DATE_CONDITION += " > ";
            } else {
                WHERE_DATE_CONDITION += " < ";
            }

            WHERE_DATE_CONDITION += "?";
            selectionArgList.add(dateReferer);
        }
        selection = selection  + WHERE_DATE_CONDITION;
        String[] selectionArg = null;

        if (cloudName != null) {
            if(selection.length() > 0){
                selection += " AND ";
            }

            selection += MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
            selectionArgList.add(cloudName);
        }
        if (!selectionArgList.isEmpty()) {
            selectionArg = selectionArgList.toArray(new String[0]);
        }

        /* Order By */
        String ORDER_BY = "";
        if (isNewer) {
            ORDER_BY += MediaStore.Images.ImageColumns.DATE_TAKEN + " ASC";
        } else {
            ORDER_BY += MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";
        }

        String sortOrder = "" + ORDER_BY;
        Cursor mCursor = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle mArgs = Util.createSqlQueryBundle(selection, selectionArg, ORDER_BY);
            mCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, mArgs, null);
        } else {
            mCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArg, sortOrder);
        }

        //取出查询列表中每一个图片的路径
        String appdays = null;

        pictures = new ArrayList<>();
        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {
                    //取出时间
                    String time = mCursor
                            .getString(mCursor
                                    .getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));

                    String dates = mCursor
                                    .getString(mCursor
                                            .getColumnIndex(MediaStore.Images.Media.DATE_ADDED)) + "000";
                    //通过时间戳，获得日期
                    String datetimes = MediaStoryDatabase.stampToDate(time, dates, type);

                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));

                    String imageName = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

                    String cloudName1 = mCursor.getString(mCursor
                            .getColumnIndex(
                                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    long id =  mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media._ID));
                    //取出长度
                    long size = mCursor.getLong(mCursor
                            .getColumnIndex(MediaStore.Images.Media.SIZE));

                    File file = new File(path);
                    if (file.isFile() && imageName != null && cloudName1 != null) {
                        if(TextUtils.isEmpty(time))
                            time = "0";
                        // Example: labels X, X, Y produce five entries: header X, item, item,
                        // header Y, item.
                        if (appdays == null) {
                            appdays = datetimes;
                            PicDataItemBean item = new PicDataItemBean(true,appdays,false);
                            pictures.add(item);
                            PicItemBean bean = new PicItemBean(id,datetimes,time, dates,path,size,imageName,cloudName1,false,0,"");
                            item = new PicDataItemBean(false,bean,false);
                            pictures.add(item);
                        } else if (appdays.equals(datetimes)) {
                            PicItemBean bean = new PicItemBean(id,datetimes,time, dates,path,size,imageName,cloudName1,false,0,"");
                            PicDataItemBean item = new PicDataItemBean(false,bean,false);
                            pictures.add(item);
                        } else {
                            appdays = datetimes;
                            PicDataItemBean item = new PicDataItemBean(true,appdays,false);
                            pictures.add(item);

                            PicItemBean bean = new PicItemBean(id,datetimes,time, dates,path,size,imageName,cloudName1,false,0,"");
                            item = new PicDataItemBean(false,bean,false);
                            pictures.add(item);
                        }
                    }

                } while (mCursor.moveToNext());
            }
            mCursor.close();
        }
        return pictures;
    }


}
