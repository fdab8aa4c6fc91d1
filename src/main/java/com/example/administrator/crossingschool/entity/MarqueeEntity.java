/*
 * Holds the marquee text lines: a success flag and a list of strings under entity, which is null
 * if the reply has none.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class MarqueeEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private List<String> msg;
        public List<String> getMsg() { return msg; }
    }
}
