// Stand-in for Apache Weex (not served by any registry): the renderer is not rebuilt; image loading options (type only).
package org.apache.weex.common;

public class WXImageStrategy {
}
