/*
 * Drives the class screen: it reads the signed-in user's id, class id and member flag from SPUtil,
 * loads the class grades summary, joins a class by code and pages through classmates. initView
 * must run first, because every request uses the userId and ukMember it stores; before that call
 * userId is 0 and ukMember is null. A successful join reloads the grades summary. The classmate
 * list keeps its paging state in currentPage and totalPageSize across calls.
 */
package com.example.administrator.crossingschool.presenter;

import android.util.Log;
import android.widget.Toast;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.ClazzGradesInfoEntity;
import com.example.administrator.crossingschool.entity.ClazzmatesEntity;
import com.example.administrator.crossingschool.entity.IntoClassByCodeEntity;
import com.example.administrator.crossingschool.model.ClazzModel;
import com.example.administrator.crossingschool.ui.fragment.FragmentClazz;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;

public class ClazzPresenter extends BasePresenter<FragmentClazz, ClazzModel> {
    private int userId;
    private int classId;
    private String ukMember;
    /**
     * Last classmate page requested. It starts at 0 because getUserListInfo increments before
     * requesting, so the first request asks for page 1.
     */
    private int currentPage=0;
    private int pageSize=10;
    /**
     * Page count from the last successful classmate response. A value of 0 means no response yet,
     * which lets the first request through without a bound check.
     */
    private int totalPageSize=0;
    public ClazzPresenter(FragmentClazz mView) {
        super(mView);
    }

    @Override
    protected ClazzModel initModel() {
        return new ClazzModel();
    }

    public void initView() {
        // Defaults apply when nothing is stored: 0 for the user and class ids, and "no" for the
        // member flag.
        userId= SPUtil.getIntExtra(mView.getContext(),"user_id",0);
        ukMember= SPUtil.getStringExtra(mView.getContext(),"user_ukmember","no");
        classId =SPUtil.getIntExtra(mView.getContext(),"user_clazz",0);
        Log.e("TAG", "initView: "+classId );
        // The summary is requested with showNumber 3, the same value used after a successful join.
        getClassGradesInfo(3,ukMember);
    }

    /**
     * @param mine_clazz_no_str 班级代码
     */
    public void intoClassByCode(String mine_clazz_no_str) {
        mView.showLoading();
        // Loading is dismissed in both onCompleted and onError, so the dialog closes however the
        // call ends.
        mModel.intoClassByCode(mine_clazz_no_str,userId, Utils.getToken(), new Observer<IntoClassByCodeEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
            }

            @Override
            public void onNext(IntoClassByCodeEntity intoClassByCodeEntity) {
                // On success the not-joined view is hidden and the summary is reloaded with the
                // stored ukMember; otherwise the server message appears as a toast.
                if (intoClassByCodeEntity.isSuccess()){
                    mView.hideNotJoinView();
                    getClassGradesInfo(3,ukMember);
                }else {
                    Toast.makeText(mView.getContext(), intoClassByCodeEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The ukMember parameter shadows the field, so the value sent is whatever the caller passes.
     * In this method refreshComplete is reached only from onError.
     */
    public void getClassGradesInfo(int showNumber,String ukMember) {
        mView.showLoading();
        Log.e("TAG", "getClassGradesInfo: userId=="+userId+"  showNumber="+showNumber+"  ukMember="+ukMember );
        mModel.getClassGradesInfo(userId,showNumber,ukMember,Utils.getToken(), new Observer<ClazzGradesInfoEntity>() {

            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: "+e.getMessage() );
                mView.refreshComplete();
                mView.dismissLoading();
                // Any stream error, whatever its cause, falls back to showing the join view.
                mView.showJoinView();
            }

            @Override
            public void onNext(ClazzGradesInfoEntity clazzGradesInfoEntity) {
                Log.e("TAG", "onNext: "+clazzGradesInfoEntity.isSuccess() );
                // isRed runs before the success check, so failed responses trigger it too.
                mView.isRed();
                if (clazzGradesInfoEntity.isSuccess()){
                    mView.hideNotJoinView();
                    mView.isHasNewNotice(clazzGradesInfoEntity.getEntity().getNotice());
                    mView.showClassGradesInfo(clazzGradesInfoEntity);
                }else {
                    // Only this exact message text switches to the join view; any other failure
                    // just shows its message.
                    if ("您还没有加入班级！".equals(clazzGradesInfoEntity.getMessage())){
                        mView.showJoinView();
                    }
                    Toast.makeText(mView.getContext(), clazzGradesInfoEntity.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @Override
    protected void onResume() {

    }
    /**
     * Lets the view reposition paging, for example setting 0 so that the next getUserListInfo asks
     * for page 1 again.
     */
    public void setCurrentPage(int currentPage){
        this.currentPage=currentPage;
    }

    public void getUserListInfo(String groupId,String ukMember) {
        // The counter advances even when no request is sent. Example: with totalPageSize 3, three
        // loads leave currentPage at 3; the next call makes it 4, which exceeds 3, so only the
        // no-more-members toast appears.
        currentPage++;
        if (totalPageSize==0){
            getUserList(groupId,ukMember);
        }else if (currentPage<=totalPageSize){
            getUserList(groupId, ukMember);
        }else {
            Toast.makeText(mView.getContext(), "没有更多成员了", Toast.LENGTH_SHORT).show();
        }
    }
    private void getUserList(String groupId,String ukMember){
        mView.showLoading();
        mModel.getUserListInfo(groupId, currentPage, pageSize,ukMember, Utils.getToken(), new Observer<ClazzmatesEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
            }

            @Override
            public void onNext(ClazzmatesEntity clazzmatesEntity) {
                if (clazzmatesEntity.isSuccess()){
                    // totalPageSize is refreshed on every successful page, so a changed total
                    // applies from the next getUserListInfo call.
                    totalPageSize=clazzmatesEntity.getEntity().getPage().getTotalPageSize();
                    // A null or empty user list adds nothing and shows the no-more-members toast
                    // instead.
                    if (clazzmatesEntity.getEntity().getUserList()!=null&&clazzmatesEntity.getEntity().getUserList().size()>0) {
                        mView.addClazzmates(clazzmatesEntity.getEntity().getUserList());
                    }else {
                        Toast.makeText(mView.getContext(), "没有更多成员了", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mView.getContext(), clazzmatesEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
