/*
 * Defines only the nested LiveListBean: a live-course row that a multi-type list adapter renders
 * according to its itemType.
 */
package com.example.administrator.crossingschool.entity;

public class HomePageEntity {
    public static class EntityBean {
        public static class LiveListBean implements com.chad.library.adapter.base.entity.MultiItemEntity {
            /**
             * This value comes from the data and is not fixed. getItemType returns whatever was
             * parsed, or 0 if the key is absent, so every value that can arrive needs a matching
             * layout in the adapter.
             */
            private int itemType;
            private String type;
            private String data_null;
            private String level;
            private String teacherNames;
            private String liveMessage;
            private String courseName;
            private String liveState;
            private String logo;
            public int getItemType() { return itemType; }
            public String getType() { return type; }
            public String getData_null() { return data_null; }
            public String getLevel() { return level; }
            public String getTeacherNames() { return teacherNames; }
            public String getLiveMessage() { return liveMessage; }
            public String getCourseName() { return courseName; }
            public String getLiveState() { return liveState; }
            public String getLogo() { return logo; }
        }
    }
}
