// Stand-in for Apache Weex (not served by any registry): the renderer is not rebuilt; initialisation is accepted and modules are recorded by name.
package org.apache.weex;

import android.app.Application;
import android.text.TextUtils;

import org.apache.weex.common.WXException;
import org.apache.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();

    public static void initialize(Application application, InitConfig initConfig) {
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (TextUtils.isEmpty(moduleName) || moduleClass == null) throw new WXException("Invalid module: " + moduleName);
        modules.put(moduleName, moduleClass);
        return true;
    }
}
