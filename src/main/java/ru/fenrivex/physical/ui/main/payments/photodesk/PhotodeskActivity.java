/*
 * Entry screen for paying by an invoice photo: the user takes a picture with a camera app or picks
 * an existing image, and the resulting uri goes to PhotodeskPaymentActivity through the router.
 * Camera capture follows a fixed order. takePhoto asks the presenter for an output file,
 * onCameraOutputFileCreated stores it in target and checks the camera permission, captureImage
 * starts the camera, and onImageCaptured either forwards target or deletes the file. Picked images
 * must pass a mime check and are prepared by the presenter before forwarding. An intent carrying a
 * PhotodeskResource skips both paths and opens the payment screen at once.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.utils.PermissionUtils;
import ru.fenrivex.physical.utils.content.PhotodeskResource;

import spike.views.Singletoast;

/**
 * Экран с Фотостоликом
 */
public class PhotodeskActivity extends ToolbarActivity {

    /**
     * These codes tell camera and picker results apart in onActivityResult, and the two permission
     * codes below do the same in onRequestPermissionsResult, so all four must stay distinct.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 21;
    private static final int REQUEST_CODE_CAPTURE_IMAGE = 13;

    private static final int REQUEST_PERMISSION_CAMERA = 89;
    private static final int REQUEST_PERMISSION_READ_EXT = 49;

    private static final String PERMISSION_CAMERA = android.Manifest.permission.CAMERA;
    private static final String PERMISSION_READ_EXT = android.Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Extra holding a PhotodeskResource. Its presence triggers handleExternalResource and also
     * makes the payment screen open without animation.
     */
    private static final String EXTRA_RESOURCE = "resource";

    /**
     * Extra holding a Bundle of default values, read again by openPaymentActivity and the history
     * menu item and passed on unchanged.
     */
    private static final String EXTRA_DEFAULT_VALUES = "default_values";

    private static final String STATE_TARGET = "target";

    @Inject PhotodeskPresenter presenter;
    private final PhotodeskActivityRouter router = new PhotodeskActivityRouter(this);
    /**
     * Uri of the camera output file, held from its creation until the capture result, also in the
     * saved state of a screen made anew meanwhile. It is reset to null after capture ends or when
     * the camera permission is refused.
     */
    private Uri target;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PhotodeskActivity.class);
    }

    /**
     * A null bundle is not stored, so later getBundleExtra calls return null and the next screens
     * receive no defaults.
     */
    public static Intent getStartIntent(Context context, Bundle defaultValues) {
        Intent i = getStartIntent(context);
        if (defaultValues != null)
            i.putExtra(EXTRA_DEFAULT_VALUES, defaultValues);

        return i;
    }

    /**
     * Starting with a resource makes onCreate open the payment screen straight away, with no
     * button press.
     */
    public static Intent getStartIntent(Context context, PhotodeskResource resource) {
        final Intent intent = getStartIntent(context);
        intent.putExtra(EXTRA_RESOURCE, resource);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter.attach, and setContentView before ButterKnife.bind
        // so the buttons exist when they are bound.
        App.injector().inject(this);
        presenter.attach(this);
        setContentView(R.layout.activity_photodesk);
        ButterKnife.bind(this);
        // On a first start savedInstanceState is null and target stays null until a capture
        // begins.
        if (savedInstanceState != null) {
            target = savedInstanceState.getParcelable(STATE_TARGET);
        }

        // This runs on every creation, including recreation, because getIntent still carries the
        // same extras.
        handleExternalResource(getIntent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_TARGET, target);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to a running instance is checked the same way, but
        // openPaymentActivity still reads its animation flag and defaults from getIntent().
        handleExternalResource(intent);
    }

    private void handleExternalResource(Intent intent) {
        if (intent.hasExtra(EXTRA_RESOURCE)) {
            // The resource needs no preparation, so its uri goes straight to
            // onExternalResourcePrepared.
            PhotodeskResource resource = intent.getParcelableExtra(EXTRA_RESOURCE);
            onExternalResourcePrepared(resource.getUri());
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photodesk, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action_photodesk_history) {
            // The default values bundle, possibly null, is passed through so the history screen
            // sees the same defaults.
            router.showPhotodeskHistory(getIntent().getBundleExtra(EXTRA_DEFAULT_VALUES));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final boolean ok = (resultCode == RESULT_OK);
        // The capture case runs for any result code, so a cancelled capture still deletes its
        // file. The pick case needs both RESULT_OK and a data intent holding the chosen uri. Other
        // codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE_CAPTURE_IMAGE:
                onImageCaptured(ok);
                break;
            case REQUEST_CODE_CHOOSE_PHOTO:
                if (ok && data != null) onPhotoChosen(data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single flag covers every entry in the results array. Request codes not handled here go
        // to the base class.
        final boolean grantedAll = PermissionUtils.grantedAll(grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CAMERA:
                onCameraRequestPermissionResult(grantedAll);
                break;
            case REQUEST_PERMISSION_READ_EXT:
                onReadExtPermissionResult(grantedAll);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @SuppressWarnings("unused") @OnClick(R.id.btn_take_photo)
    void takePhoto() {
        // Probes for any activity that handles the capture action before an output file is
        // created, so no file is made when no camera app exists.
        final Intent test = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (test.resolveActivity(getPackageManager()) != null) {
            addSubscription(presenter.createCameraOutputFile());
        } else {
            Singletoast.show(getContext(), R.string.err_no_app);
        }
    }

    void onCameraOutputFileCreated(Uri uri) {
        // Stored before the permission check because, when permission must be requested, the
        // result arrives in a separate callback that reads target.
        this.target = uri;
        final int granted = ActivityCompat.checkSelfPermission(this, PERMISSION_CAMERA);
        if (granted == PackageManager.PERMISSION_GRANTED) {
            captureImage(target);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{ PERMISSION_CAMERA }, REQUEST_PERMISSION_CAMERA);
        }
    }

    private void onCameraRequestPermissionResult(boolean granted) {
        if (granted) {
            captureImage(target);
        } else {
            // Refusal deletes the already created output file and clears target, then explains why
            // the camera is needed and offers the settings page.
            presenter.deleteCameraOutputFile();
            target = null;

            showRationaleDialog(R.string.photodesk_dlg_rationale_camera);
        }
    }

    private void captureImage(Uri out) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The flags let the camera app read and write the output uri. EXTRA_OUTPUT makes it save
        // the image there, which is why the capture result does not depend on the data intent.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        startActivityForResult(intent, REQUEST_CODE_CAPTURE_IMAGE);
    }

    private void onImageCaptured(boolean ok) {
        // Success forwards the file target points to, while failure or cancel deletes it. Either
        // way target is then cleared so a later result cannot reuse a stale uri.
        if (ok) {
            openPaymentActivity(target);
        } else {
            presenter.deleteCameraOutputFile();
        }
        target = null;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_choose_photo)
    void choosePhoto() {
        // When read permission is missing it is requested, and the picker opens from the
        // permission callback instead of here.
        final int granted = ActivityCompat.checkSelfPermission(this, PERMISSION_READ_EXT);
        if (granted == PackageManager.PERMISSION_GRANTED) {
            invokeActionGetContent();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{ PERMISSION_READ_EXT }, REQUEST_PERMISSION_READ_EXT);
        }
    }

    private void onReadExtPermissionResult(boolean granted) {
        // выбор фото открывается независимо от результата запроса прав
        invokeActionGetContent();
    }

    private void invokeActionGetContent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The mime filter comes from the presenter. The chooser wraps the request with a title.
        intent.setType(presenter.getMimeType());
        startActivityForResult(Intent.createChooser(intent, getString(R.string.photodesk_choose_photo)),
            REQUEST_CODE_CHOOSE_PHOTO);
    }

    private void onPhotoChosen(Intent data) {
        Uri uri = data.getData();
        // A result without a data uri ends with the image processing error and does no further
        // work.
        if (uri == null) {
            Singletoast.show(this, R.string.photodesk_error_image_processing);
            return;
        }

        final String type = data.getType();
        // Example: a reported image type that the presenter accepts goes on directly. A null or
        // wildcard type fails here, and the type guessed from the uri is tested instead. If that
        // also fails, the user sees the processing error.
        boolean validMimeType = presenter.checkMimeType(type);
        if (!validMimeType) {
            // возможно, мы получили mime-type [*/*]
            // попытаемся угадать mime-type по uri
            final String guessed = presenter.guessMimeType(uri);
            if (!presenter.checkMimeType(guessed)) {
                Singletoast.show(this, R.string.photodesk_error_image_processing);
                return;
            }
        }
        // Progress shown here is hidden by onExternalResourcePrepared,
        // onExternalResourcePrepareError or onError.
        showProgress();
        addSubscription(presenter.prepareResource(uri));
    }

    void onExternalResourcePrepared(Uri resourceUri) {
        // This is also reached directly from handleExternalResource, where no progress was shown.
        hideProgress();
        openPaymentActivity(resourceUri);
    }

    void onExternalResourcePrepareError(boolean decodeError) {
        hideProgress();

        // A decodeError of true means the image could not be processed. False is reported as an
        // access failure.
        final int message = decodeError
            ? R.string.photodesk_error_image_processing
            : R.string.photodesk_error_access;
        Singletoast.show(this, message);
    }

    private void openPaymentActivity(Uri resourceUri) {
        // The payment screen opens without animation only when this activity was started with a
        // resource extra. Default values are forwarded as they were given.
        router.openPaymentActivity(resourceUri, getIntent().hasExtra(EXTRA_RESOURCE), getIntent().getBundleExtra(EXTRA_DEFAULT_VALUES));
    }

    @Override
   public void onError(String msg) {
      // Hides any progress started in onPhotoChosen before the base class reports the message.
      hideProgress();
      super.onError(msg);
   }

    private void showRationaleDialog(@StringRes int message) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog);
        dialog.setTitle(R.string.photodesk_dlg_rationale);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.ok, null);
        // The positive button only dismisses the dialog. The negative one opens this app's system
        // settings page, where the refused permission can be granted.
        dialog.setNegativeButton(R.string.photodesk_dlg_rationale_btn_settings, (dlg, which) -> {
            router.openSystemSettings();
        });
        showDialog(dialog);
    }
}
