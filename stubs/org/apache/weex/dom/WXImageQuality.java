// Stand-in for Apache Weex (not served by any registry): the renderer is not rebuilt; image quality levels (type only).
package org.apache.weex.dom;

public enum WXImageQuality {
}
