/*
 * Holds one page of credit history plus the user's credit summary: residueCredit, totalCredit,
 * totalOnlineCredits, currAchievementName and a list of achName entries.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class MyCreditsEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private PageBean page;
        private List<UserCreditHistoriesBean> userCreditHistories;
        private List<AchNameListBean> achNameList;
        /**
         * The credit totals are strings, so summing or comparing them needs parsing and a guard
         * for null or non-numeric text.
         */
        private String residueCredit;
        private String currAchievementName;
        private String totalOnlineCredits;
        private String totalCredit;
        public PageBean getPage() { return page; }
        public List<UserCreditHistoriesBean> getUserCreditHistories() { return userCreditHistories; }
        public List<AchNameListBean> getAchNameList() { return achNameList; }
        public String getResidueCredit() { return residueCredit; }
        public String getCurrAchievementName() { return currAchievementName; }
        public String getTotalOnlineCredits() { return totalOnlineCredits; }
        public String getTotalCredit() { return totalCredit; }
        public static class PageBean {
            private int totalPageSize;
            /**
             * last marks the final page; it reads false both on earlier pages and when the key is
             * missing.
             */
            private boolean last;
            public int getTotalPageSize() { return totalPageSize; }
            public boolean isLast() { return last; }
        }
        /**
         * One credit change row, with acquireTime, explain, changeType and credit, all as strings.
         */
        public static class UserCreditHistoriesBean {
            private String acquireTime;
            private String explain;
            private String changeType;
            private String credit;
            public String getAcquireTime() { return acquireTime; }
            public String getExplain() { return explain; }
            public String getChangeType() { return changeType; }
            public String getCredit() { return credit; }
        }
        /**
         * Wraps a single achName string for each list element.
         */
        public static class AchNameListBean {
            private String achName;
            public String getAchName() { return achName; }
        }
    }
}
