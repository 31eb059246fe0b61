/*
 * Base screen that hosts an injected QR camera widget. The steps run in order: onCreate adds the
 * widget, onPostCreate asks for the camera, and on grant startScan shows the widget. startScan
 * then lets the subclass subscribe and starts the camera. Lifecycle calls are passed on to the
 * widget, and onDestroy drops the subscription and detaches the widget.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.widgets.AbstractQrCameraWidget;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import rx.Subscription;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Screen scanning a QR code with the camera widget. Each scanned text goes into scanResultSubject;
 * the subclass subscribes to it (subscribeForCodes()) and turns a code into its action. The camera
 * starts once the camera permission is granted.
 */
public abstract class AbstractQrScanActivity extends BaseActivity {

    private static final int REQUEST_CODE_CAMERA = 21;
    /**
     * Intent extra key under which getStartIntent stores the Bundle of default values.
     */
    protected static final String EXTRA_DEFAULT_VALUES = "default_values";

    @BindView(R.id.lce)
    PmLceLayout lce;

    @Inject
    AbstractQrCameraWidget qrCameraWidget;

    /**
     * A PublishSubject delivers only codes emitted after a subscription. That is why startScan
     * calls subscribeForCodes before it starts the camera.
     */
    protected final PublishSubject<String> scanResultSubject = PublishSubject.create();
    /** Held here: the camera widget keeps its callback only weakly. */
    private final AbstractQrCameraWidget.Callback codeCallback = scanResultSubject::onNext;
    /**
     * Set by the subclass in subscribeForCodes; onDestroy unsubscribes it when it is non-null.
     */
    protected Subscription codesSub;

    /**
     * Kept from onCreate so startScan, which runs later from the permission callback, can hand it
     * to the widget.
     */
    private Bundle savedInstanceState;

    protected static Intent getStartIntent(Context context, Bundle defaultValues,
                                           Class<? extends AbstractQrScanActivity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_DEFAULT_VALUES, defaultValues);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_qr_scan);
        ButterKnife.bind(this);

        ViewGroup container = findViewById(R.id.qr_container);
        // The widget comes from injection, not from the layout, so it is added here and fills the
        // container.
        container.addView(qrCameraWidget, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        qrCameraWidget.setCallback(codeCallback);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the subclass's onCreate, which reads the code its intent may carry.
        prepareForScan();
    }

    /**
     * Asks for the camera and starts scanning; codes go to subscribeForCodes().
     */
    protected void prepareForScan() {
        requestPermissions(REQUEST_CODE_CAMERA, new String[]{Manifest.permission.CAMERA}, (requestCode, granted) -> {
            if (granted) {
                startScan();
            } else {
                lce.showError(getString(R.string.qr_camera_permission_denied));
            }
        });
    }

    private void startScan() {
        qrCameraWidget.setVisibility(View.VISIBLE);
        subscribeForCodes();
        Point size = new Point();
        // Fills size with the default display's size in pixels, which the widget gets along with
        // the saved state.
        getWindowManager().getDefaultDisplay().getSize(size);
        try {
            qrCameraWidget.startScan(size, savedInstanceState);
        } catch (IOException e) {
            Timber.e(e, "startScan:");
            lce.showError(e.getMessage());
        }
    }

    protected void stopScan() {
        qrCameraWidget.stopScan();
    }

    protected abstract void subscribeForCodes();

    @Override
    protected void onResume() {
        super.onResume();
        qrCameraWidget.onResume();
    }

    @Override
    protected void onPause() {
        // The widget pauses before super.onPause, the reverse of onResume, where it resumes after
        // super.
        qrCameraWidget.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (codesSub != null) {
            codesSub.unsubscribe();
        }
        qrCameraWidget.onDestroy();
        // A view can have only one parent. If the provider gives this same widget to a later
        // instance, addView there would otherwise fail.
        if (qrCameraWidget.getParent() instanceof ViewGroup) {
            ((ViewGroup) qrCameraWidget.getParent()).removeView(qrCameraWidget);
        }
        super.onDestroy();
    }
}
