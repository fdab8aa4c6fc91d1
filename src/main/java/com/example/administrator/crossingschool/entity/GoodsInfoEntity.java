/*
 * Holds a product detail reply: the course, the user's address list with the default address id,
 * the cart count, and residueCredit as a string.
 */
package com.example.administrator.crossingschool.entity;

import com.example.administrator.crossingschool.entity.extract.CourseBean;
import com.example.administrator.crossingschool.entity.extract.UserAddressBean;
import java.util.List;

public class GoodsInfoEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private CourseBean course;
        private List<UserAddressBean> userAddressList;
        /**
         * defaultUserAddressId and shopCarNumber read 0 when absent, so a 0 default id looks the
         * same as a missing one.
         */
        private int defaultUserAddressId;
        private int shopCarNumber;
        private String residueCredit;
        public CourseBean getCourse() { return course; }
        public List<UserAddressBean> getUserAddressList() { return userAddressList; }
        public int getDefaultUserAddressId() { return defaultUserAddressId; }
        public int getShopCarNumber() { return shopCarNumber; }
        public String getResidueCredit() { return residueCredit; }
    }
}
