package com.example.administrator.crossingschool.gensee;

import android.content.Intent;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.LiveUrlEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

/** G1 join a Gensee live class: the room accepts and the video and document panes are added. */
public class GenseeRtActivityTest extends AppTest {
    @Test
    public void joinsLiveClass() throws Exception {
        LiveUrlEntity.EntityBean e = new LiveUrlEntity().new EntityBean();
        e.setDomain("gensee.example"); e.setNumber("12345"); e.setNickName("小明"); e.setStudentClientToken("666");
        GenseeRtActivity a = Robolectric.buildActivity(GenseeRtActivity.class, new Intent(ctx, GenseeRtActivity.class).putExtra("entity", e)).setup().get();
        until("joined", () -> "您已加入成功".equals(lastToast()));
        assertNotNull(a.getSupportFragmentManager().findFragmentById(R.id.fl_live_gensee));
    }
}
