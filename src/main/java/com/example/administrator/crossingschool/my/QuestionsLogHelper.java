/*
 * Appends timestamped lines to questions.log through the static setLog, which does nothing until
 * start has created the directory and set the shared file, and again after stop clears it.
 */
package com.example.administrator.crossingschool.my;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Writes the live-class question and socket log to files/log/questions.log while started. */
public class QuestionsLogHelper {
    private static QuestionsLogHelper instance;
    /**
     * Static so setLog and stop work without the instance; null turns logging off.
     */
    private static File logFile;
    private final File dir;

    private QuestionsLogHelper(Context context) {
        dir = new File(context.getApplicationContext().getFilesDir(), "log");
    }

    public static QuestionsLogHelper getInstance(Context context) {
        if (instance == null) instance = new QuestionsLogHelper(context);
        return instance;
    }

    public void start() {
        dir.mkdirs();
        logFile = new File(dir, "questions.log");
    }

    public static void stop() {
        logFile = null;
    }

    public static synchronized void setLog(String msg) {
        // Reads the field once, so a concurrent stop cannot null it between the check and the
        // write.
        File file = logFile;
        if (file == null) return;
        // Opens the file in append mode for each message, and write failures are swallowed so
        // callers never get an exception.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + " " + msg + "\n");
        } catch (Exception ignored) {
        }
    }
}
