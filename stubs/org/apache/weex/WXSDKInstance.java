// Stand-in for Apache Weex (not served by any registry): the renderer is not rebuilt; a page "renders" as a plain empty view, a missing file:// page reports the exception.
package org.apache.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import org.apache.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {
    private final Context context;
    private IWXRenderListener renderListener;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public void setInstanceViewPortWidth(int width) {
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (renderListener == null) return;
            if (url.startsWith("file://") && !new java.io.File(url.substring(7)).exists()) {
                renderListener.onException(this, "-1", "page not found: " + url);
                return;
            }
            renderListener.onViewCreated(this, new FrameLayout(context));
            renderListener.onRenderSuccess(this, 0, 0);
        });
    }

    public void onActivityDestroy() {
        renderListener = null;
    }
}
