package com.bririfen.n1cloudlib;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * The phone's MediaStore for the pickers: one SQLite table of files that answers the images, video, audio and
 * files URIs with the selections and orders the app sends.
 */
public class MediaRows extends ContentProvider {
    static SQLiteDatabase db;

    /** A fresh, empty MediaStore under the "media" authority. */
    public static void install() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " title_key TEXT, bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, _size INTEGER, media_type INTEGER, mime_type TEXT, album_id INTEGER)");
        Robolectric.buildContentProvider(MediaRows.class).create("media");
    }

    /** A row for an existing file: mediaType 1 image, 2 audio, 3 video; taken in ms, added in s. */
    public static void add(File file, String bucket, int mediaType, long takenMs) {
        add(null, file, bucket, mediaType, takenMs);
    }

    /** The same row under a given _id (null: the next free one). */
    public static void add(Long id, File file, String bucket, int mediaType, long takenMs) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", file.getName());
        row.put("title", file.getName());
        row.put("title_key", file.getName());
        row.put("bucket_display_name", bucket);
        row.put("datetaken", takenMs);
        row.put("date_added", takenMs / 1000);
        row.put("date_modified", takenMs / 1000);
        row.put("_size", file.length());
        row.put("media_type", mediaType);
        row.put("album_id", 0);
        db.insert("files", null, row);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String path = uri.getPath();
        String type = path.contains("/images/") ? "1" : path.contains("/audio/") ? "2" : path.contains("/video/") ? "3" : null;
        String where = type == null ? selection : "media_type = " + type + (selection == null ? "" : " AND (" + selection + ")");
        return db.query("files", projection, where, args, null, null, order);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
