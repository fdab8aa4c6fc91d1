/*
 * Holds a page of ranked feeds plus the current user's own entry.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class FeedsRankingEntity {
    public FeedsUserEntity selfInfo;
    public List<FeedsEntity> rankings;
    public PageEntity page;
}
