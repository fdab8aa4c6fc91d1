/*
 * Wraps a response with two lists. recommendList reuses the shared ResourseBean course type.
 * resourceList uses a local type that describes week entries by id, image and name.
 */
package com.example.administrator.crossingschool.entity;

import com.example.administrator.crossingschool.entity.extract.ResourseBean;
import java.util.List;

public class ResourseEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        /**
         * Either list can be null when the response lacks it. An empty list and a missing list are
         * handled differently by callers that iterate.
         */
        private List<ResourseBean> recommendList;
        private List<ResourceListBean> resourceList;
        public List<ResourseBean> getRecommendList() { return recommendList; }
        public List<ResourceListBean> getResourceList() { return resourceList; }
        /**
         * Week entry. weekId is an int, so it defaults to 0 when absent.
         */
        public static class ResourceListBean {
            private int weekId;
            private String imgUrl;
            private String weekName;
            public int getWeekId() { return weekId; }
            public String getImgUrl() { return imgUrl; }
            public String getWeekName() { return weekName; }
        }
    }
}
