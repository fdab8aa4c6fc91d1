/*
 * Tests changing the avatar from the camera: after logging in user 1001 and granting storage and
 * camera permissions, the test opens the personal center, taps the header, then picks the camera
 * option in the dialog. takePhoto then acts as the phone's camera app and writes a small JPEG to
 * the path Album's camera screen chose. The test passes once the backend stores a new head-image
 * path and logs the upload call.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.yanzhenjie.album.ui.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.example.administrator.crossingschool.ui.activity.myactivity.MineJobsTest.click;
import static com.example.administrator.crossingschool.ui.activity.myactivity.MineJobsTest.inDialog;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change avatar with the camera, compressed and uploaded. */
public class PersonalCenterActivityTest extends AppTest {

    /**
     * Granting these up front keeps the flow from stopping at a runtime permission request.
     */
    public static void cameraAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
    }

    /** Runs Album's camera screen as started from the activity, and plays the phone's camera app: the photo is written where it was asked for. */
    public static void takePhoto(Activity from) throws Exception {
        // The phone's shared storage holds DCIM, where Album puts photos; FileProvider keeps the root it found in a static cache.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory(null).toPath());
        // Emptying the cache makes FileProvider rebuild its roots under the storage directory set
        // just above, not one found earlier.
        java.lang.reflect.Field c = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        c.setAccessible(true);
        ((java.util.Map<?, ?>) c.get(null)).clear();
        // The activity's most recent start must be Album's camera screen; setup() runs its
        // lifecycle so it sends its own capture request.
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Intent capture = shadowOf(cam).getNextStartedActivityForResult().intent;
        assertTrue(capture.getAction(), android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        // mCameraFilePath is the file CameraActivity told the camera app to write, read by
        // reflection so the photo lands exactly there.
        java.lang.reflect.Field f = CameraActivity.class.getDeclaredField("mCameraFilePath");
        f.setAccessible(true);
        File photo = new File((String) f.get(cam));
        // Folders under the shadowed storage may not exist yet, and without mkdirs the stream
        // below would fail to open.
        photo.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(photo)) {
            // A 64x40 JPEG is enough for a real, decodable image that the app can compress and
            // upload.
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The result carries null data, so the photo reaches the app only through the file written
        // above.
        shadowOf(cam).receiveResult(capture, Activity.RESULT_OK, null);
    }

    @Test
    public void avatarFromCameraUploaded() throws Exception {
        savedUser(1001);
        cameraAllowed();
        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class, new Intent(ctx, PersonalCenterActivity.class)).setup().get();
        click(a.findViewById(R.id.per_header_layout));
        click(inDialog(R.id.camera));
        takePhoto(a);
        // The backend names the stored avatar with a "/upload/head/1001_" prefix once the upload
        // completes.
        until("uploaded", () -> backend.state().user(1001).get("picImg").getAsString().startsWith("/upload/head/1001_"));
        assertTrue(backend.log.contains("api.portal.example user/uploadHeader"));
    }
}
