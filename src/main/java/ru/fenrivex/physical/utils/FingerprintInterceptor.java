/*
 * OkHttp interceptor that attaches a device-description header to two API calls, the login and the
 * current-customer switch, and passes every other request unchanged. getFingerprint gathers values
 * from system settings, the session's coordinates, Build fields, display metrics, the package
 * manager and storage statistics into a string map. It then serialises the map as JSON with Gson.
 * Several keys are always sent as empty strings. The context and session come from App.core(),
 * which must be ready before such a request is sent.
 */
package ru.fenrivex.physical.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;

public class FingerprintInterceptor implements Interceptor {

    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Matching uses contains on the encoded path, so any path that includes either fragment
        // gets the headers.
        if (request.url().encodedPath().contains("api_xml/isfront_login")
                || request.url().encodedPath().contains("api_xml/set_current_customer")) {

            // addHeader appends rather than replaces, so a header already present with the same
            // name is kept alongside.
            request = request.newBuilder()
                    .addHeader("fingerPrint", getFingerprint())
                    .addHeader("deviceType", "Android")
                    .build();

        }

        return chain.proceed(request);
    }

    private String getFingerprint() {
        // A HashMap has no fixed key order, so the order of fields in the JSON cannot be relied
        // on.
        Map<String, String> fingerprint = new HashMap<>();

        fingerprint.put("Bluetooth_MAC_Address", "");
        fingerprint.put("Device_Model", String.format("%1$s %2$s", Build.MANUFACTURER, Build.MODEL));

        Context context = App.core().getContext();
        ContentResolver cr  = context.getContentResolver();
        String name;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            name = Settings.Global.getString(cr, Settings.Global.DEVICE_NAME);
        } else {
            // Before API 25 the constant does not exist, so the same setting is read by its
            // literal name.
            name = Settings.Global.getString(cr, "device_name");
        }
        if (name == null) {
            name = "";
        }
        // Base64 keeps any non-ASCII characters of the user-chosen name out of the header value.
        name = Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        fingerprint.put("Device_Name", name);
        String deviceId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
        if (deviceId == null) {
            fingerprint.put("DeviceID", "");
        } else {
            fingerprint.put("DeviceID", deviceId);
        }
        fingerprint.put("ICCID", "");
        fingerprint.put("IMEI", "");
        fingerprint.put("IMSI", "");

        Session session = App.core().getSession();
        // Coordinates come from the session. They are sent as empty strings when unknown,
        // otherwise as Double.toString text such as "55.75".
        Double latitude = session.getLatitude();
        if (latitude == null) {
            fingerprint.put("Latitude", "");
        } else {
            fingerprint.put("Latitude", latitude.toString());
        }
        fingerprint.put("Locale", Locale.getDefault().toString());
        Double longitude = session.getLongitude();
        if (longitude == null) {
            fingerprint.put("Longitude", "");
        } else {
            fingerprint.put("Longitude", longitude.toString());
        }
        fingerprint.put("MAC_address", "");
        fingerprint.put("OS_Name", "Android");
        fingerprint.put("OS_Version", Build.VERSION.RELEASE);
        fingerprint.put("PhoneNumber", "");

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        /*
         *  We calculate the screen size in a raw form, NOT considering insets such as
         *  the status bar, etc.
         */
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        // Produces text such as "1080x2340", with width first.
        fingerprint.put("Screen_Resolution", String.format("%1$sx%2$s", size.x, size.y));
        fingerprint.put("SerialNumber", "");
        fingerprint.put("Time_zone", TimeZone.getDefault().getID());
        fingerprint.put("Wifi_MAC_Address", "");

        String BOARD = android.os.Build.BOARD; // The Board name that this product is built on.
        final String BOOTLOADER = android.os.Build.BOOTLOADER; // The system bootloader version number.
        final String BRAND = android.os.Build.BRAND; // The consumer-visible brand with which the product/hardware will be associated, if any.
        final String DEVICE = android.os.Build.DEVICE; // The name of the industrial design.
        final String DISPLAY = android.os.Build.DISPLAY; // A build ID string meant for displaying to the user
        final String FINGERPRINT = android.os.Build.FINGERPRINT; // A string that uniquely identifies this build.
        final String HARDWARE = android.os.Build.HARDWARE; // The name of the hardware (from the kernel command line or /proc).
        final String ID = android.os.Build.ID; // Either a changelist number, or a label like "M4-rc20".
        final String MANUFACTURER = android.os.Build.MANUFACTURER; // The manufacturer of the product/hardware.
        final String PRODUCT = android.os.Build.PRODUCT; // The name of the overall product.

        String RADIO = Build.getRadioVersion(); // The radio firmware version.

        fingerprint.put("Build_BOARD", BOARD);
        // Build.UNKNOWN, reported when no bootloader version is set, is sent as an empty string.
        if (BOOTLOADER == null || Build.UNKNOWN.equalsIgnoreCase(BOOTLOADER)) {
            fingerprint.put("Build_BOOTLOADER", "");
        } else {
            fingerprint.put("Build_BOOTLOADER", BOOTLOADER);
        }
        fingerprint.put("Build_BRAND", BRAND);
        fingerprint.put("Build_DEVICE", DEVICE);
        fingerprint.put("Build_DISPLAY", DISPLAY);
        fingerprint.put("Build_FINGERPRINT", FINGERPRINT);
        fingerprint.put("Build_HARDWARE", HARDWARE);
        fingerprint.put("Build_ID", ID);
        fingerprint.put("Build_MANUFACTURER", MANUFACTURER);
        fingerprint.put("Build_PRODUCT", PRODUCT);
        fingerprint.put("Build_RADIO", RADIO);

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        fingerprint.put("DisplayMetrics_density", "" + displayMetrics.density);
        fingerprint.put("DisplayMetrics_densityDpi", "" + displayMetrics.densityDpi);
        fingerprint.put("DisplayMetrics_scaledDensity", "" + displayMetrics.scaledDensity);

        StringBuilder packageManager_getSystemAvailableFeatures = new StringBuilder();
        for (FeatureInfo tempitem : context.getPackageManager().getSystemAvailableFeatures()) {
            packageManager_getSystemAvailableFeatures.append(tempitem.name);
        }
        // The feature names are concatenated without separators and only their String hashCode is
        // sent. The value is therefore a signed number that changes when the feature set or its
        // order changes.
        fingerprint.put("Package.Manager_getSystemAvailableFeatures",
                packageManager_getSystemAvailableFeatures.toString().hashCode() + "");

        StringBuilder packageManager_getSystemSharedLibraryNames = new StringBuilder();
        String[] temp = context.getPackageManager().getSystemSharedLibraryNames();
        // THIS CAN BE NULL, MUST CHECK
        if (temp == null || temp.length == 0) {
            // An absent or empty library list is sent as an empty string rather than the hash of
            // an empty string.
            fingerprint.put("Package.Manager_getSystemSharedLibraryNames", "");
        } else {
            for (String tempitem : temp) {
                packageManager_getSystemSharedLibraryNames.append(tempitem);
            }
            fingerprint.put("Package.Manager_getSystemSharedLibraryNames",
                    packageManager_getSystemSharedLibraryNames.toString().hashCode() + "");
        }

        // Measures the partition holding the system root directory, not user storage.
        StatFs statFs = new StatFs(Environment.getRootDirectory().getAbsolutePath());
        fingerprint.put("StatFs_getTotalBytes", "" + statFs.getTotalBytes());

        fingerprint.put("Telephony_Manager_Group_Identifier_Level1", "");

        // A new Gson instance is used on each call, and the map becomes a single flat JSON object.
        return new Gson().toJson(fingerprint);
    }
}
