/*
 * Add-to-cart response giving success, a message and an entity with the cart count and a
 * ShopCartBean of shop info.
 */
package com.example.administrator.crossingschool.entity;

import com.example.administrator.crossingschool.entity.extract.ShopCartBean;

public class AddCardEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        /**
         * shopcarNumber is a primitive int, so it reads as 0 when absent.
         */
        private int shopcarNumber;
        private ShopCartBean shopInfo;
        public int getShopcarNumber() { return shopcarNumber; }
        public ShopCartBean getShopInfo() { return shopInfo; }
    }
}
