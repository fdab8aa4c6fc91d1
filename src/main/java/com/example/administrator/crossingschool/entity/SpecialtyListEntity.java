/*
 * Carries a response whose entity is a list of specialties, each with an id, an image URL, a name
 * and a selected flag.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class SpecialtyListEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }
    public static class EntityBean {
        private int specialtyId;
        /**
         * selected is the only field here with a setter, so a specialty's selection can be toggled
         * after the list is loaded. It defaults to false.
         */
        private boolean selected;
        private String specialtyImgUrl;
        private String specialtyName;
        public int getSpecialtyId() { return specialtyId; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
        public String getSpecialtyImgUrl() { return specialtyImgUrl; }
        public String getSpecialtyName() { return specialtyName; }
    }
}
