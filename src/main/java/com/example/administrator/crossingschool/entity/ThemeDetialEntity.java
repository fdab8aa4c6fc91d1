/*
 * Carries a response whose payload lists knowledge points, each with an int id, a name and a
 * thumbnail image.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class ThemeDetialEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private List<KPoint> kpointList;
        /**
         * The list may be null if absent. Check it before iterating.
         */
        public List<KPoint> getKpointList() { return kpointList; }
        public static class KPoint {
            private int kpointId;
            private String name;
            private String thumbNailImg;
            public int getKpointId() { return kpointId; }
            public String getName() { return name; }
            public String getThumbNailImg() { return thumbNailImg; }
        }
    }
}
