/*
 * Supplies a three-level picker: each entry's name is its picker text, and it holds a list of
 * CityBean, each with a name and a list of area strings.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class JsonBean implements com.bigkoo.pickerview.model.IPickerViewData {
    private String name;
    private List<CityBean> city;
    public List<CityBean> getCityList() { return city; }
    @Override public String getPickerViewText() { return name; }
    public static class CityBean {
        private String name;
        private List<String> area;
        public String getName() { return name; }
        public List<String> getArea() { return area; }
    }
}
