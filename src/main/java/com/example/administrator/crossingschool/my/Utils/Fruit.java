/*
 * Holds one question's result: its number, whether it was answered correctly and its score as
 * text, each with a plain getter and setter.
 */
package com.example.administrator.crossingschool.my.Utils;

public class Fruit {
    private int TitleNumber;               //编号
    /**
     * A Boolean, so it can be null as well as true or false; callers that unbox it need it set.
     */
    private Boolean RightOrWrong;          //对或错
    private String Fraction;               //每题的分数

    public Fruit(int TitleNumber, Boolean RightOrWrong, String Fraction) {
        this.TitleNumber = TitleNumber;
        this.RightOrWrong = RightOrWrong;
        this.Fraction = Fraction;
    }

    public int getTitleNumber() {
        return TitleNumber;
    }

    public void setTitleNumber(int titleNumber) {
        TitleNumber = titleNumber;
    }

    public Boolean getRightOrWrong() {
        return RightOrWrong;
    }

    public void setRightOrWrong(Boolean rightOrWrong) {
        RightOrWrong = rightOrWrong;
    }

    public String getFraction() {
        return Fraction;
    }

    public void setFraction(String fraction) {
        Fraction = fraction;
    }
}
