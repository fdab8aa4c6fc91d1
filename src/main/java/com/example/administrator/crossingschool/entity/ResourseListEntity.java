/*
 * Wraps one page of a course list. It holds a name, the shared ResourseBean items and a page
 * object whose only field says whether this is the last page.
 */
package com.example.administrator.crossingschool.entity;

import com.example.administrator.crossingschool.entity.extract.ResourseBean;
import java.util.List;

public class ResourseListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private String name;
        private PageBean page;
        /**
         * The page's items may be null or empty. Combine this with page.isLast() to decide whether
         * to request another page.
         */
        private List<ResourseBean> courseList;
        public String getName() { return name; }
        public PageBean getPage() { return page; }
        public List<ResourseBean> getCourseList() { return courseList; }
        /**
         * The last flag defaults to false, so a missing page object or flag reads as "more pages
         * remain".
         */
        public static class PageBean {
            private boolean last;
            public boolean isLast() { return last; }
        }
    }
}
