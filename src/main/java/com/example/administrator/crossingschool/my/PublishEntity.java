/*
 * Parsed response of PublishedApi: success and message plus an entity holding signin and
 * classCampPK ints and a list of question entries, each with a single int.
 */
package com.example.administrator.crossingschool.my;

import java.util.List;

public class PublishEntity {
    private Boolean success;
    private String message;
    private Sign entity;
    public Sign getEntity() { return entity; }
    public static class Sign {
        private int signin;
        private int classCampPK;
        private List<EntityBean> questions;
        public int getSignin() { return signin; }
        public int getClassCampPK() { return classCampPK; }
        public List<EntityBean> getQuestions() { return questions; }
        public static class EntityBean {
            private int question;
            public int getQuestion() { return question; }
        }
    }
}
