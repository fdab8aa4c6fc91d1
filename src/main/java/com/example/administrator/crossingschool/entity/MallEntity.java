/*
 * Models the mall listing: course groups keyed by subjectName, each holding store items with
 * courseId, stock, logo, courseName, bogusBuycount, sellType and currentPrice.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class MallEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private List<CourseListBean> courseList;
        public List<CourseListBean> getCourseList() { return courseList; }
        public static class CourseListBean {
            private String subjectName;
            private List<CourseStoreListBean> courseStoreList;
            public String getSubjectName() { return subjectName; }
            public List<CourseStoreListBean> getCourseStoreList() { return courseStoreList; }
            public static class CourseStoreListBean {
                private int courseId;
                /**
                 * stock is an int, so it reads 0 both when the reply sends 0 and when the key is
                 * missing.
                 */
                private int stock;
                private String logo;
                private String courseName;
                private String bogusBuycount;
                private String sellType;
                /**
                 * The price is a double, so sums can pick up binary rounding, for example 0.1 +
                 * 0.2 gives 0.30000000000000004; format the value before showing it.
                 */
                private double currentPrice;
                public int getCourseId() { return courseId; }
                public int getStock() { return stock; }
                public String getLogo() { return logo; }
                public String getCourseName() { return courseName; }
                public String getBogusBuycount() { return bogusBuycount; }
                public String getSellType() { return sellType; }
                public double getCurrentPrice() { return currentPrice; }
            }
        }
    }
}
