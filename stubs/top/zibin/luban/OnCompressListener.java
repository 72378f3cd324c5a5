/*
 * Stand-in for Luban's OnCompressListener (image compression library, not served), as its caller uses it
 * (com/bririfen/n1cloudlib/utils/UpHiddenUtils.kt).
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
