// Stand-in for Apache Weex (not served by any registry): the renderer is not rebuilt; engine exception.
package org.apache.weex.common;

public class WXException extends Exception {
    public WXException(String msg) {
        super(msg);
    }
}
