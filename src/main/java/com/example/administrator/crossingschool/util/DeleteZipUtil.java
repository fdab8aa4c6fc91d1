package com.example.administrator.crossingschool.util;

import java.io.File;

public class DeleteZipUtil {

    /** Deletes a file, or a folder with everything in it. */
    public static void DeleteFile(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) DeleteFile(child);
        file.delete();
    }
}
