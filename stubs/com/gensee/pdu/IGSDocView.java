// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): document view type.
package com.gensee.pdu;

public interface IGSDocView {
}
