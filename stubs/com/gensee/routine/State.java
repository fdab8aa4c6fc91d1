// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): room publish state.
package com.gensee.routine;

public class State {
    private byte value;

    public byte getValue() {
        return value;
    }
}
