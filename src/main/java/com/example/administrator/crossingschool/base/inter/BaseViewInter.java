package com.example.administrator.crossingschool.base.inter;

/**
 * View 层的标记接口
 */
public interface BaseViewInter {
}
