/*
 * Response with a success flag and an items block holding one vipNumber string, the only value
 * callers can read.
 */
package com.example.administrator.crossingschool.entity;

public class AliYunBackEntity {
    private boolean success;
    private ItemsBean items;
    public boolean isSuccess() { return success; }
    public ItemsBean getItems() { return items; }
    public static class ItemsBean {
        private String vipNumber;
        public String getVipNumber() { return vipNumber; }
    }
}
