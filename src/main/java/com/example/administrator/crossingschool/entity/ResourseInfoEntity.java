/*
 * Describes a response for one resource's detail page. It holds a detail object plus a credit
 * string and a haveBuy flag. The detail object carries course metadata, an int price, a course id
 * and a list of per-item videos.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;
import java.io.Serializable;

public class ResourseInfoEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private ResourceDetailBean resourceDetail;
        private String credit;
        /**
         * haveBuy defaults to false when absent, so a missing field reads as "not bought".
         */
        private boolean haveBuy;
        public ResourceDetailBean getResourceDetail() { return resourceDetail; }
        public String getCredit() { return credit; }
        public boolean isHaveBuy() { return haveBuy; }
        /**
         * The detail and its item type are both Serializable, so the detail object can be put
         * through Java serialization as a whole. This holds only if the List implementation behind
         * detailList is serializable too.
         */
        public static class ResourceDetailBean implements Serializable {
            private String logo;
            private String courseName;
            private String fitAge;
            private String subjectName;
            private String context;
            /**
             * currentPrice is an int, unlike the double prices in CourseBean, so it cannot hold
             * fractions.
             */
            private int currentPrice;
            private int courseId;
            private List<DetailListBean> detailList;
            public String getLogo() { return logo; }
            public String getCourseName() { return courseName; }
            public String getFitAge() { return fitAge; }
            public String getSubjectName() { return subjectName; }
            public String getContext() { return context; }
            public int getCurrentPrice() { return currentPrice; }
            public int getCourseId() { return courseId; }
            public List<DetailListBean> getDetailList() { return detailList; }
            /**
             * Each item pairs a name with a video URL, a thumbnail image and a knowledge-point id.
             * Nothing checks that videoUrl is present before it is played.
             */
            public static class DetailListBean implements Serializable {
                private String name;
                private String videoUrl;
                private String thumbNailImg;
                private int kpointId;
                public String getName() { return name; }
                public String getVideoUrl() { return videoUrl; }
                public String getThumbNailImg() { return thumbNailImg; }
                public int getKpointId() { return kpointId; }
            }
        }
    }
}
