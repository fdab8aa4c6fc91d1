/*
 * A single shared handler is installed by init, which also sets the crash folder under the app's
 * files directory. On an uncaught exception it writes one timestamped log holding the thread name
 * and stack trace, and any error while writing is swallowed. The exception then goes on to the
 * handler that was in place before init.
 */
package com.example.administrator.crossingschool.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Writes uncaught exceptions to files/crash/ and then hands them to the default handler. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private File dir;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        dir = new File(context.getFilesDir(), "crash");
        // Repeated init calls must not save this handler as its own predecessor, or
        // uncaughtException would call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            dir.mkdirs();
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
                writer.println(time + " " + thread.getName());
                ex.printStackTrace(writer);
            }
        } catch (Exception ignored) {
        }
        // Forwarding lets the earlier handler end the process as it would have without this one;
        // if none was saved, the method just returns.
        if (defaultHandler != null) defaultHandler.uncaughtException(thread, ex);
    }
}
