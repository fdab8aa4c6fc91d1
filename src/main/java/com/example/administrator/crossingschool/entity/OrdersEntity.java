/*
 * Holds one page of the user's orders: paging info and order rows, each with states, orderNo,
 * payType, createTime, orderId and a list of course lines.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class OrdersEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private PageBean page;
        private List<OrderListBean> orderList;
        public PageBean getPage() { return page; }
        public List<OrderListBean> getOrderList() { return orderList; }
        public static class PageBean {
            /**
             * last reads false both before the final page and when the key is missing.
             */
            private boolean last;
            private int totalPageSize;
            public boolean isLast() { return last; }
            public int getTotalPageSize() { return totalPageSize; }
        }
        public static class OrderListBean {
            /**
             * states is the only field with a setter, so the client can change an order's shown
             * state in place after parsing without fetching again.
             */
            private String states;
            private String orderNo;
            private String payType;
            private String createTime;
            private int orderId;
            /**
             * This is null if the reply leaves it out, so iterating the course lines needs a null
             * check.
             */
            private List<TrxorderDetailListBean> trxorderDetailList;
            public String getStates() { return states; }
            public void setStates(String states) { this.states = states; }
            public String getOrderNo() { return orderNo; }
            public String getPayType() { return payType; }
            public String getCreateTime() { return createTime; }
            public int getOrderId() { return orderId; }
            public List<TrxorderDetailListBean> getTrxorderDetailList() { return trxorderDetailList; }
            /**
             * One course line in an order; its price is a string, so it needs parsing before any
             * sum.
             */
            public static class TrxorderDetailListBean {
                private String courseImgUrl;
                private String courseName;
                private String currentPirce;
                public String getCourseImgUrl() { return courseImgUrl; }
                public String getCourseName() { return courseName; }
                public String getCurrentPirce() { return currentPirce; }
            }
        }
    }
}
