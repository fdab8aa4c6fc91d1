// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): document control modes.
package com.gensee.doc;

public enum CtrlMode {
    SIGHT
}
