// Stand-in for Apache Weex (not served by any registry): the renderer is not rebuilt; callback into JS (type only).
package org.apache.weex.bridge;

public interface JSCallback {
}
