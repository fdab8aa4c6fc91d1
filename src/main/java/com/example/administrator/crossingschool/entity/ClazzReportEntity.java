/*
 * Class report response: success, a message and an entity whose report holds a class name, the
 * actual class size as an int, and a list of info rows.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class ClazzReportEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private ReportBean report;
        public ReportBean getReport() { return report; }
        public static class ReportBean {
            private List<InfoListBean> infoList;
            private String className;
            private int classSizeReality;
            public List<InfoListBean> getInfoList() { return infoList; }
            public String getClassName() { return className; }
            public int getClassSizeReality() { return classSizeReality; }
            /**
             * One report row: complete and sign are ints that read as 0 when absent, while the
             * right and total counts, accuracy and time arrive as strings.
             */
            public static class InfoListBean {
                private int complete;
                private int sign;
                /**
                 * rightNum and totalNum are strings, so any ratio needs parsing first; for example
                 * "18" and "20" give 18 / 20 = 0.9 after Integer.parseInt and a double division.
                 */
                private String rightNum;
                private String totalNum;
                private String accuracy;
                private String time;
                public int getComplete() { return complete; }
                public int getSign() { return sign; }
                public String getRightNum() { return rightNum; }
                public String getTotalNum() { return totalNum; }
                public String getAccuracy() { return accuracy; }
                public String getTime() { return time; }
            }
        }
    }
}
