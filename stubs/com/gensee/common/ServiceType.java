// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): service types.
package com.gensee.common;

public enum ServiceType {
    TRAINING
}
