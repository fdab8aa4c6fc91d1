/*
 * Holds a shared static boolean flag, isRed, starting as true.
 */
package com.example.administrator.crossingschool.Utils;

public class VariableView {
    public static boolean isRed=true;
}
