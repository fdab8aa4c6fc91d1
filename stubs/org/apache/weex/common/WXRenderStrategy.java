// Stand-in for Apache Weex (not served by any registry): the renderer is not rebuilt; render strategies.
package org.apache.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC
}
