/*
 * Keeps the app's local state in one private SharedPreferences file plus files under the context's
 * cache and files directories. Getters and setters map to fixed keys, some keyed per login or
 * customer id, and each preferences write uses apply(), so it shows in memory at once and reaches
 * disk later. PIN and fingerprint cipher bundles are written and read as serialized byte arrays
 * through cold RxJava Observables on the io scheduler. They are deleted on a separate thread when
 * the matching auth flag is turned off. Cache metadata round-trips as Gson JSON, and purgeAll
 * empties both directories and clears the preferences.
 */
package ru.fenrivex.physical.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import ru.cytanex.crypto.CipherBundle;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import spike.utils.device.DeviceIdBuilder;

import timber.log.Timber;

@SuppressLint("CommitPrefEdits")
public class Store {

    /**
     * Returned by getVersionCode when nothing is stored yet, as on a fresh install or after
     * purgeAll clears the preferences.
     */
    public static final int VERSION_CODE_UNKNOWN = -1;

    private static final String NAME = "prefs";

    private static final String SHOULD_UPDATE_PUSH_REGISTRATION = "should_update_push_registration";
    private static final String LAST_DEVICE_TOKEN = "last_device_token";
    private static final String DEVICE_TOKEN = "device_token";
    /**
     * Formatted with a login, e.g. login "user1" gives the key "show_pin_alert@user1", so each
     * login has its own flag.
     */
    private static final String SHOW_PIN_ALERT_FORMAT = "show_pin_alert@%s";
    private static final String LAST_USER_NAME = "last_user_name";
    private static final String LAST_USER_FOREIGN = "last_user_foreign";
    private static final String VERSION_CODE = "version_code";

    private static final String PAYMENTS_HEADERS_FLAGS = "payments_state_flags";
    private static final String PRODUCTS_HEADERS_FLAGS = "products_state_flags";

    /**
     * Formatted with a customer id via %d, e.g. 42 gives "customer_known_banners@42".
     */
    private static final String CUSTOMER_KNOWN_BANNERS_FORMAT = "customer_known_banners@%d";

    private static final String PIN_ATTEMPTS_COUNT = "pin_attempts_count";
    private static final String INSTALL_ID = "install_id";

    private static final String MKEY_HASH = "pin_key_hex";
    private static final String DEVICE_ID = "device_id";

    private static final String BANK_PAYMENT_TEMPLATES_HASH = "bank_payment_templates_hash";
    private static final String CUSTOMER_PAYMENT_TEMPLATES_HASH = "customer_payment_templates_hash";
    private static final String PIN_AUTH_ENABLED = "pin_auth_enabled";
    private static final String FP_AUTH_ENABLED = "fp_auth_enabled";
    /**
     * These cipher file names are resolved against the context's files directory, not stored in
     * the preferences.
     */
    private static final String FILE_PIN_CIPHER = "pin_cipher.data";
    private static final String FILE_FP_CIPHER = "fp_cipher.data";
    private static final String LAZY_MODE = "lazy_mode";

    private final SharedPreferences prefs;
    private final Gson gson;

    protected final Context context;

    public Store(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; Stores built on the same context share this one
        // preferences file.
        this.prefs = context.getSharedPreferences(NAME, 0);
        this.context = context;
        this.gson = new Gson();
    }

    public void setVersionCode(int versionCode) {
        prefs.edit().putInt(VERSION_CODE, versionCode).apply();
    }

    public int getVersionCode() {
        return prefs.getInt(VERSION_CODE, VERSION_CODE_UNKNOWN);
    }

    public boolean shouldUpdatePushRegistration() {
        // Defaults to true, so push registration counts as needed until something sets it false.
        return prefs.getBoolean(SHOULD_UPDATE_PUSH_REGISTRATION, true);
    }

    public void setShouldUpdatePushRegistration(boolean shouldUpdate) {
        prefs.edit().putBoolean(SHOULD_UPDATE_PUSH_REGISTRATION, shouldUpdate).apply();
    }

    public void setDeviceToken(String token) {
        // A null token removes the key instead of storing a value, so getDeviceToken returns null
        // again.
        if (token == null) {
            prefs.edit().remove(DEVICE_TOKEN).apply();
        } else {
            prefs.edit().putString(DEVICE_TOKEN, token).apply();
        }
    }

    public String getDeviceToken() {
        return prefs.getString(DEVICE_TOKEN, null);
    }

    public void setLastDeviceToken(String token) {
        if (token == null) {
            prefs.edit().remove(LAST_DEVICE_TOKEN).apply();
        } else {
            prefs.edit().putString(LAST_DEVICE_TOKEN, token).apply();
        }
    }

    public String getLastDeviceToken() {
        return prefs.getString(LAST_DEVICE_TOKEN, null);
    }

    public void setShowPinAlert(String userLogin, boolean show) {
        String key = String.format(Locale.ROOT, SHOW_PIN_ALERT_FORMAT, userLogin);
        prefs.edit()
                .putBoolean(key, show)
                .apply();
    }

    public boolean showPinAlert(String userLogin) {
        String key = String.format(Locale.ROOT, SHOW_PIN_ALERT_FORMAT, userLogin);
        // Once PIN auth is enabled this is false whatever was stored; otherwise an unset flag
        // means the alert is shown.
        return !isPinAuthEnabled() && prefs.getBoolean(key, true);
    }

    public void saveUserName(String userName, boolean isForeign) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(LAST_USER_NAME, userName);
        e.putBoolean(LAST_USER_FOREIGN, isForeign);
        e.apply();
    }

    public String getLastUserName() {
        return prefs.getString(LAST_USER_NAME, null);
    }

    public boolean isLastUserForeign() {
        return prefs.getBoolean(LAST_USER_FOREIGN, false);
    }

    public void setProductHeadersFlags(int flags) {
        prefs.edit()
                .putInt(PRODUCTS_HEADERS_FLAGS, flags)
                .apply();
    }

    /**
     * The caller supplies the default, which is returned until setProductHeadersFlags has stored a
     * value.
     */
    public int getProductHeadersFlags(int defaultFlags) {
        return prefs.getInt(PRODUCTS_HEADERS_FLAGS, defaultFlags);
    }


    public void setPaymentsHeaderFlags(int flags) {
        prefs.edit()
                .putInt(PAYMENTS_HEADERS_FLAGS, flags)
                .apply();
    }

    public int getPaymentsHeaderFlags(int defaultFlags) {
        return prefs.getInt(PAYMENTS_HEADERS_FLAGS, defaultFlags);
    }

    public void addCustomerKnownBanner(long customerId, String bannerId) {
        Set<String> banners = getCustomerKnownBanners(customerId);
        // Returning early avoids a needless write when the banner is already known.
        if (banners.contains(bannerId)) {
            return;
        }

        // The set from getStringSet must not be modified in place, so a copy holding the new id is
        // stored instead.
        Set<String> newBanners = new HashSet<>(banners);
        newBanners.add(bannerId);

        String key = String.format(Locale.ROOT, CUSTOMER_KNOWN_BANNERS_FORMAT, customerId);
        prefs.edit()
                .putStringSet(key, newBanners)
                .apply();
    }

    public Set<String> getCustomerKnownBanners(long customerId) {
        String key = String.format(Locale.ROOT, CUSTOMER_KNOWN_BANNERS_FORMAT, customerId);
        // An absent key yields an immutable empty set, so callers must copy before adding, as
        // addCustomerKnownBanner does.
        return prefs.getStringSet(key, Collections.<String>emptySet());
    }

    public String getDeviceId() {
        // The id is built only on the first call and read back after that, so it stays fixed until
        // purgeAll clears the preferences, even if DeviceIdBuilder would now yield something else.
        String deviceKey = prefs.getString(DEVICE_ID, null);

        if (deviceKey != null) {
            return deviceKey;
        }

        deviceKey = new DeviceIdBuilder(context)
                .androidId()
                .firstAvailable()
                .toString();

        prefs.edit().putString(DEVICE_ID, deviceKey).apply();

        return deviceKey;
    }

    public void saveBankPaymentTemplatesHash(String hash) {
        prefs.edit().putString(BANK_PAYMENT_TEMPLATES_HASH, hash).apply();
    }

    public void saveCustomerPaymentTemplatesHash(String hash) {
        prefs.edit().putString(CUSTOMER_PAYMENT_TEMPLATES_HASH, hash).apply();
    }

    public String getBankPaymentTemplatesHash() {
        return prefs.getString(BANK_PAYMENT_TEMPLATES_HASH, null);
    }

    public String getCustomerPaymentTemplatesHash() {
        return prefs.getString(CUSTOMER_PAYMENT_TEMPLATES_HASH, null);
    }

    public void setPinAttemptsCount(int count) {
        prefs.edit().putInt(PIN_ATTEMPTS_COUNT, count).apply();
    }

    public void setMkeyHash(String hash) {
        prefs.edit().putString(MKEY_HASH, hash).apply();
    }

    public String getMkeyHash() {
        return prefs.getString(MKEY_HASH, null);
    }

    public int getPinAttemptsCount() {
        // Defaults to 0, and setPinAuthEnabled resets it to 0 on each toggle.
        return prefs.getInt(PIN_ATTEMPTS_COUNT, 0);
    }

    public void setLazyMode(boolean emServiceFlow) {
        prefs.edit().putBoolean(LAZY_MODE, emServiceFlow).apply();
    }

    public boolean isLazyMode() {
        return false;
    }

    @Nullable
    public String getPushKeyHash() {
        return null;
    }

    @Nullable
    public String getPushKeyHex() {
        return null;
    }

    public void setPushKeyHash(String hash) { }

    public void setPushKeyHex(String keyHex) { }

    public File getCacheDir() {
        return context.getCacheDir();
    }

    public File getFilesDir() {
        return context.getFilesDir();
    }

    public String getInstallId() {
        String installId = prefs.getString(INSTALL_ID, null);

        // A random UUID is generated once and persisted; after purgeAll clears the preferences,
        // the next call makes a new one.
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            prefs.edit().putString(INSTALL_ID, installId).apply();
        }

        return installId;
    }

    private static final String DIR_BANK_PAYMENT_TEMPLATES_CACHE = "bank_templates";
    private static final String DIR_CUSTOMER_PAYMENT_TEMPLATES_CACHE = "customer_templates";
    private static final String DIR_MESSAGE_ATTACHMENTS_CACHE = "message_attachments";
    private static final String DIR_AGREEMENTS_CACHE = "agreements";
    private static final String DIR_PHOTODESK = "photodesk";
    private static final String DIR_PICASSO_CACHE = "picasso";

    /**
     * Each cache subdirectory is created on first access by getDir, which throws if it cannot be
     * made.
     */
    public File getBankTemplatesCacheDir() {
        return getDir(getCacheDir(), DIR_BANK_PAYMENT_TEMPLATES_CACHE);
    }

    public File getCustomerTemplatesCacheDir() {
        return getDir(getCacheDir(), DIR_CUSTOMER_PAYMENT_TEMPLATES_CACHE);
    }

    public File getAttachmentsCacheDir() {
        return getDir(getCacheDir(), DIR_MESSAGE_ATTACHMENTS_CACHE);
    }

    public File getAgreementsCacheDir() {
        return getDir(getCacheDir(), DIR_AGREEMENTS_CACHE);
    }

    public File getPhotodeskDir() {
        // Unlike the others, this directory lives under the files directory, so it is not subject
        // to the system's cache trimming.
        return getDir(getFilesDir(), DIR_PHOTODESK);
    }

    public File getPicassoCacheDir() {
        return getDir(getCacheDir(), DIR_PICASSO_CACHE);
    }

    private static final String FILE_CACHE_METADATA = "cache_metadata";

    /** @param meta metadata to save */
    public void saveCacheMetadata(CacheMetadata meta) {
        // The whole file is overwritten with the JSON of meta; the expected flow is
        // getCacheMetadata, then changing a provider's map, then saving.
        File metadataFile = new File(getCacheDir(), FILE_CACHE_METADATA);

        String metaJson = gson.toJson(meta);
        try {
            FileWriter fw = new FileWriter(metadataFile);
            try {
                fw.write(metaJson);
                fw.flush();
            } finally {
                fw.close();
            }
        } catch (IOException e) {
            // IO failures surface as an unchecked RuntimeException that carries the original
            // cause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * @see #saveCacheMetadata(CacheMetadata)
     *
     * @return {@link CacheMetadata}, never returns null. Metadata is created if needed
     */
    @NonNull
    public CacheMetadata getCacheMetadata() {
        // A missing file, a read IOException or malformed content yields a fresh, empty
        // CacheMetadata; read errors are only logged.
        CacheMetadata meta = null;
        File metadataFile = new File(getCacheDir(), FILE_CACHE_METADATA);

        if (metadataFile.exists()) {
            try {
                FileReader reader = new FileReader(metadataFile);
                try {
                    meta = gson.fromJson(reader, CacheMetadata.class);
                } finally {
                    reader.close();
                }
            } catch (IOException | JsonParseException e) {
                Timber.e(e, "getCacheMetadata:");
            }
        }

        if (meta == null) {
            meta = new CacheMetadata();
        }

        return meta;
    }

    /** Represent metadata for resources cached all over the app */
    public static class CacheMetadata {

        /**
         * The short serialized names p and m keep the stored JSON compact; renaming them would
         * make existing files load with no providers.
         */
        @SerializedName("p")
        private Map<String, Provider> providers;

        {
            // Gson builds the object through the implicit no-arg constructor, so this initializer
            // runs and the map exists even if the JSON lacks "p".
            providers = new HashMap<>();
        }

        public Provider get(@Nullable String className) {
            // A missing provider is created and stored on first lookup, so changes to its map stay
            // in this metadata object and persist once saveCacheMetadata is called; a null
            // className works because HashMap accepts a null key.
            Provider item = providers.get(className);

            if (item == null) {
                item = new Provider();
                providers.put(className, item);
            }

            return item;
        }

        /** Represents cache metadata for particular cache provider */
        public static class Provider {

            @SerializedName("m")
            private Map<String, String> map;

            {
                map = new HashMap<>();
            }

            public Map<String, String> map() {
                // Returns the live map, not a copy, so writes go straight into the metadata.
                return map;
            }
        }
    }

    /** @param enabled if pin authorization enabled in this application */
    public void setPinAuthEnabled(boolean enabled) {
        prefs.edit().putBoolean(PIN_AUTH_ENABLED, enabled).apply();
        // The attempts counter restarts at 0 on every toggle, in either direction.
        setPinAttemptsCount(0);

        if (!enabled) {
            // Deletion runs on its own thread and isn't awaited, so the file may still exist right
            // after this returns.
            purgePinCipher();
        }
    }

    public boolean isPinAuthEnabled() {
        return prefs.getBoolean(PIN_AUTH_ENABLED, false);
    }

    public Observable<Boolean> savePinCipher(CipherBundle bundle) {
        return saveCipher(FILE_PIN_CIPHER, bundle);
    }

    public Observable<CipherBundle> readPinCipher() {
        return readCipher(FILE_PIN_CIPHER);
    }

    public void purgePinCipher() {
        purgeCipher(FILE_PIN_CIPHER);
    }

    /** @param enabled if fingerprint authorization enabled in this application */
    public void setFpAuthEnabled(boolean enabled) {
        // Unlike the PIN variant, this leaves the attempts counter untouched.
        prefs.edit().putBoolean(FP_AUTH_ENABLED, enabled).apply();

        if (!enabled) {
            purgeFpCipher();
        }
    }

    public boolean isFpAuthEnabled() {
        return prefs.getBoolean(FP_AUTH_ENABLED, false);
    }

    public Observable<Boolean> saveFpCipher(CipherBundle bundle) {
        return saveCipher(FILE_FP_CIPHER, bundle);
    }

    public Observable<CipherBundle> readFpCipher() {
        return readCipher(FILE_FP_CIPHER);
    }

    public void purgeFpCipher() {
        purgeCipher(FILE_FP_CIPHER);
    }

    private Observable<Boolean> saveCipher(final String filename, CipherBundle bundle) {
        // Only builds the Observable; nothing is written until it is subscribed, and then on the
        // io scheduler.
        File file = new File(context.getFilesDir(), filename);
        return writeCipherBundle(bundle, file);
    }

    private Observable<CipherBundle> readCipher(String filename) {
        File file = new File(context.getFilesDir(), filename);
        return readCipherBundle(file);
    }

    private void purgeCipher(String filename) {
        File file = new File(context.getFilesDir(), filename);
        // Each call starts a new thread, and DeleteFileRunnable only logs failures.
        new Thread(new DeleteFileRunnable(file)).start();
    }

    private static class DeleteFileRunnable implements Runnable {
        private final File file;

        DeleteFileRunnable(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            try {
                // Directories are skipped and a failed delete passes silently; only a successful
                // delete is logged.
                if (file.exists() && !file.isDirectory()) {
                    if (file.delete()) {
                        Timber.d("deleted file: %s", file);
                    }
                }
            } catch (Exception x) {
                Timber.e(x, "run: ");
            }
        }
    }

    private static Observable<CipherBundle> readCipherBundle(final File file) {
        return Observable.fromCallable(new Callable<CipherBundle>() {
            @Override
            public CipherBundle call() throws Exception {
                CipherBundle result;
                // A missing file or a stream in an unexpected format makes the callable throw,
                // which reaches subscribers as onError.
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));

                try {
                    // Objects are read in the order salt, data, iv, which must match the write
                    // order in writeCipherBundle.
                    byte[] salt = (byte[]) in.readObject();
                    byte[] data = (byte[]) in.readObject();
                    byte[] iv = (byte[]) in.readObject();

                    in.close();
                    result = new CipherBundle(salt, data, iv);
                } finally {
                    in.close();
                }

                return result;
            }
        }).subscribeOn(Schedulers.io());
    }

    private static Observable<Boolean> writeCipherBundle(final CipherBundle bundle, final File dest) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(dest));

                try {
                    // readCipherBundle expects the write order salt, data, iv; changing one side
                    // alone makes stored files unreadable.
                    out.writeObject(bundle.salt);
                    out.writeObject(bundle.data);
                    out.writeObject(bundle.iv);
                    out.close();
                } finally {
                    out.close();
                }

                // Success emits a single true followed by completion; a failure is logged and then
                // reaches subscribers as onError.
                return true;
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(final Throwable e) {
                // The bundle's hash code in hex only tags log lines, so a save attempt can be
                // matched with its outcome.
                Timber.d(e, "Error saving bundle: %s", Integer.toHexString(bundle.hashCode()));
            }
        }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                Timber.d("Saved bundle: %s", Integer.toHexString(bundle.hashCode()));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Copy data from one login keys to another one login
     *
     * <p>Fingerprint/pin cipher data is not copied now.
     *
     * @param fromLogin login from which data has to be copied
     * @param toLogin login to which data has to be copied
     */
    public void migrateData(String fromLogin, String toLogin) {
        // showPinAlert is read before the old key is removed below; if PIN auth is on it returns
        // false, so false is what gets copied.
        setShowPinAlert(toLogin, showPinAlert(fromLogin));
        // The last user name becomes toLogin, while the stored foreign flag is kept as is.
        saveUserName(toLogin, isLastUserForeign());

        final String oldPinKey = String.format(Locale.ROOT, SHOW_PIN_ALERT_FORMAT, fromLogin);
        prefs.edit().remove(oldPinKey).apply();
    }

    /** @return {@link SharedPreferences} global app prefs in this application */
    public SharedPreferences getSharedPreferences() {
        // This is the same instance Store uses, so edits made through it share keys with the
        // methods here and are wiped by purgeAll.
        return prefs;
    }

    public void purgeAll() {
        // The PIN cipher deletion runs in the background, while deleteDir below also removes files
        // under the files directory synchronously.
        purgePinCipher();

        deleteDir(getCacheDir());
        deleteDir(getFilesDir());

        // Clearing drops every key, including install id, device id and version code, so those
        // regenerate or return their defaults afterwards.
        prefs.edit().clear().apply();

        Timber.d("purgeAll: shared preferences cleared");
    }

    private File getDir(@NonNull File rootDir, @NonNull String dirName) {
        File dir = new File(rootDir, dirName);
        if (!dir.exists()) {
            // mkdir creates only the last level, which suffices because the root passed in here is
            // always the cache or files directory from the Context.
            if (!dir.mkdir()) {
                throw new IllegalStateException("Cannot create '" + dir + "'");
            }
        }
        return dir;
    }

    private void deleteDir(File dir) {
        if (dir == null || (!dir.exists())) {
            Timber.i("purgeAll: '%s' does not exist", dir);
            return;
        }

        // Only the contents are removed; the directory itself is kept, so the Context roots stay
        // usable.
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            Timber.d("purgeAll: clear '%s'...", dir);

            for (File file : files) {
                delete(file);
            }
        }
    }

    private void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        // listFiles returns null for a plain file, so recursion only descends into directories;
        // children go first because a non-empty directory can't be deleted.
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File elem : files) {
                delete(elem);
            }
        }

        if (!file.delete()) {
            // A failure is logged and the walk goes on with the siblings.
            Timber.e("Cannot delete: '%s'", file);
        }
    }
}
