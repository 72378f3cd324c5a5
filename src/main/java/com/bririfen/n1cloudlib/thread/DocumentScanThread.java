/*
 * Background scanner that walks each root from getSDCardPath recursively, skipping hidden or
 * unreadable entries. It sends one handler message for each file that DataType classes as a
 * document. Results arrive one by one on the handler's thread, and no message marks the end of the
 * scan.
 */
package com.bririfen.n1cloudlib.thread;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.bririfen.n1cloudlib.bean.LocalFileData;
import com.bririfen.n1cloudlib.db.DataType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks the storage roots and posts every document it finds to the handler as
 * what = 1000, obj = LocalFileData, until setStop is called.
 */
public class DocumentScanThread extends Thread {
    public static final int MSG_DOCUMENT = 1000;

    private final Context mContext;
    private final Handler mHandler;
    /**
     * volatile so a setStop call from another thread is seen by the scanning loop. The flag is
     * checked before each entry, so a file already being reported still completes.
     */
    private volatile boolean mStop = false;

    public DocumentScanThread(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void setStop() {
        mStop = true;
    }

    @Override
    public void run() {
        for (String root : getSDCardPath()) {
            scan(new File(root));
        }
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a path that is unreadable or not a directory, so such a root
        // yields nothing.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (mStop) {
                return;
            }
            if (f.isHidden() || !f.canRead()) {
                continue;
            }
            if (f.isDirectory()) {
                // When a stop is seen deep in the tree, each outer level checks mStop on its next
                // entry and returns too.
                scan(f);
            } else if (DataType.getFileDataType(f.getName()) == DataType.Document) {
                LocalFileData data = new LocalFileData();
                data.setName(f.getName());
                data.setPath(f.getAbsolutePath());
                data.setSize(f.length());
                data.setTime(f.lastModified());
                data.setFileType(DataType.Document);
                // data is a new object per file, so the receiver may keep it after handling the
                // message.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DOCUMENT, data));
            }
        }
    }

    /**
     * The storage roots: the primary external storage, then each other readable volume under
     * /storage (SD cards, USB).
     */
    public static List<String> getSDCardPath() {
        List<String> paths = new ArrayList<>();
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Lists /storage directly to find mounted volumes. emulated and self are skipped because
        // they lead back to the primary storage already added.
        File[] volumes = new File("/storage").listFiles();
        if (volumes != null) {
            for (File v : volumes) {
                if (v.isDirectory() && v.canRead() && !v.getName().equals("emulated") && !v.getName().equals("self")) {
                    paths.add(v.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
