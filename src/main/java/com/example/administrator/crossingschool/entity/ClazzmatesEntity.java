/*
 * Paged classmate list response: the entity pairs a page block, which keeps only totalPageSize,
 * with a list of ClazzGradesInfoEntity UserInfoBean records rather than a type of its own.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class ClazzmatesEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private PageBean page;
        private List<ClazzGradesInfoEntity.EntityBean.UserInfoBean> userList;
        public PageBean getPage() { return page; }
        public List<ClazzGradesInfoEntity.EntityBean.UserInfoBean> getUserList() { return userList; }
        public static class PageBean {
            /**
             * totalPageSize reads as 0 when absent.
             */
            private int totalPageSize;
            public int getTotalPageSize() { return totalPageSize; }
        }
    }
}
