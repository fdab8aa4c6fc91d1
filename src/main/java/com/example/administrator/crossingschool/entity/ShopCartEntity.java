/*
 * Carries one response with the cart lines, the user's saved addresses and the id of the default
 * address. The cart and address types are the shared mutable beans in the extract package.
 */
package com.example.administrator.crossingschool.entity;

import com.example.administrator.crossingschool.entity.extract.ShopCartBean;
import com.example.administrator.crossingschool.entity.extract.UserAddressBean;
import java.util.List;

public class ShopCartEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private List<ShopCartBean> shopCartList;
        private List<UserAddressBean> userAddressList;
        /**
         * The default address id is an int, so it reads 0 when the response leaves it out.
         */
        private int defaultUserAddressId;
        public List<ShopCartBean> getShopCartList() { return shopCartList; }
        public List<UserAddressBean> getUserAddressList() { return userAddressList; }
        public int getDefaultUserAddressId() { return defaultUserAddressId; }
    }
}
