package com.example.administrator.crossingschool.weex.util;

/** Shared state of the PK result dialog. */
public class PKAllDialogUtil {
    /** Number of rows of the team list the dialog shows. */
    public static int PKAllDialoglistviewsize;
}
