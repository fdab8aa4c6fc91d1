/*
 * Describes a mutable postal address: recipient name, phone, detail, postcode, province, city and
 * area names, user id, address id and a check flag.
 */
package com.example.administrator.crossingschool.entity.extract;

import java.io.Serializable;

/**
 * Serializable, so an address can be passed whole through Java serialization.
 */
public class UserAddressBean implements Serializable {
    private String name;
    private String tel;
    private String detail;
    private String postcode;
    /**
     * The province field and its accessors use the spelling proviceName. Renaming any of them
     * changes the serialized field name.
     */
    private String proviceName;
    private String cityName;
    private String areaName;
    private int userId;
    private int id;
    /**
     * check defaults to false. It is a local selection flag set through setCheck.
     */
    private boolean check;
    /**
     * userId can only be written here, since no getter is declared.
     */
    public void setUserId(int userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }
    public String getPostcode() { return postcode; }
    public void setPostcode(String postcode) { this.postcode = postcode; }
    public String getProviceName() { return proviceName; }
    public void setProviceName(String proviceName) { this.proviceName = proviceName; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getAreaName() { return areaName; }
    public void setAreaName(String areaName) { this.areaName = areaName; }
    /**
     * id is an int and reads 0 for an address that has not been assigned one.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
