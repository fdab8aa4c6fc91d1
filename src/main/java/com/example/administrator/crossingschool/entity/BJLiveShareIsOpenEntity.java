/*
 * Response with a success flag and an entity whose videoSharing value is a string, not a boolean,
 * so callers compare its text.
 */
package com.example.administrator.crossingschool.entity;

public class BJLiveShareIsOpenEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private String videoSharing;
        public String getVideoSharing() { return videoSharing; }
    }
}
