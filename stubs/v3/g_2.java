/*
 * Stand-in for Luban's OnCompressListener (image compression library, not served), under the R8-renamed name its
 * caller uses (com/bririfen/n1cloudlib/utils/UpHiddenUtils.kt).
 */
package v3;

import java.io.File;

public interface g_2 {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
