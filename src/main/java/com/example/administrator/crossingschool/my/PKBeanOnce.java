/*
 * Holder for a win string, red and blue team values, and each side's right and sum counts.
 */
package com.example.administrator.crossingschool.my;

public class PKBeanOnce {
    private String win;
    private int redTeam;
    private int blueTeam;
    private int redRight;
    private int redSum;
    private int blueRight;
    private int blueSum;
    public String getWin() { return win; }
    public int getRedTeam() { return redTeam; }
    public int getBlueTeam() { return blueTeam; }
    public int getRedRight() { return redRight; }
    public int getRedSum() { return redSum; }
    public int getBlueRight() { return blueRight; }
    public int getBlueSum() { return blueSum; }
}
