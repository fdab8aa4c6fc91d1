// Replacement for EasyRefreshLayout (not served by any registry): whether pulling past the list's end loads more.
package com.ajguan.library;

public enum LoadModel {
    COMMON_MODEL, NONE
}
