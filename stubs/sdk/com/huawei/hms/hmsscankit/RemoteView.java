package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

/*
 * Stand-in for Huawei ScanKit's camera view, which no registry serves. There is no camera: the view
 * shows nothing, and a test or run hands it a scanned code with scan(); while scanning is on, the
 * code goes to the result callback. Holds only what the app uses.
 */
public class RemoteView extends FrameLayout {

    private OnResultCallback callback;
    private boolean scanning;
    private boolean light;

    private RemoteView(Activity activity) {
        super(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        scanning = true;
    }

    public void onPause() {
        scanning = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        scanning = false;
        callback = null;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void pauseContinuouslyScan() {
        scanning = false;
    }

    public void resumeContinuouslyScan() {
        scanning = true;
    }

    /** Toggles the torch; answers whether it is now on. */
    public boolean switchLight() {
        light = !light;
        return light;
    }

    /** A code seen by the (absent) camera: handed to the callback while scanning is on. */
    public void scan(byte[] value) {
        if (scanning && callback != null) {
            callback.onResult(new HmsScan[]{new HmsScan(value)});
        }
    }

    public static class Builder {
        private Activity activity;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setContinuouslyScan(boolean continuously) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity);
        }
    }
}
