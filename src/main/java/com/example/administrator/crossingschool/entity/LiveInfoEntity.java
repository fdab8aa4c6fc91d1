/*
 * Describes one live lesson: its kpointId, the sign-in window and sign-in status, and a course
 * intro with teacher details and media links.
 */
package com.example.administrator.crossingschool.entity;

public class LiveInfoEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private String kpointId;
        private CourseIntroBean courseIntro;
        /**
         * signCountDown is the only long field and reads 0 when absent, while signInBeginTime and
         * signInEndTime stay as unparsed strings.
         */
        private long signCountDown;
        private String signInBeginTime;
        private String signInEndTime;
        /**
         * isSign is a string, not a boolean, so it is compared as text and is null when the reply
         * leaves it out.
         */
        private String isSign;
        public String getKpointId() { return kpointId; }
        public CourseIntroBean getCourseIntro() { return courseIntro; }
        public long getSignCountDown() { return signCountDown; }
        public String getSignInBeginTime() { return signInBeginTime; }
        public String getSignInEndTime() { return signInEndTime; }
        public String getIsSign() { return isSign; }
        /**
         * Holds course and teacher text plus the audio, video and video-image URLs. Any of these
         * can be null when the reply leaves it out, so check media fields before use.
         */
        public static class CourseIntroBean {
            private String courseName;
            private String logo;
            private String picPath;
            private String teacherName;
            private String teacherId;
            private String courseIntro;
            private String teacherIntro;
            private String audioUrl;
            private String videoUrl;
            private String videoImgUrl;
            public String getCourseName() { return courseName; }
            public String getLogo() { return logo; }
            public String getPicPath() { return picPath; }
            public String getTeacherName() { return teacherName; }
            public String getTeacherId() { return teacherId; }
            public String getCourseIntro() { return courseIntro; }
            public String getTeacherIntro() { return teacherIntro; }
            public String getAudioUrl() { return audioUrl; }
            public String getVideoUrl() { return videoUrl; }
            public String getVideoImgUrl() { return videoImgUrl; }
        }
    }
}
