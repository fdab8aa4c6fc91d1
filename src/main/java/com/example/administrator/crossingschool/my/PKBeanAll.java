/*
 * Holder for a boxed termination flag and an int node.
 */
package com.example.administrator.crossingschool.my;

public class PKBeanAll {
    private Boolean termination;
    private int node;
    public Boolean getTermination() { return termination; }
    public int getNode() { return node; }
}
