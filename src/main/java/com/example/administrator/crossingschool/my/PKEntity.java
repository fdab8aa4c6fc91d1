/*
 * Wraps a data object carrying red and blue team ints.
 */
package com.example.administrator.crossingschool.my;

public class PKEntity {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private int redTeam;
        private int blueTeam;
        public int getRedTeam() { return redTeam; }
        public int getBlueTeam() { return blueTeam; }
    }
}
