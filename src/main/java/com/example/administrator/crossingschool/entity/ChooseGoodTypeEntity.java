/*
 * Product option response: an entity listing store labels, each with a name, an id and a list of
 * specs that carry a name, id and count. Labels and specs both have a mutable tag flag. These are
 * the only setters in the file, so selection state can be kept on the parsed objects themselves.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class ChooseGoodTypeEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private List<StoreLabelListBean> storeLabelList;
        public List<StoreLabelListBean> getStoreLabelList() { return storeLabelList; }
        public static class StoreLabelListBean {
            /**
             * tag starts false unless the JSON supplies it, and setTag changes it without touching
             * the specs below.
             */
            private boolean tag;
            private String labelName;
            private int labelId;
            private List<SpecsListBean> specsList;
            public boolean isTag() { return tag; }
            public void setTag(boolean tag) { this.tag = tag; }
            public String getLabelName() { return labelName; }
            public int getLabelId() { return labelId; }
            public List<SpecsListBean> getSpecsList() { return specsList; }
            public static class SpecsListBean {
                private boolean tag;
                /**
                 * specNum is an int and reads as 0 when absent.
                 */
                private int specNum;
                private int id;
                private String specName;
                public boolean isTag() { return tag; }
                public void setTag(boolean tag) { this.tag = tag; }
                public int getSpecNum() { return specNum; }
                public int getId() { return id; }
                public String getSpecName() { return specName; }
            }
        }
    }
}
