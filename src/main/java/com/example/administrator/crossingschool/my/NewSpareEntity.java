/*
 * Parsed response of SpareApi's schedule request: a success flag, a message, and an entity with
 * current and begin time strings plus a map of per-topic timing records.
 */
package com.example.administrator.crossingschool.my;

import java.util.Map;

public class NewSpareEntity {
    private Boolean success;
    private String message;
    private EntityBean entity;
    public Boolean getSuccess() { return success; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private String currentTime;
        private String beginTime;
        /**
         * Map keys are strings from the response; each value carries id, type, right answer, item
         * count and seconds.
         */
        private Map<String,myroomTopicTime> roomTopicTime;
        public String getCurrentTime() { return currentTime; }
        public String getBeginTime() { return beginTime; }
        public Map<String,myroomTopicTime> getRoomTopicTime() { return roomTopicTime; }
    }
    public static class myroomTopicTime {
        private String type;
        private String rightAnswer;
        private int id;
        private int itemCount;
        private int seconds;
        public String getType() { return type; }
        public String getRightAnswer() { return rightAnswer; }
        public int getId() { return id; }
        public int getItemCount() { return itemCount; }
        public int getSeconds() { return seconds; }
    }
}
