/*
 * Declares an empty class with no fields or methods.
 */
package com.example.administrator.crossingschool.my;

public class BaiJiaPKEntity {
}
