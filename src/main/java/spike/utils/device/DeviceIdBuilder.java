package spike.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Builds a device id from the sources asked for, in order: {@link #androidId()} adds the
 * system's ANDROID_ID, {@link #firstAvailable()} keeps the first source that has a value (a
 * random UUID when none has), and {@link #toString()} gives the result.
 */
public class DeviceIdBuilder {

    private final Context context;
    private final List<String> candidates = new ArrayList<>();
    private String id;

    public DeviceIdBuilder(Context context) {
        this.context = context;
    }

    @SuppressLint("HardwareIds")
    public DeviceIdBuilder androidId() {
        candidates.add(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return this;
    }

    public DeviceIdBuilder firstAvailable() {
        for (String candidate : candidates) {
            if (!TextUtils.isEmpty(candidate)) {
                id = candidate;
                return this;
            }
        }
        id = UUID.randomUUID().toString();
        return this;
    }

    @Override
    public String toString() {
        return id;
    }
}
