/*
 * Lists online payment packages, each with price and days as strings and an int classHour and id;
 * the entity is a list.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;
import java.io.Serializable;

public class PayOnlineEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }
    /**
     * This bean is Serializable, so a single package can be passed through Java serialization on
     * its own; the outer reply is not Serializable.
     */
    public static class EntityBean implements Serializable {
        private String price;
        private String days;
        private int classHour;
        private int id;
        public String getPrice() { return price; }
        public String getDays() { return days; }
        public int getClassHour() { return classHour; }
        public int getId() { return id; }
    }
}
