/*
 * Holds static zip and template directory paths plus a mobanPath that stays null until
 * setMobanPath is called. The zip and template setters are instance methods, yet they write static
 * fields, so a change made through any instance is seen by every caller.
 */
package com.example.administrator.crossingschool.weex.util;

/**
 * 公开静态方法解压和下载的地址
 */
public class DownloadUnzipAddressUtil {
    private static String ZipPath = "/storage/emulated/0/UKidSchool/UkschoolZip";
    private static String TemplatePath = "/storage/emulated/0/UKidSchool/Ukschool";
    private static String mobanPath ;

    public static String getMobanPath() {
        return mobanPath;
    }

    public static void setMobanPath(String mobanPath) {
        DownloadUnzipAddressUtil.mobanPath = mobanPath;
    }

    public DownloadUnzipAddressUtil() {

    }

    public static String getZipPath() {
        return ZipPath;
    }

    public void setZipPath(String zipPath) {
        ZipPath = zipPath;
    }

    public static String getTemplatePath() {
        return TemplatePath;
    }

    public void setTemplatePath(String templatePath) {
        TemplatePath = templatePath;
    }
}
