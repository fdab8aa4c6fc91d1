/*
 * Banner list response: success, a message and a list of banners, each with an image URL, sell
 * type, link address and an int live type.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class BannerEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }
    public static class EntityBean {
        private String imagesUrl;
        private String sellType;
        private String linkAddress;
        /**
         * The getter keeps the field's mixed case as getlIVEType, and lIVEType reads as 0 when
         * absent.
         */
        private int lIVEType;
        public String getImagesUrl() { return imagesUrl; }
        public String getSellType() { return sellType; }
        public String getLinkAddress() { return linkAddress; }
        public int getlIVEType() { return lIVEType; }
    }
}
