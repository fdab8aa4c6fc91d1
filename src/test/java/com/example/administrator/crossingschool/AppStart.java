package com.example.administrator.crossingschool;

import android.app.Activity;
import android.content.Intent;

import com.example.administrator.crossingschool.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The README's start command: the host's part only. Starts the stand-ins, launches StartActivity, follows the screens it opens and prints the one reached.
 *  -Dstart.user=1001 saves that user first. Not named *Test, so normal runs skip it. */
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) savedUser(Integer.parseInt(user));
        Activity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        advance(2000);
        for (int hop = 0; hop < 4; hop++) {
            Intent next = settle(a);
            if (next == null || next.getComponent() == null) break;
            a = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        String out = "backend: http proxy 127.0.0.1:" + backend.httpPort() + ", socket.io " + backend.socketPort() + "\n"
                + "screen: " + a.getClass().getName() + "\n" + "texts: " + texts(a.getWindow().getDecorView()) + "\n";
        System.out.println(out);
        File f = new File("target/start-screen.txt");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), out.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the looper while the server answers (up to 3 s) and returns the screen the activity started, if any. */
    private static Intent settle(Activity a) throws Exception {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            advance(100);
            Intent i = nextStarted(a);
            if (i != null) return i;
            Thread.sleep(50);
        }
        return null;
    }
}
