/*
 * Holds a teacher profile: a picture path, a name, an introduction, and URLs for an intro video,
 * its cover image and an audio clip.
 */
package com.example.administrator.crossingschool.entity;

public class TeacherEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private String picPath;
        private String teacherName;
        private String introduce;
        /**
         * The media URLs are independent Strings, and any of them may be null when the teacher has
         * no such media.
         */
        private String videoUrl;
        private String videoImgUrl;
        private String audioUrl;
        public String getPicPath() { return picPath; }
        public String getTeacherName() { return teacherName; }
        public String getIntroduce() { return introduce; }
        public String getVideoUrl() { return videoUrl; }
        public String getVideoImgUrl() { return videoImgUrl; }
        public String getAudioUrl() { return audioUrl; }
    }
}
