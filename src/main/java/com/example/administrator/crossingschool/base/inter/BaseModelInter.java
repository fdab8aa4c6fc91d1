package com.example.administrator.crossingschool.base.inter;

/**
 * Model 层的标记接口
 */
public interface BaseModelInter {
}
