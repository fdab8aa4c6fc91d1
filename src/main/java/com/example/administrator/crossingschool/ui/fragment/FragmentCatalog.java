/*
 * Shows one theme's weekly catalog as a vertical list and opens the course list for a tapped week.
 * No presenter is involved: everything comes from the arguments Bundle, which must carry a
 * serializable "catalog" entity and may carry an int "themeId" (0 when absent). The entity's week
 * list feeds the adapter. On a child-view click the same list is indexed again to pick the week
 * id, which goes to CourseListActivity along with the entity's member type and the theme id.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.WeekListEntity;
import com.example.administrator.crossingschool.ui.activity.CourseListActivity;
import com.example.administrator.crossingschool.ui.adapter.CatalogAdapter;

public class FragmentCatalog extends BaseFragment {


    @BindView(R.id.rl_content)
    RecyclerView rlContent;

    public static FragmentCatalog newInstance() {
        return new FragmentCatalog();
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen has no presenter, so nothing in it calls presenter.
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        int themeId = arguments.getInt("themeId", 0);
        // The cast requires the caller to have stored a WeekListEntity.EntityBean under "catalog";
        // any other serializable type fails here with a ClassCastException.
        WeekListEntity.EntityBean entity = (WeekListEntity.EntityBean) arguments.getSerializable("catalog");

        CatalogAdapter adapter = new CatalogAdapter(R.layout.item_week_catalog, entity.getCourseWeekDtoList());
        rlContent.setLayoutManager(new LinearLayoutManager(mContext));
        rlContent.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, CourseListActivity.class);
                // position is applied to the same list the adapter was built from, so the clicked
                // row's week id is the one forwarded.
                intent.putExtra("weekId", entity.getCourseWeekDtoList().get(position).getWeekId());
                intent.putExtra("memberType", entity.getMemberType());
                intent.putExtra("themeId", themeId);
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_catalog;
    }
}
