// Stand-in for Stetho (not served by any registry; a debugging bridge to a desktop browser, which does not exist here): initialisation does nothing.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
