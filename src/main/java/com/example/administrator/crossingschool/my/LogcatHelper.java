/*
 * Lazily created singleton whose start launches one daemon thread that runs logcat filtered to
 * this process's pid and appends each line to the log file. Once the thread exists, repeated start
 * calls are ignored.
 */
package com.example.administrator.crossingschool.my;

import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;

/** Copies this process's logcat output to files/log/logcat.log on a background thread. */
public class LogcatHelper {
    private static LogcatHelper instance;
    private final File file;
    private Thread dumper;

    private LogcatHelper(Context context) {
        file = new File(new File(context.getApplicationContext().getFilesDir(), "log"), "logcat.log");
    }

    public static LogcatHelper getInstance(Context context) {
        if (instance == null) instance = new LogcatHelper(context);
        return instance;
    }

    public void start() {
        // The thread reference is never cleared, so calls after the first do nothing even once the
        // copier has finished.
        if (dumper != null) return;
        file.getParentFile().mkdirs();
        dumper = new Thread(() -> {
            java.lang.Process logcat = null;
            try {
                logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "--pid=" + Process.myPid()});
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
                     FileWriter writer = new FileWriter(file, true)) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Flushing each line keeps the file current if the process dies, at the
                        // cost of one write per line.
                        writer.write(line + "\n");
                        writer.flush();
                    }
                }
            } catch (Exception ignored) {
                // No logcat binary (e.g. on a desktop JVM): nothing to copy.
            } finally {
                // Ends the logcat child process when reading stops or fails, so it does not
                // outlive the copier.
                if (logcat != null) logcat.destroy();
            }
        }, "logcat-helper");
        // Daemon, so the copier does not keep the JVM alive.
        dumper.setDaemon(true);
        dumper.start();
    }
}
