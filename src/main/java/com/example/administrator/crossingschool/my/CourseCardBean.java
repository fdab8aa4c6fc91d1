/*
 * Holds a response envelope: a success flag, a message and one nested payload, plus the static
 * nested types that payload is built from. These are a finished-course record, question answers, a
 * sign-in record, questions with their options, per-user question totals and a user. Every type is
 * a plain mutable holder with getters and setters and no validation, so any field may be null or
 * zero until set. The only behaviour beyond plain access is getDigestUrl, which turns an empty
 * string into null, and the toString methods, which render fields as text, arrays through
 * Arrays.toString.
 */
package com.example.administrator.crossingschool.my;

import java.util.Arrays;

/**
 * The success flag and message describe the outcome, and entity carries the payload. Nothing here
 * ties them together, so a reader must check each one itself, including entity being null.
 */
public class CourseCardBean {


    /**
     * Boxed Boolean, so it stays null until set.
     */
    private Boolean success;
    private String message;
    private myBaseEntity entity;

    /**
     * Unboxing a null result, for example with if (getSuccess()), throws a NullPointerException;
     * Boolean.TRUE.equals(getSuccess()) gives false instead.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public myBaseEntity getEntity() {
        return entity;
    }

    public void setEntity(myBaseEntity entity) {
        this.entity = entity;
    }

    /**
     * Payload type whose fields point at the other nested types, so one instance links a
     * finished-course record, a sign-in record, the answer and question arrays, question totals
     * and a user, next to plain values such as credits and URLs.
     */
    public static class myBaseEntity{
        private finishCourseEntity finishCourse;
        /**
         * A primitive int reads 0 both when set to 0 and when never set, so the two cases look the
         * same to a reader.
         */
        private int totalCredits;
        private  String courseLogo;
        /**
         * The getter and setter hand out and store this same array reference with no copy, so
         * changes made through the returned array show up in this object.
         */
        private mquestionAnswers[] questionAnswers;
        private  String digestUrl;
        /**
         * The field and its type share the name signIn; the accessors write the type as
         * CourseCardBean.signIn, which is the same nested class.
         */
        private signIn signIn;
        private questionsEntity[] questions;
        private questionUserInfoEntity questionUserInfo;
        private String mp3Url;
        private User user;
        /**
         * Primitive int, so it defaults to 0; no range is checked on set.
         */
        private int classtype;

        public int getClasstype() {
            return classtype;
        }

        public void setClasstype(int classtype) {
            this.classtype = classtype;
        }

        public CourseCardBean.finishCourseEntity getFinishCourse() {
            return finishCourse;
        }

        public void setFinishCourse(CourseCardBean.finishCourseEntity finishCourse) {
            this.finishCourse = finishCourse;
        }

        public int getTotalCredits() {
            return totalCredits;
        }

        public void setTotalCredits(int totalCredits) {
            this.totalCredits = totalCredits;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public void setCourseLogo(String courseLogo) {
            this.courseLogo = courseLogo;
        }

        public mquestionAnswers[] getQuestionAnswers() {
            return questionAnswers;
        }

        public void setQuestionAnswers(mquestionAnswers[] questionAnswers) {
            this.questionAnswers = questionAnswers;
        }

        /**
         * Maps an empty string to null so a caller needs only a null check. Any other value, even
         * whitespace, is returned as stored: "" gives null, while " " gives " ". Calling equals on
         * the literal means a null field compares as false without a NullPointerException and is
         * then returned as null.
         */
        public String getDigestUrl() {
            if ("".equals(digestUrl)){
                return null;
            }
            return digestUrl;

        }

        /**
         * Stores the value as given, so an empty string is kept here and only hidden when read
         * through getDigestUrl.
         */
        public void setDigestUrl(String digestUrl) {
            this.digestUrl = digestUrl;
        }


        public CourseCardBean.signIn getSignIn() {
            return signIn;
        }

        public void setSignIn(CourseCardBean.signIn signIn) {
            this.signIn = signIn;
        }

        public questionsEntity[] getQuestions() {
            return questions;
        }

        public void setQuestions(questionsEntity[] questions) {
            this.questions = questions;
        }

        /**
         * Returns the stored reference, which is null unless it was set.
         */
        public CourseCardBean.questionUserInfoEntity getQuestionUserInfo() {
            return questionUserInfo;
        }

        public void setQuestionUserInfo(CourseCardBean.questionUserInfoEntity questionUserInfo) {
            this.questionUserInfo = questionUserInfo;
        }

        public String getMp3Url() {
            return mp3Url;
        }

        public void setMp3Url(String mp3Url) {
            this.mp3Url = mp3Url;
        }

        /**
         * Returns the stored User reference as is, null if never set.
         */
        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        /**
         * Prints the raw digestUrl field, so an empty value shows as '' here although the getter
         * returns null. Nested objects print through their own toString, and null references and
         * null arrays print as null.
         */
        @Override
        public String toString() {
            return "myBaseEntity{" +
                    "finishCourse=" + finishCourse +
                    ", totalCredits=" + totalCredits +
                    ", courseLogo='" + courseLogo + '\'' +
                    ", questionAnswers=" + Arrays.toString(questionAnswers) +
                    ", digestUrl='" + digestUrl + '\'' +
                    ", signIn=" + signIn +
                    ", questions=" + Arrays.toString(questions) +
                    ", questionUserInfo=" + questionUserInfo +
                    ", mp3Url='" + mp3Url + '\'' +
                    ", user=" + user +
                    ", classtype=" + classtype +
                    '}';
        }
    }

    /**
     * Finished-course record with two int durations and a boxed success flag.
     */
    public static class finishCourseEntity{
        private int courseDuration;
        private int duration;
        /**
         * Boxed, so it is null until set; compare with Boolean.TRUE.equals to avoid unboxing a
         * null.
         */
        private Boolean succeed;

        public int getCourseDuration() {
            return courseDuration;
        }

        public void setCourseDuration(int courseDuration) {
            this.courseDuration = courseDuration;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public Boolean getSucceed() {
            return succeed;
        }

        public void setSucceed(Boolean succeed) {
            this.succeed = succeed;
        }
        /**
         * Lists only duration and succeed, so courseDuration does not appear in this text even
         * when it is set.
         */
        @Override
        public String toString() {
            return "finishCourse{" +
                    "duration=" + duration +
                    ", succeed=" + succeed +
                    '}';
        }
    }

    /**
     * One answer record. Every id is an int defaulting to 0, and creationTime and isCorrect are
     * kept as strings, so no date parsing or boolean conversion happens here.
     */
    public static class mquestionAnswers{
        private String answer;
        private int bankId;
        private String creationTime;
        private int id;
        /**
         * A String, not a boolean, so a caller has to compare its text itself; null and other text
         * are stored unchanged.
         */
        private String isCorrect;
        private int kpointId;
        private int teacherId;
        private int userId;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getBankId() {
            return bankId;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsCorrect() {
            return isCorrect;
        }

        public void setIsCorrect(String isCorrect) {
            this.isCorrect = isCorrect;
        }

        public int getKpointId() {
            return kpointId;
        }

        public void setKpointId(int kpointId) {
            this.kpointId = kpointId;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Quotes the string fields and leaves the ints bare, so a null string prints as 'null'
         * inside quotes.
         */
        @Override
        public String toString() {
            return "mquestionAnswers{" +
                    "answer='" + answer + '\'' +
                    ", bankId=" + bankId +
                    ", creationTime='" + creationTime + '\'' +
                    ", id=" + id +
                    ", isCorrect='" + isCorrect + '\'' +
                    ", kpointId=" + kpointId +
                    ", teacherId=" + teacherId +
                    ", userId=" + userId +
                    '}';
        }
    }

    /**
     * Sign-in record: a boxed success flag that may be null, an int count that defaults to 0 and a
     * timestamp kept as text.
     */
    public static class signIn{
        private Boolean succeed;
        private int continuousNumber;
        /**
         * Kept as a String with no parsing, so its format is whatever was stored.
         */
        private String timestamp;

        public Boolean getSucceed() {
            return succeed;
        }

        public void setSucceed(Boolean succeed) {
            this.succeed = succeed;
        }

        public int getContinuousNumber() {
            return continuousNumber;
        }

        public void setContinuousNumber(int continuousNumber) {
            this.continuousNumber = continuousNumber;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public String toString() {
            return "signIn{" +
                    "succeed=" + succeed +
                    ", continuousNumber=" + continuousNumber +
                    ", timestamp='" + timestamp + '\'' +
                    '}';
        }
    }

    /**
     * One option of a question, with int ids and string fields for time, media and sort order.
     */
    public static class optionsEntity{
        private int bankId;
        private String finallyTime;
        private String mediaResource;
        private int optionId;
        /**
         * Sort order stored as text, so comparing "10" and "9" as strings orders "10" first.
         */
        private String sort;

        public int getBankId() {
            return bankId;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public String getFinallyTime() {
            return finallyTime;
        }

        public void setFinallyTime(String finallyTime) {
            this.finallyTime = finallyTime;
        }

        public String getMediaResource() {
            return mediaResource;
        }

        public void setMediaResource(String mediaResource) {
            this.mediaResource = mediaResource;
        }

        public int getOptionId() {
            return optionId;
        }

        public void setOptionId(int optionId) {
            this.optionId = optionId;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        /**
         * Quotes the string fields and prints the ints bare.
         */
        @Override
        public String toString() {
            return "optionsEntity{" +
                    "bankId=" + bankId +
                    ", finallyTime='" + finallyTime + '\'' +
                    ", mediaResource='" + mediaResource + '\'' +
                    ", optionId=" + optionId +
                    ", sort='" + sort + '\'' +
                    '}';
        }
    }

    /**
     * One question, with its answer options nested as an optionsEntity array and every other field
     * stored as text or int with no checks.
     */
    public static class questionsEntity{
        private int affiliation;
        private String affiliationShow;
        private String affiliationType;
        private String anotherName;
        private String answer;
        private String backgroundImage;
        private String choiceMediaResource;
        private String choiceSort;
        private String creationTime;
        private int id;
        private String mediaResource;
        /**
         * The option array is stored and returned by reference with no copy; toString renders it
         * through Arrays.toString, which calls optionsEntity.toString for each element.
         */
        private optionsEntity[] options;
        private String sort;
        /**
         * Stored as given; an empty title is not turned into null here, unlike digestUrl in
         * myBaseEntity.
         */
        private String title;
        private String type;
        private String typeShow;

        public int getAffiliation() {
            return affiliation;
        }

        public void setAffiliation(int affiliation) {
            this.affiliation = affiliation;
        }

        public String getAffiliationShow() {
            return affiliationShow;
        }

        public void setAffiliationShow(String affiliationShow) {
            this.affiliationShow = affiliationShow;
        }

        public String getAffiliationType() {
            return affiliationType;
        }

        public void setAffiliationType(String affiliationType) {
            this.affiliationType = affiliationType;
        }

        public String getAnotherName() {
            return anotherName;
        }

        public void setAnotherName(String anotherName) {
            this.anotherName = anotherName;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public String getChoiceMediaResource() {
            return choiceMediaResource;
        }

        public void setChoiceMediaResource(String choiceMediaResource) {
            this.choiceMediaResource = choiceMediaResource;
        }

        public String getChoiceSort() {
            return choiceSort;
        }

        public void setChoiceSort(String choiceSort) {
            this.choiceSort = choiceSort;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMediaResource() {
            return mediaResource;
        }

        public void setMediaResource(String mediaResource) {
            this.mediaResource = mediaResource;
        }

        public optionsEntity[] getOptions() {
            return options;
        }

        public void setOptions(optionsEntity[] options) {
            this.options = options;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeShow() {
            return typeShow;
        }

        public void setTypeShow(String typeShow) {
            this.typeShow = typeShow;
        }
        /**
         * Quotes every string field, prints id and affiliation bare and expands the options array
         * element by element.
         */
        @Override
        public String toString() {
            return "questionsEntity{" +
                    "affiliation=" + affiliation +
                    ", affiliationShow='" + affiliationShow + '\'' +
                    ", affiliationType='" + affiliationType + '\'' +
                    ", anotherName='" + anotherName + '\'' +
                    ", answer='" + answer + '\'' +
                    ", backgroundImage='" + backgroundImage + '\'' +
                    ", choiceMediaResource='" + choiceMediaResource + '\'' +
                    ", choiceSort='" + choiceSort + '\'' +
                    ", creationTime='" + creationTime + '\'' +
                    ", id=" + id +
                    ", mediaResource='" + mediaResource + '\'' +
                    ", options=" + Arrays.toString(options) +
                    ", sort='" + sort + '\'' +
                    ", title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    ", typeShow='" + typeShow + '\'' +
                    '}';
        }
    }

    /**
     * Per-user totals in which correct and sum are ints but accuracy is a String. accuracy is
     * never computed from the other two here, so setting correct to 3 and sum to 4 leaves accuracy
     * at whatever was last set, or null.
     */
    public static class questionUserInfoEntity{
        private int  correct;
        /**
         * Kept as text, so any percentage or fraction format comes from whoever sets it.
         */
        private String accuracy;
        private int sum;

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        /**
         * Prints accuracy quoted and the two counts bare.
         */
        @Override
        public String toString() {
            return "questionUserInfoEntity{" +
                    "correct=" + correct +
                    ", accuracy='" + accuracy + '\'' +
                    ", sum=" + sum +
                    '}';
        }
    }
    /**
     * User record with an int userId defaulting to 0 and string fields for names, a value named
     * faction and an image reference.
     */
    public static class User {

        private String showName;
        private String faction;
        private String userName;
        private int userId;
        private String picImg;

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getFaction() {
            return faction;
        }

        public void setFaction(String faction) {
            this.faction = faction;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getPicImg() {
            return picImg;
        }

        public void setPicImg(String picImg) {
            this.picImg = picImg;
        }

        /**
         * Quotes the string fields and prints userId bare.
         */
        @Override
        public String toString() {
            return "User{" +
                    "showName='" + showName + '\'' +
                    ", faction='" + faction + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userId=" + userId +
                    ", picImg='" + picImg + '\'' +
                    '}';
        }
    }

}
