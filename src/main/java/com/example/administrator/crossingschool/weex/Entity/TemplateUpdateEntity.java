/*
 * Holds a reply envelope of errorCode, message, an oK flag and a ZipBean payload. The payload
 * carries course and kpointId ids, node times, durations, live begin and end times, level,
 * ossDonePath, resourceId, version, a begin-study flag and appId, secretId and secretKey strings.
 * Every member is a plain getter or setter with no checks or conversion. ZeGoTutoringEntity
 * repeats this shape with a boxed oK and extra stream, room and levelId fields.
 */
package com.example.administrator.crossingschool.weex.Entity;

public class TemplateUpdateEntity {

    /**
     * errorCode is text, so compare it with equals rather than as a number.
     */
    private String errorCode;
    private String message;
    /**
     * A primitive boolean reads false when it is never set, so a reply that lacks oK looks the
     * same as one reporting false.
     */
    private boolean oK;
    private ZipBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isoK() {
        return oK;
    }

    public void setoK(boolean oK) {
        this.oK = oK;
    }

    public ZipBean getData() {
        return data;
    }

    public void setData(ZipBean data) {
        this.data = data;
    }

    /**
     * errorCode is printed without quotes although it is a String, and data is expanded through
     * ZipBean.toString.
     */
    @Override
    public String toString() {
        return "TemplateUpdateEntity{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", oK=" + oK +
                ", data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so constructing it directly with new needs a TemplateUpdateEntity
     * instance.
     */
    public class ZipBean{

        private int courseId;
        /**
         * Node times and durations are ints that default to 0; the code fixes no unit for them.
         */
        private int currentDuration;
        private int currentNodeTime;
        private int kpointId;
        /**
         * level is a String here, while ZeGoTutoringBean keeps it as an Object.
         */
        private String level;
        /**
         * Live begin and end times stay as strings; nothing here parses them or checks their
         * format.
         */
        private String liveBeginTime;
        private String liveEndTime;
        private int nextDuration;
        private int nextNodeTime;
        /**
         * ossDonePath, resourceId and version are stored exactly as given.
         */
        private String ossDonePath;
        private String resourceId;
        private String version;
        /**
         * beginStudyTimeFlag is 0 until set; no meaning for its values is defined in this class.
         */
        private int beginStudyTimeFlag;
        private String appId;
        private String secretId;
        private String secretKey;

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

        public int getBeginStudyTimeFlag() {
            return beginStudyTimeFlag;
        }

        public void setBeginStudyTimeFlag(int beginStudyTimeFlag) {
            this.beginStudyTimeFlag = beginStudyTimeFlag;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getCurrentDuration() {
            return currentDuration;
        }

        public void setCurrentDuration(int currentDuration) {
            this.currentDuration = currentDuration;
        }

        public int getCurrentNodeTime() {
            return currentNodeTime;
        }

        public void setCurrentNodeTime(int currentNodeTime) {
            this.currentNodeTime = currentNodeTime;
        }

        public int getKpointId() {
            return kpointId;
        }

        public void setKpointId(int kpointId) {
            this.kpointId = kpointId;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLiveBeginTime() {
            return liveBeginTime;
        }

        public void setLiveBeginTime(String liveBeginTime) {
            this.liveBeginTime = liveBeginTime;
        }

        public String getLiveEndTime() {
            return liveEndTime;
        }

        public void setLiveEndTime(String liveEndTime) {
            this.liveEndTime = liveEndTime;
        }

        public int getNextDuration() {
            return nextDuration;
        }

        public void setNextDuration(int nextDuration) {
            this.nextDuration = nextDuration;
        }

        public int getNextNodeTime() {
            return nextNodeTime;
        }

        public void setNextNodeTime(int nextNodeTime) {
            this.nextNodeTime = nextNodeTime;
        }

        public String getOssDonePath() {
            return ossDonePath;
        }

        public void setOssDonePath(String ossDonePath) {
            this.ossDonePath = ossDonePath;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Lists every field in declaration order and quotes the String ones, so null values print
         * as 'null'.
         */
        @Override
        public String toString() {
            return "ZipBean{" +
                    "courseId=" + courseId +
                    ", currentDuration=" + currentDuration +
                    ", currentNodeTime=" + currentNodeTime +
                    ", kpointId=" + kpointId +
                    ", level='" + level + '\'' +
                    ", liveBeginTime='" + liveBeginTime + '\'' +
                    ", liveEndTime='" + liveEndTime + '\'' +
                    ", nextDuration=" + nextDuration +
                    ", nextNodeTime=" + nextNodeTime +
                    ", ossDonePath='" + ossDonePath + '\'' +
                    ", resourceId='" + resourceId + '\'' +
                    ", version='" + version + '\'' +
                    ", beginStudyTimeFlag=" + beginStudyTimeFlag +
                    ", appId='" + appId + '\'' +
                    ", secretId='" + secretId + '\'' +
                    ", secretKey='" + secretKey + '\'' +
                    '}';
        }
    }
}
