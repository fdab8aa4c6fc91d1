/*
 * Parses a reply whose entity is a list of credit cards, each with cardPrice and credit as strings
 * and an int id.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;
import java.io.Serializable;

public class CreditCardListEntity {
    private boolean success;
    private String message;
    /**
     * The entity is a list here, not a single bean, and it is null if the reply has no entity.
     */
    private List<EntityBean> entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }
    public static class EntityBean implements Serializable {
        private String cardPrice;
        private String credit;
        private int id;
        public String getCardPrice() { return cardPrice; }
        public String getCredit() { return credit; }
        public int getId() { return id; }
    }
}
