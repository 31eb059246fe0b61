package ru.fenrivex.physical.ui.main.payments.photodesk;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;

/**
 * The bill photo taken with the camera app. A class of its own: FileProvider keeps the first
 * test's files folder for good, and each test has another.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotodeskCameraTest {

    /** A bill taken with the camera app goes to its payment, also when the screen was made anew meanwhile. */
    @Test
    public void cameraPhotoReachesThePaymentAfterARotation() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        Shadows.shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        PhotodeskActivity desk = AppRun.open(PhotodeskActivity.getStartIntent(main));
        desk.findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.IntentForResult[] capture = new ShadowActivity.IntentForResult[1];
        AppRun.waitUntil("the camera app", () -> (capture[0] = Shadows.shadowOf(desk).getNextStartedActivityForResult()) != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(capture[0].intent.getAction()));

        PhotodeskActivity turned = AppRun.recreate(desk);
        turned.onActivityResult(capture[0].requestCode, Activity.RESULT_OK, null);
        Uri photo = capture[0].intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(photo, AppRun.nextScreen(turned).getParcelableExtra("uri"));
    }
}
