/*
 * Hosts a barcode camera preview inside the rim container and hands the first decoded text to the
 * superclass callback. startScan builds the scan kit's RemoteView once. It drives the view through
 * create, start and resume, attaches it and registers this widget as the result listener; later
 * calls only resume scanning. onResult pauses scanning and passes the raw bytes through
 * checkEncoding. The host must forward its lifecycle events to the onStart through onDestroy
 * methods, which do nothing until a view exists.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;

public class QrCameraWidget extends AbstractQrCameraWidget implements OnResultCallback {

    @BindView(R.id.rim)
    FrameLayout frameLayout;

    @BindView(R.id.btn_flash)
    View btnFlash;

    /**
     * Null before the first startScan and again after onDestroy; switchFlashlight is the only
     * method that uses it without a null check, so startScan must run first.
     */
    private RemoteView remoteView;

    public QrCameraWidget(Context context) {
        super(context);
    }

    public QrCameraWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QrCameraWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QrCameraWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initialize() {

    }

    @Override
    protected int getLayout() {
        return R.layout.hms_widget_qr_camera;
    }

    @Override
    public void startScan(Point size, Bundle savedInstanceState) throws IOException {
        // A null view means the first scan or a scan after destroy. An existing view is only
        // resumed, so the bounding box and formats stay as they were at creation.
        if (remoteView == null) {
            // 300dp square scan area centered on the screen
            float density = getResources().getDisplayMetrics().density;
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            Rect rect = new Rect();
            // The cast happens before halving. With density 2.0 on a 1080x1920 screen the side is
            // 600 px and the box is left 240, right 840, top 660, bottom 1260; with density 2.625
            // the side 787 halves to 393, giving a 786 px box.
            rect.left = screenWidth / 2 - (int) (300 * density) / 2;
            rect.right = screenWidth / 2 + (int) (300 * density) / 2;
            rect.top = screenHeight / 2 - (int) (300 * density) / 2;
            rect.bottom = screenHeight / 2 + (int) (300 * density) / 2;

            // Both branches need a BaseActivity: the parent view's context when the parent is a
            // View, otherwise this widget's own; any other context type throws ClassCastException.
            if (getParent() instanceof View) {
                BaseActivity baseActivity = (BaseActivity) ((View) getParent()).getContext();
                remoteView = new RemoteView.Builder().setContext(baseActivity).setBoundingBox(rect)
                        .setContinuouslyScan(false).setFormat(getDesiredBarcodeFormats()).build();
            } else {
                remoteView = new RemoteView.Builder().setContext(((BaseActivity) getContext())).setBoundingBox(rect)
                        .setContinuouslyScan(false).setFormat(getDesiredBarcodeFormats()).build();
            }
            // The host has already started and resumed by now, so the new view is brought up to
            // the same state here.
            remoteView.onCreate(savedInstanceState);
            remoteView.onStart();
            remoteView.onResume();

            // 绑定事件回调
            remoteView.setOnResultCallback(this);
            // 加载 remoteView 到布局中
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayout.addView(remoteView, params);

        } else {
            remoteView.resumeContinuouslyScan();
        }
        btnFlash.setVisibility(VISIBLE);
    }

    @Override
    public void stopScan() {
        if(remoteView != null) remoteView.pauseContinuouslyScan();
    }

    @Override
    protected int getDesiredBarcodeFormats() {
        // withSimpleCodes comes from the superclass; when it is false no format flag is set.
        return withSimpleCodes ? (HmsScan.PDF417_SCAN_TYPE | HmsScan.QRCODE_SCAN_TYPE | HmsScan.AZTEC_SCAN_TYPE) : 0;
    }

    @OnClick(R.id.btn_flash)
    void onButtonFlashClick() {
        btnFlash.setSelected(switchFlashlight());
    }

    @Override
    public boolean switchFlashlight() {
        return remoteView.switchLight();
    }

    @Override
    public void onResult(HmsScan[] scanResults) {
        // 扫码结果回调
        // 判断解码结果
        if(callback == null || callback.get() == null) return;
        // 解码成功
        if (scanResults != null && scanResults.length > 0 && scanResults[0] != null && scanResults[0].getOriginValueByte() != null) {
            // 获取解码结果信息
            remoteView.pauseContinuouslyScan();
            // Only the first result is used, and scanning stays paused until startScan resumes it.
            // With no live callback the result is dropped.
            callback.get().onResult(checkEncoding(scanResults[0].getOriginValueByte()));
        }
    }

    private String checkEncoding(byte[] bytes) {
        try {
            // Text without Cyrillic letters in the default charset is re-decoded as cp1251
            final String s = new String(bytes);
            final Pattern CYRILLIC = Pattern.compile("[А-я]");
            // Decoded with the platform default (UTF-8 on Android), Cyrillic UTF-8 text matches
            // and is kept, while cp1251 bytes fail to match and are re-decoded. ASCII also fails
            // the test but decodes identically. Ё and ё lie outside А-я and do not count.
            if(CYRILLIC.matcher(s).find()) return s;
            else{
                return new String(bytes, Charset.forName("cp1251"));
            }
        } catch(Exception e  ){
            // Reached if cp1251 is unsupported or decoding throws.
            return new String(bytes);
        }
    }

    @Override
    public void onStart() {
        if (remoteView != null)
            remoteView.onStart();
    }

    @Override
    public void onResume() {
        if (remoteView != null)
            remoteView.onResume();
    }

    @Override
    public void onPause() {
        if (remoteView != null)
            remoteView.onPause();
    }

    @Override
    public void onStop() {
        if (remoteView != null)
            remoteView.onStop();
    }

    @Override
    public void onDestroy() {
        if (remoteView != null) {
            remoteView.onDestroy();
            // Clearing the reference makes the next startScan build and attach a new view.
            remoteView = null;
        }
    }
}
