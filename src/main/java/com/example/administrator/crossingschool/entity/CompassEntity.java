/*
 * Holds a reply with a success flag, a message and an entity carrying two strings, learn and
 * course; every field is read through a getter only.
 */
package com.example.administrator.crossingschool.entity;

public class CompassEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private String learn;
        private String course;
        public String getLearn() { return learn; }
        public String getCourse() { return course; }
    }
}
