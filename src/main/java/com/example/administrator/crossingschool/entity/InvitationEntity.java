/*
 * Holds invitation data: an inviteInfo text plus a record with a littleLogo, a url, the
 * invitationCode and the list of invited users, each with picImg, displayName and achName.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class InvitationEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        /**
         * The nesting is three levels deep, so invited users are reached through
         * getEntity().getInvitationRecord().getBeInvitationRecordList(). Any step in that chain
         * can be null when the reply leaves it out.
         */
        private InvitationRecordBean invitationRecord;
        private String inviteInfo;
        public InvitationRecordBean getInvitationRecord() { return invitationRecord; }
        public String getInviteInfo() { return inviteInfo; }
        public static class InvitationRecordBean {
            private String littleLogo;
            private String url;
            private String invitationCode;
            private List<BeInvitationRecordListBean> beInvitationRecordList;
            public String getLittleLogo() { return littleLogo; }
            public String getUrl() { return url; }
            public String getInvitationCode() { return invitationCode; }
            public List<BeInvitationRecordListBean> getBeInvitationRecordList() { return beInvitationRecordList; }
            /**
             * One invited user as shown in the list; all three fields are strings that may be
             * null.
             */
            public static class BeInvitationRecordListBean {
                private String picImg;
                private String displayName;
                private String achName;
                public String getPicImg() { return picImg; }
                public String getDisplayName() { return displayName; }
                public String getAchName() { return achName; }
            }
        }
    }
}
