/*
 * Models the reply of ZegoTutoringAPI: an envelope of errorCode, a boxed oK flag, message and a
 * ZeGoTutoringBean payload. The payload repeats most of TemplateUpdateEntity.ZipBean: the ids,
 * node times, durations, begin-study flag, ossDonePath, resourceId, version and appId, secretId
 * and secretKey. It adds streamId, roomId and levelId, types level as Object and has no live begin
 * or end times. All members only get and set fields.
 */
package com.example.administrator.crossingschool.weex.Entity;

public class ZeGoTutoringEntity {

    private String errorCode;
    /**
     * A Boolean that is null until set: if (entity.getoK()) throws NullPointerException on
     * unboxing, while Boolean.TRUE.equals(entity.getoK()) treats null as false.
     */
    private Boolean oK;
    private String message;
    private ZeGoTutoringBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Boolean getoK() {
        return oK;
    }

    public void setoK(Boolean oK) {
        this.oK = oK;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ZeGoTutoringBean getData() {
        return data;
    }

    public void setData(ZeGoTutoringBean data) {
        this.data = data;
    }

    /**
     * Prints oK first and errorCode after message, an order that differs from the field
     * declarations; errorCode is printed without quotes.
     */
    @Override
    public String toString() {
        return "ZeGoTutoringEntity{" +
                "oK=" + oK +
                ", message='" + message + '\'' +
                ", errorCode=" + errorCode +
                ", data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so new needs an enclosing ZeGoTutoringEntity instance.
     */
    public class ZeGoTutoringBean{

        private String resourceId;
        private String ossDonePath;
        /**
         * streamId and roomId exist only in this payload, not in ZipBean.
         */
        private String streamId;
        /**
         * level keeps whatever object it was given, with no conversion, so callers must check its
         * runtime type, for example with instanceof String, before casting.
         */
        private Object level;
        private int currentNodeTime;
        private int nextNodeTime;
        private String version;
        private String roomId;
        /**
         * levelId is untyped in the same way as level.
         */
        private Object levelId;
        /**
         * Durations and node times are ints that stay 0 until set; no unit is fixed here.
         */
        private int currentDuration;
        private int nextDuration;
        /**
         * beginStudyTimeFlag, kpointId and courseId are likewise 0 when unset, which the class
         * cannot tell apart from a real 0.
         */
        private int beginStudyTimeFlag;
        private int kpointId;
        private int courseId;
        private String appId;
        private String secretId;
        private String secretKey;

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public Object getLevelId() {
            return levelId;
        }

        public void setLevelId(Object levelId) {
            this.levelId = levelId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getSecretId() {
            return secretId;
        }

        public void setSecretId(String secretId) {
            this.secretId = secretId;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getOssDonePath() {
            return ossDonePath;
        }

        public void setOssDonePath(String ossDonePath) {
            this.ossDonePath = ossDonePath;
        }

        public String getStreamId() {
            return streamId;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }

        public int getCurrentNodeTime() {
            return currentNodeTime;
        }

        public void setCurrentNodeTime(int currentNodeTime) {
            this.currentNodeTime = currentNodeTime;
        }

        public int getNextNodeTime() {
            return nextNodeTime;
        }

        public void setNextNodeTime(int nextNodeTime) {
            this.nextNodeTime = nextNodeTime;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public int getCurrentDuration() {
            return currentDuration;
        }

        public void setCurrentDuration(int currentDuration) {
            this.currentDuration = currentDuration;
        }

        public int getNextDuration() {
            return nextDuration;
        }

        public void setNextDuration(int nextDuration) {
            this.nextDuration = nextDuration;
        }

        public int getBeginStudyTimeFlag() {
            return beginStudyTimeFlag;
        }

        public void setBeginStudyTimeFlag(int beginStudyTimeFlag) {
            this.beginStudyTimeFlag = beginStudyTimeFlag;
        }

        public int getKpointId() {
            return kpointId;
        }

        public void setKpointId(int kpointId) {
            this.kpointId = kpointId;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        /**
         * Object fields are printed through their own toString without quotes; String fields are
         * quoted, so a null one shows as 'null'.
         */
        @Override
        public String toString() {
            return "ZeGoTutoringBean{" +
                    "resourceId='" + resourceId + '\'' +
                    ", ossDonePath='" + ossDonePath + '\'' +
                    ", streamId='" + streamId + '\'' +
                    ", level=" + level +
                    ", currentNodeTime=" + currentNodeTime +
                    ", nextNodeTime=" + nextNodeTime +
                    ", version='" + version + '\'' +
                    ", roomId='" + roomId + '\'' +
                    ", levelId=" + levelId +
                    ", currentDuration=" + currentDuration +
                    ", nextDuration=" + nextDuration +
                    ", beginStudyTimeFlag=" + beginStudyTimeFlag +
                    ", kpointId=" + kpointId +
                    ", courseId=" + courseId +
                    ", appId='" + appId + '\'' +
                    ", secretId='" + secretId + '\'' +
                    ", secretKey='" + secretKey + '\'' +
                    '}';
        }
    }
}
