/*
 * Carries a response whose payload holds the strings needed to start a video recording or upload
 * session. These include the video type, token, site domain, ids and a nickname.
 */
package com.example.administrator.crossingschool.entity;

import java.io.Serializable;

public class RecordVideoEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    /**
     * Only this nested bean is Serializable, so it can be passed through Java serialization
     * without the outer envelope. It declares no serialVersionUID, so adding or removing a field
     * changes the default id.
     */
    public static class EntityBean implements Serializable {
        private String videotype;
        private String token;
        private String siteDomain;
        private String video_id;
        private String nickname;
        private String partnerId;
        private String vid;
        public String getVideotype() { return videotype; }
        public String getToken() { return token; }
        public String getSiteDomain() { return siteDomain; }
        public String getVideo_id() { return video_id; }
        public String getNickname() { return nickname; }
        public String getPartnerId() { return partnerId; }
        public String getVid() { return vid; }
    }
}
