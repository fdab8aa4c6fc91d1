/*
 * Public paging info: a last-page flag and the total result count.
 */
package com.example.administrator.crossingschool.entity;

public class PageEntity {
    public boolean last;
    public int totalResultSize;
}
