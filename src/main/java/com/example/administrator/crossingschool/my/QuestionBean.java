/*
 * Mutable question record: answer, id, option count, seconds and type have setters, while scene
 * and node have only getters, so nothing in this class changes them after creation.
 */
package com.example.administrator.crossingschool.my;

public class QuestionBean {
    private String answer;
    private String scene;
    private int node;
    private int id;
    private int optionCount;
    private int seconds;
    private String type;
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public String getScene() { return scene; }
    public int getNode() { return node; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getOptionCount() { return optionCount; }
    public void setOptionCount(int optionCount) { this.optionCount = optionCount; }
    public int getSeconds() { return seconds; }
    public void setSeconds(int seconds) { this.seconds = seconds; }
    public void setType(String type) { this.type = type; }
}
