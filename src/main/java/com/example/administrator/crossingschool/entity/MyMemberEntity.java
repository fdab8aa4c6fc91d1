/*
 * Holds the membership offer: an autoTime string and a sale DTO with imgPath, showMsg, classHour
 * and price.
 */
package com.example.administrator.crossingschool.entity;

public class MyMemberEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private MemberSaleAppDTOBean memberSaleAppDTO;
        private String autoTime;
        public MemberSaleAppDTOBean getMemberSaleAppDTO() { return memberSaleAppDTO; }
        public String getAutoTime() { return autoTime; }
        /**
         * This is null when the reply has no memberSaleAppDTO, so check it before reading the
         * offer.
         */
        public static class MemberSaleAppDTOBean {
            private String imgPath;
            private String showMsg;
            /**
             * classHour and price are ints, so the price holds no fraction and both read 0 when
             * absent.
             */
            private int classHour;
            private int price;
            public String getImgPath() { return imgPath; }
            public String getShowMsg() { return showMsg; }
            public int getClassHour() { return classHour; }
            public int getPrice() { return price; }
        }
    }
}
