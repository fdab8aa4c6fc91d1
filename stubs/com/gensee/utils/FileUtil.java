// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): file helper.
package com.gensee.utils;

import java.io.File;

public class FileUtil {
    public static void deleteFile(String path) {
        if (path != null) new File(path).delete();
    }
}
