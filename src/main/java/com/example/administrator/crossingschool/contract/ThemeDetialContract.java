/*
 * Model contract with one call that loads theme detail by theme id, a time value and a position
 * string, delivering the result to an Observer.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.entity.ThemeDetialEntity;

import rx.Observer;

public interface ThemeDetialContract {
    interface ThemeDetialModelInter extends BaseModelInter {
        void getThemeDetial(int themeId, int time, String position, Observer<ThemeDetialEntity> observer);
    }
}
