/*
 * Carries a response returning the id assigned to a newly added user address.
 */
package com.example.administrator.crossingschool.entity;

public class addUserAddressEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private int userAddressId;
        /**
         * Returns 0 when the response lacks the id.
         */
        public int getUserAddressId() { return userAddressId; }
    }
}
