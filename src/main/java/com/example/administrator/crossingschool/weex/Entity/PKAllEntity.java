/*
 * Models the reply of QueryAllAnswerDataAPI: one data object holding a win string, the red and
 * blue team scores and a list of user rows for each team. Both lists use the single row type
 * redBean, which RedPKListAdapter renders. The classes only get and set fields, with no checks, so
 * a field that is never set stays null, or 0 for an int. PKAllBean and redBean are non-static
 * inner classes, so creating one with new needs an enclosing instance.
 */
package com.example.administrator.crossingschool.weex.Entity;

import java.util.List;

public class PKAllEntity {

    /**
     * Null until set, so getData() must be checked before the team lists are reached.
     */
    private PKAllBean data;

    public PKAllBean getData() {
        return data;
    }

    public void setData(PKAllBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PKAllEntity{" +
                "data=" + data +
                '}';
    }

    /**
     * Holds one match's payload; its lists may be null or empty, and nothing here compares redTeam
     * with blueTeam or derives win.
     */
    public class PKAllBean {
       /**
        * win is kept as a String exactly as set; no code in this class interprets it.
        */
       private String win;
        private int redTeam;
        private int blueTeam;
        /**
         * Despite its name, redBean is also the row type of blueUser.
         */
        private List<redBean> redUser;
        private List<redBean> blueUser;

        public String getWin() {
            return win;
        }

        public void setWin(String win) {
            this.win = win;
        }

        public int getRedTeam() {
            return redTeam;
        }

        public void setRedTeam(int redTeam) {
            this.redTeam = redTeam;
        }

        public int getBlueTeam() {
            return blueTeam;
        }

        public void setBlueTeam(int blueTeam) {
            this.blueTeam = blueTeam;
        }

        public List<redBean> getRedUser() {
            return redUser;
        }

        public void setRedUser(List<redBean> redUser) {
            this.redUser = redUser;
        }

        public List<redBean> getBlueUser() {
            return blueUser;
        }

        public void setBlueUser(List<redBean> blueUser) {
            this.blueUser = blueUser;
        }

        /**
         * The text is labelled PKAllEntity and leaves out win; a null list prints as null.
         */
        @Override
        public String toString() {
            return "PKAllEntity{" +
                    "redTeam=" + redTeam +
                    ", blueTeam=" + blueTeam +
                    ", redUser=" + redUser +
                    ", blueUser=" + blueUser +
                    '}';
        }

        /**
         * Holds one user's row: RedPKListAdapter reads userName, picImg, bannerUrl,
         * achievementName, answerCount and totalCredit, while showName, classGradesId and faction
         * are not read there.
         */
        public class redBean{

                private String userName;
                private String showName;
                /**
                 * picImg and bannerUrl hold paths that the adapter appends to a fixed host prefix,
                 * not full URLs.
                 */
                private String picImg;
                private String bannerUrl;
                private String achievementName;
                private int classGradesId;
                private String faction;
                /**
                 * These ints default to 0, so a row without counts shows 0 answers and 0 credit in
                 * the adapter.
                 */
                private int answerCount;
                private int totalCredit;

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getShowName() {
                    return showName;
                }

                public void setShowName(String showName) {
                    this.showName = showName;
                }

                public String getPicImg() {
                    return picImg;
                }

                public void setPicImg(String picImg) {
                    this.picImg = picImg;
                }

                public String getBannerUrl() {
                    return bannerUrl;
                }

                public void setBannerUrl(String bannerUrl) {
                    this.bannerUrl = bannerUrl;
                }

                public String getAchievementName() {
                    return achievementName;
                }

                public void setAchievementName(String achievementName) {
                    this.achievementName = achievementName;
                }

                public int getClassGradesId() {
                    return classGradesId;
                }

                public void setClassGradesId(int classGradesId) {
                    this.classGradesId = classGradesId;
                }

                public String getFaction() {
                    return faction;
                }

                public void setFaction(String faction) {
                    this.faction = faction;
                }

                public int getAnswerCount() {
                    return answerCount;
                }

                public void setAnswerCount(int answerCount) {
                    this.answerCount = answerCount;
                }

                public int getTotalCredit() {
                    return totalCredit;
                }

                public void setTotalCredit(int totalCredit) {
                    this.totalCredit = totalCredit;
                }

                /**
                 * String fields are wrapped in single quotes, so a null field shows as 'null'.
                 */
                @Override
                public String toString() {
                    return "redBean{" +
                            "userName='" + userName + '\'' +
                            ", showName='" + showName + '\'' +
                            ", picImg='" + picImg + '\'' +
                            ", bannerUrl='" + bannerUrl + '\'' +
                            ", achievementName='" + achievementName + '\'' +
                            ", classGradesId=" + classGradesId +
                            ", faction='" + faction + '\'' +
                            ", answerCount=" + answerCount +
                            ", totalCredit=" + totalCredit +
                            '}';
                }
            }

    }
}
