/*
 * Holds one page of messages: paging info and rows, each with addTime, content and an int type.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class NewsEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private PageBean page;
        private List<QueryLetterListBean> queryLetterList;
        public PageBean getPage() { return page; }
        public List<QueryLetterListBean> getQueryLetterList() { return queryLetterList; }
        public static class PageBean {
            private int totalPageSize;
            /**
             * last is true on the final page, and false both before it and when the key is
             * missing.
             */
            private boolean last;
            public int getTotalPageSize() { return totalPageSize; }
            public boolean isLast() { return last; }
        }
        public static class QueryLetterListBean {
            private String addTime;
            private String content;
            /**
             * type is an int taken as received and reads 0 when absent.
             */
            private int type;
            public String getAddTime() { return addTime; }
            public String getContent() { return content; }
            public int getType() { return type; }
        }
    }
}
