/*
 * Weekly-card task group inside TaskDayEntity's data: an id plus items that each carry a name,
 * string value and minimum, and an int status, all read through getters only.
 */
package com.example.administrator.crossingschool.weex.Entity;

import java.util.List;

public class WeeklyCardBean {
    private String id;
    private List<MemberItemJsonListBean> memberItemJsonList;
    public String getId() { return id; }
    public List<MemberItemJsonListBean> getMemberItemJsonList() { return memberItemJsonList; }
    public static class MemberItemJsonListBean {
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
