/*
 * Resolves folders under UKidSchool on external storage and creates any that are missing before
 * returning the path. getRootPath returns the root without a trailing separator. getPathFor
 * appends one folder name and returns that path with a trailing separator, and the named getters
 * only pass fixed folder names to it. The results of mkdirs are not checked.
 */
package com.example.administrator.crossingschool.util;

import android.os.Environment;

import java.io.File;

public class StorageUtils {
    public static final String ROOT_PATH = "UKidSchool";
    public static final String PICTURE_PATH = "picture";
    public static final String VIDEO_PATH = "video";

    /**
     * 获取根存储路径
     */
    public static String getRootPath() {
        String storageRoot = new StringBuilder(
                Environment.getExternalStorageDirectory()
                        .getAbsoluteFile().toString()).append(File.separator)
                .append(ROOT_PATH).append(File.separator).toString();
        File root = new File(storageRoot);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }

    /**
     * 在内部创建新文件夹
     */
    public static String getPathFor(String folderName) {
        String path = getRootPath();
        File file = new File(new StringBuilder(path)
                .append(File.separator).append(folderName)
                .append(File.separator).toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, as in the 96k folder
        // path plus a name.
        return file.getAbsolutePath() + File.separator;
    }

    public static String get96kVideoPath() {
        return getPathFor("96k");
    }

    public static String getBJYVideoPath() {
        return getPathFor("baijiayun");
    }

    public static String getUpdataPath() {
        return getPathFor("updata");
    }

    public static String getScreenShotPath() {
        return getPathFor("capture");
    }

    public static String getScreenRecordPath() {
        return getPathFor("screenRecord");
    }
}
