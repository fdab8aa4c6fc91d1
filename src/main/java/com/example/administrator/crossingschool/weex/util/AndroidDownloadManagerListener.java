/*
 * Download callbacks: a file path on success, a throwable on failure, and a preparation notice.
 */
package com.example.administrator.crossingschool.weex.util;

public interface AndroidDownloadManagerListener {
    void onSuccess(String filePath);
    void onFailed(Throwable ex);
    void onPrepare();
}
