/*
 * Appends timestamped text lines to one log file in the app's private files directory, and uploads
 * that file as a multipart form. The static logFile is the on/off switch shared by every call:
 * start() creates the directory and points logFile at the file, stop() clears it, and setLog()
 * writes only while it is set. sendLog() builds the upload from the singleton's path, and after a
 * server response, an error or a missing file it calls start(), so writes resume whatever the
 * outcome.
 */
package com.example.administrator.crossingschool.my;

import android.content.Context;

import com.example.administrator.crossingschool.my.API.CrashHandlerApi1;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.Utils;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Writes the classroom (ZEGO, weex, U world) log to files/log/zego.log; sendLog uploads it. */
public class ZegoLogHelper {
    /**
     * Built by the first getInstance call; later calls ignore their Context argument.
     */
    private static ZegoLogHelper instance;
    /**
     * Static so setLog and stop need no instance; while null, every line passed to setLog is
     * dropped.
     */
    private static File logFile;
    private final File file;

    private ZegoLogHelper(Context context) {
        file = new File(new File(context.getApplicationContext().getFilesDir(), "log"), "zego.log");
    }

    public static ZegoLogHelper getInstance(Context context) {
        if (instance == null) instance = new ZegoLogHelper(context);
        return instance;
    }

    public void start() {
        // The directory must exist before FileWriter can create the file in setLog; a false result
        // from mkdirs, for example because the directory already exists, is ignored.
        file.getParentFile().mkdirs();
        logFile = file;
    }

    public static void stop() {
        logFile = null;
    }

    public static synchronized void setLog(String msg) {
        File f = logFile;
        if (f == null) return;
        // Opened in append mode and closed after each line; any I/O error is swallowed, so a log
        // call never throws to its caller.
        try (FileWriter writer = new FileWriter(f, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + " " + msg + "\n");
        } catch (Exception ignored) {
        }
    }

    /** Uploads the log file to the server, then logging goes on into the same file. */
    public static void sendLog(Context context) {
        final ZegoLogHelper helper = getInstance(context);
        // With no file there is nothing to send, so logging is enabled and no request is made.
        if (!helper.file.exists()) {
            ToastUtils.showShort("暂无日志");
            helper.start();
            return;
        }
        // OkHttp reads the file when the request body is written, not when this part is built.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", helper.file.getName(),
                RequestBody.create(MediaType.parse("text/plain"), helper.file));
        RetrofitClient.getInstance(CrashHandlerApi1.class, null)
                .uploadcrashhandler("log", Utils.getToken(), part, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<sendLogEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("日志上传失败");
                        helper.start();
                    }

                    @Override
                    public void onNext(sendLogEntity entity) {
                        ToastUtils.showShort("日志上传成功");
                        helper.start();
                    }
                });
    }
}
