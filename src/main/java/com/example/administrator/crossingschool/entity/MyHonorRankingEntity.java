/*
 * Holds one page of the honor ranking: the current user's rank as an int, paging info, and ranking
 * rows with faction, userName, totals, imgUrl and achievement details.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class MyHonorRankingEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private PageBean page;
        /**
         * The user's own rank, which reads 0 when the reply leaves it out, so 0 cannot be told
         * apart from a missing key.
         */
        private int userRanding;
        private List<RandingListBean> randingList;
        public PageBean getPage() { return page; }
        public int getUserRanding() { return userRanding; }
        public List<RandingListBean> getRandingList() { return randingList; }
        public static class PageBean {
            private int totalPageSize;
            /**
             * Reads false both before the final page and when the key is missing.
             */
            private boolean last;
            public int getTotalPageSize() { return totalPageSize; }
            public boolean isLast() { return last; }
        }
        /**
         * One ranked user: total and sumNumber are strings, while achievementColor is an int that
         * reads 0 when absent.
         */
        public static class RandingListBean {
            private String faction;
            private String userName;
            private String total;
            private String sumNumber;
            private String imgUrl;
            private String achievementName;
            private int achievementColor;
            public String getFaction() { return faction; }
            public String getUserName() { return userName; }
            public String getTotal() { return total; }
            public String getSumNumber() { return sumNumber; }
            public String getImgUrl() { return imgUrl; }
            public String getAchievementName() { return achievementName; }
            public int getAchievementColor() { return achievementColor; }
        }
    }
}
