/*
 * Lists levels, each a subjectId with a showName; the entity is a list, and only success is
 * exposed, not the message.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class LevelEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;
    public boolean isSuccess() { return success; }
    public List<EntityBean> getEntity() { return entity; }
    public static class EntityBean {
        private int subjectId;
        private String showName;
        public int getSubjectId() { return subjectId; }
        public String getShowName() { return showName; }
    }
}
