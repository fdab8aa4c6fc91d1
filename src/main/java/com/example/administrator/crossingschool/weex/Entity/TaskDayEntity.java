/*
 * Reply model of app/task/list (TaskAPI): one data object holding three task groups, daily, weekly
 * and weekly-card, each with an id and a list of items. Items carry a name, value and minimum as
 * strings plus an int status; every field has a getter and no setter.
 */
package com.example.administrator.crossingschool.weex.Entity;

import java.util.List;

public class TaskDayEntity {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        /**
         * The weekly-card group uses the top-level WeeklyCardBean, whose items have the same four
         * fields.
         */
        private WeeklyCardBean weeklyCard;
        private DailyBean daily;
        private WeeklyBean weekly;
        public WeeklyCardBean getWeeklyCard() { return weeklyCard; }
        public DailyBean getDaily() { return daily; }
        public WeeklyBean getWeekly() { return weekly; }
        public static class DailyBean {
            private String id;
            /**
             * A group or list that was never filled stays null, so check before iterating.
             */
            private List<DailyItemJsonsBean> dailyItemJsons;
            public String getId() { return id; }
            public List<DailyItemJsonsBean> getDailyItemJsons() { return dailyItemJsons; }
            public static class DailyItemJsonsBean {
                private String name;
                private String value;
                private String minimum;
                /**
                 * status is an int while value and minimum are strings, so numeric comparisons
                 * need parsing first.
                 */
                private int status;
                public String getName() { return name; }
                public String getValue() { return value; }
                public String getMinimum() { return minimum; }
                public int getStatus() { return status; }
            }
        }
        public static class WeeklyBean {
            private String id;
            private List<WeeklyItemJsonListBean> weeklyItemJsonList;
            public String getId() { return id; }
            public List<WeeklyItemJsonListBean> getWeeklyItemJsonList() { return weeklyItemJsonList; }
            public static class WeeklyItemJsonListBean {
                private String name;
                private String value;
                private String minimum;
                private int status;
                public String getName() { return name; }
                public String getValue() { return value; }
                public String getMinimum() { return minimum; }
                public int getStatus() { return status; }
            }
        }
    }
}
