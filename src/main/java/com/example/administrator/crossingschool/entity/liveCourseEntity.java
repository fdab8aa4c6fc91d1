/*
 * Response holder with success and message fields and an entity whose only readable value is a
 * timestamp string.
 */
package com.example.administrator.crossingschool.entity;

public class liveCourseEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private String timestamp;
        public String getTimestamp() { return timestamp; }
    }
}
