/*
 * Holder for a boxed announce flag and an int node.
 */
package com.example.administrator.crossingschool.my;

public class PublishedBean {
    private Boolean announce;
    private int node;
    public Boolean getAnnounce() { return announce; }
    public int getNode() { return node; }
}
