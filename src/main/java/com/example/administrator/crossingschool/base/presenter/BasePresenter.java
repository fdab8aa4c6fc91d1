/*
 * Abstract presenter base that holds one view and one model; the view comes in through the
 * constructor and the subclass supplies the model.
 */
package com.example.administrator.crossingschool.base.presenter;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;

/**
 * Presenter基类，持有View与Model
 * M代表Model类型  V代表View类型
 */
public abstract class BasePresenter<V extends BaseViewInter,M extends BaseModelInter> {
    protected V mView;//接口的引用  Activity Fragment 引用对应的接口 绑定到Presenter
    protected M mModel;//接口的引用；
    public BasePresenter(V view){
        mView = view;
        // initModel runs inside this superclass constructor, so subclass field initializers have
        // not run yet, although mView is already set and can be read.
        mModel = initModel();//获取model
    }

    protected abstract M initModel();
    protected abstract void onResume();


}
