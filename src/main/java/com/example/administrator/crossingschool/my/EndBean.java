/*
 * Holder for a single scene string, read through getScene.
 */
package com.example.administrator.crossingschool.my;

public class EndBean {
    private String scene;
    public String getScene() { return scene; }
}
