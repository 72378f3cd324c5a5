/*
 * Stand-in for Luban (image compression library, not served), with the members its caller uses
 * (com/bririfen/n1cloudlib/utils/UpHiddenUtils.kt): with(context), then load(File), ignoreBy(int KB),
 * setTargetDir(String), filter(CompressionPredicate), setCompressListener(OnCompressListener), launch().
 * launch works on a background thread and calls the listener there (the caller's listener touches no UI): a file
 * the filter refuses, or not above ignoreBy KB, is copied into the target dir as it is; any other is decoded with
 * BitmapFactory (sampled down by powers of two until its longer side is at most MAX_SIDE px) and written there as
 * JPEG at QUALITY. Own choices, not the library's algorithm.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "compress");
        thread.setDaemon(true);
        return thread;
    });

    public interface CompressionPredicate {
        boolean apply(String path);
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private File file;
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressionPredicate filter = path -> true;
        private OnCompressListener listener;

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder ignoreBy(int ignoreByKb) {
            this.ignoreByKb = ignoreByKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            WORKER.execute(() -> {
                listener.onStart();
                try {
                    listener.onSuccess(compress());
                } catch (Throwable e) {
                    listener.onError(e);
                }
            });
        }

        private File compress() throws IOException {
            File dir = new File(targetDir);
            dir.mkdirs();
            String path = file.getAbsolutePath();
            String name = System.currentTimeMillis() + "_" + COUNT.incrementAndGet();
            if (!filter.apply(path) || file.length() <= ignoreByKb * 1024L) {
                File copy = new File(dir, name + path.substring(Math.max(0, path.lastIndexOf('.'))));
                Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return copy;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("Cannot decode " + path);
            File out = new File(dir, name + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
