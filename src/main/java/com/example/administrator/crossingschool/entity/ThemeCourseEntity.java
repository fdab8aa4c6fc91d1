/*
 * Carries a response with a member-type string and a list of themes, each with an id, a name and a
 * logo URL.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class ThemeCourseEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        /**
         * memberType is free text, so compare it as a String.
         */
        private String memberType;
        private List<ThemeListBean> themeList;
        public String getMemberType() { return memberType; }
        public List<ThemeListBean> getThemeList() { return themeList; }
        public static class ThemeListBean {
            /**
             * themeId is an int and reads 0 when absent.
             */
            private int themeId;
            private String themeName;
            private String logoUrl;
            public int getThemeId() { return themeId; }
            public String getThemeName() { return themeName; }
            public String getLogoUrl() { return logoUrl; }
        }
    }
}
