// Stand-in for Apache Weex (not served by any registry): the renderer is not rebuilt; base class of native modules.
package org.apache.weex.common;

public abstract class WXModule {
}
