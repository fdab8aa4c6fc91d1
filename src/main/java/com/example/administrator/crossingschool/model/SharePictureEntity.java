/*
 * Mutable pair of an image path and its checked flag.
 */
package com.example.administrator.crossingschool.model;

public class SharePictureEntity {
    public String imgPath;
    public boolean isChecked;
}
