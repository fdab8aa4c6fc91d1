/*
 * Receiver for one DownloadManager task: when a broadcast names that task's id, it queries the
 * download's status, logs and toasts success or failure with the file name, and unregisters
 * itself.
 */
package com.example.administrator.crossingschool.weex;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

import com.example.administrator.crossingschool.my.ZegoLogHelper;

/** Reports the end of one DownloadManager task (by id), then stops listening. */
public class DownLoadReceiver extends BroadcastReceiver {
    private final Context context;
    private final DownloadManager manager;
    private final long taskId;
    private final String fileName;

    public DownLoadReceiver(Context context, DownloadManager manager, long taskId, String fileName) {
        this.context = context;
        this.manager = manager;
        this.taskId = taskId;
        this.fileName = fileName;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        // Broadcasts for other ids, or with no id extra (read as -1), are ignored.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != taskId) return;
        // Starts as failed, so a null or empty cursor reports failure.
        int status = DownloadManager.STATUS_FAILED;
        // try-with-resources closes the cursor and skips the close when query returns null.
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(taskId))) {
            if (cursor != null && cursor.moveToFirst())
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        }
        boolean ok = status == DownloadManager.STATUS_SUCCESSFUL;
        ZegoLogHelper.setLog("下载：" + fileName + (ok ? " 下载成功" : " 下载失败"));
        Toast.makeText(context, ok ? fileName + " 下载完成" : fileName + " 下载失败", Toast.LENGTH_SHORT).show();
        // Unregisters through the context the broadcast arrived on; an IllegalArgumentException
        // from an already unregistered receiver is swallowed.
        try {
            receiverContext.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
