/*
 * Drives the membership screen in its two modes and checks what the user ends up seeing. In
 * recharge mode, a card key is typed and confirmed, and the server's refusal must appear in a
 * dialog. In member mode, the scan image is tapped, the camera is chosen and a photo is taken;
 * this must send a card-recognition request, show the photo-problem toast and leave the key field
 * empty. Both tests save user 1002 before the activity is built, so the screen starts signed in.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.activity.MemberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.example.administrator.crossingschool.ui.activity.myactivity.MineJobsTest.click;
import static com.example.administrator.crossingschool.ui.activity.myactivity.MineJobsTest.inDialog;
import static com.example.administrator.crossingschool.ui.activity.myactivity.PersonalCenterActivityTest.cameraAllowed;
import static com.example.administrator.crossingschool.ui.activity.myactivity.PersonalCenterActivityTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A credit card's code, refused; the activation code read from a photo of the card; the OCR stand-in reads no card. */
public class FragmentCardActivateTest extends AppTest {
    @Test
    public void refusedCreditCardShowsTheServersMessage() throws Exception {
        savedUser(1002);
        // The TYPE extra picks the mode: here "recharge" shows the key field and confirm button,
        // while the second test passes "member".
        MemberActivity m = Robolectric.buildActivity(MemberActivity.class, new Intent(ctx, MemberActivity.class).putExtra("TYPE", "recharge")).setup().get();
        ((EditText) m.findViewById(R.id.et_key)).setText("8888-0000");
        click(m.findViewById(R.id.btn_confirm));
        // No dialog may exist yet while waiting, so the null check has to come before the dialog's
        // window is read.
        until("refusal", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("学分卡无效"));
    }

    @Test
    public void cardPhotoSentToOcrWhichRefuses() throws Exception {
        savedUser(1002);
        // Camera permission is granted before the scan image is tapped, so the camera choice in
        // the dialog can go on to take the photo.
        cameraAllowed();
        MemberActivity m = Robolectric.buildActivity(MemberActivity.class, new Intent(ctx, MemberActivity.class).putExtra("TYPE", "member")).setup().get();
        click(m.findViewById(R.id.scan_img));
        click(inDialog(R.id.camera));
        takePhoto(m);
        until("ocr answered", () -> "您的照片有问题，请重新选择".equals(lastToast()));
        assertTrue(backend.log.contains("ocrdiy.market.alicloudapi.com ocr/card"));
        // Nothing usable came back from recognition, so no key was filled in and the field is
        // still an empty string.
        assertEquals("", ((EditText) m.findViewById(R.id.et_key)).getText().toString());
    }
}
