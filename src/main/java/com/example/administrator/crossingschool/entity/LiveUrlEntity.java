/*
 * Serializable response bean for entering a live class: a success flag and message wrap an inner
 * EntityBean that holds room, user, token and stream fields. Because every level is Serializable,
 * the whole object can be put into an Intent or Bundle as one value. toString on both levels
 * prints every field. Apart from plain accessors, the only behaviour is a log call when roomType
 * is set.
 */
package com.example.administrator.crossingschool.entity;

import android.util.Log;

import java.io.Serializable;

public class LiveUrlEntity implements Serializable {

    /**
     * Primitive, so it reads false when never set; check it before using entity.
     */
    private boolean success;
    private String message;
    /**
     * EntityBean must stay Serializable, as it is, or writing this object fails with
     * NotSerializableException.
     */
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null until set, so check it before reading room fields.
     */
    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * entity prints through EntityBean.toString, so one log line includes every room field.
     */
    @Override
    public String toString() {
        return "LiveUrlEntity{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", entity=" + entity +
                '}';
    }

    /**
     * An inner, non-static class: each instance holds a reference to its enclosing LiveUrlEntity,
     * which is serialized along with it. Creating one by hand needs an outer instance, as in
     * outer.new EntityBean().
     */
    public class EntityBean  implements Serializable {

        private String userAvatar;
        private String userName;
        private String userType;
        private String type;
        private String userNumber;
        private String videotype;
        private String url;
        /**
         * student_code and room_id keep their underscore names, so their accessors are
         * getStudent_code and getRoom_id.
         */
        private String student_code;
        private String room_id;
        private String sign;
        /**
         * roomType, liveUserId and classtype are ints and read 0 when never set, while the String
         * fields stay null.
         */
        private int roomType;
        private int liveUserId;
        private String studentClientToken;
        private String domain;
        private String nickName;
        private String number;
        private String faction;
        private int classtype;

        public int getClasstype() {
            return classtype;
        }

        public void setClasstype(int classtype) {
            this.classtype = classtype;
        }

        public String getFaction() {
            return faction;
        }

        public void setFaction(String faction) {
            this.faction = faction;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            // Logs each value at error level before storing it; the tag mentions RoomId, but the
            // value logged is roomType.
            Log.e("接收到的RoomId", String.valueOf(roomType));
            this.roomType = roomType;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserNumber() {
            return userNumber;
        }

        public void setUserNumber(String userNumber) {
            this.userNumber = userNumber;
        }

        public String getVideotype() {
            return videotype;
        }

        public void setVideotype(String videotype) {
            this.videotype = videotype;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getStudent_code() {
            return student_code;
        }

        public void setStudent_code(String student_code) {
            this.student_code = student_code;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public int getLiveUserId() {
            return liveUserId;
        }

        public void setLiveUserId(int liveUserId) {
            this.liveUserId = liveUserId;
        }

        public String getStudentClientToken() {
            return studentClientToken;
        }

        public void setStudentClientToken(String studentClientToken) {
            this.studentClientToken = studentClientToken;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public String toString() {
            return "EntityBean{" +
                    "userAvatar='" + userAvatar + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userType='" + userType + '\'' +
                    ", type='" + type + '\'' +
                    ", userNumber='" + userNumber + '\'' +
                    ", videotype='" + videotype + '\'' +
                    ", url='" + url + '\'' +
                    ", student_code='" + student_code + '\'' +
                    ", room_id='" + room_id + '\'' +
                    ", sign='" + sign + '\'' +
                    ", roomType=" + roomType +
                    ", liveUserId=" + liveUserId +
                    ", studentClientToken='" + studentClientToken + '\'' +
                    ", domain='" + domain + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", number='" + number + '\'' +
                    ", faction='" + faction + '\'' +
                    ", classtype=" + classtype +
                    '}';
        }
    }
}
