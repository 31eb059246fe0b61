/*
 * Backs the photodesk screen's image sources. createCameraOutputFile makes a randomly named file
 * in the store's photodesk directory, remembers it, and hands the activity a public URI for it;
 * deleteCameraOutputFile later removes that remembered file. prepareResource copies an external
 * image into the same directory and reports the copy's URI, or whether the source was missing. The
 * MIME helpers accept image types only.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.deps.scopes.ForApplication;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.fenrivex.physical.utils.UriUtils;

import rx.Observable;
import rx.Subscription;

import spike.rx.TransformerDelayResult;

import timber.log.Timber;

public class PhotodeskPresenter extends Presenter<PhotodeskActivity> {

    @Inject
    public PhotodeskPresenter(@ForApplication Context context, Store store) {
        this.store = store;
        this.context = context;
    }

    private final Store store;
    private final Context context;
    private AtomicReference<File> cameraOutputFile;

    public Subscription createCameraOutputFile() {
        return Observable.fromCallable(() -> {
            final File file = new File(store.getPhotodeskDir(), PhotodeskUtils.getRandomFileName());
            // Each call replaces the reference, so only the latest file can be deleted later; it
            // is set before the URI check, so it is remembered even when that check fails.
            cameraOutputFile = new AtomicReference<>(file);

            final Uri uri = UriUtils.getPublicUri(context, file);
            // A null URI becomes an error, which the subscriber reports as the image processing
            // message.
            if (uri == null)
                throw new IllegalArgumentException("uri == null");

            return uri;
        }).compose(withIo()).compose(toMainThread()).subscribe(new PmSub<Uri>() {
            @Override
            protected void callOnNext(PhotodeskActivity activity, Uri result) {
                activity.onCameraOutputFileCreated(result);
            }

            @Override
            protected void callOnError(PhotodeskActivity activity, Throwable error, String message) {
                activity.onError(activity.getString(R.string.photodesk_error_image_processing));
            }
        });
    }

    public void deleteCameraOutputFile() {
        // Does nothing if no file was created yet or the file is already gone; the delete result
        // is only logged.
        final File cameraOutputFile = this.cameraOutputFile == null ? null : this.cameraOutputFile.get();
        if (cameraOutputFile != null && cameraOutputFile.exists())
            Timber.d("Deleted cameraOutputFile: %b", cameraOutputFile.delete());
    }

    public Subscription prepareResource(final Uri uri) {
        return Observable.fromCallable(() -> PhotodeskUtils.copyResource(context, store, uri))
                .compose(TransformerDelayResult.second())
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<Uri>() {
                    @Override
                    protected void callOnNext(PhotodeskActivity activity, Uri result) {
                        activity.onExternalResourcePrepared(result);
                    }

                    @Override
                    protected void callOnError(PhotodeskActivity activity, Throwable throwable,
                                               String message) {
                        // The activity learns only whether the failure was a
                        // FileNotFoundException, not the error message.
                        activity.onExternalResourcePrepareError(throwable instanceof FileNotFoundException);
                    }
                });
    }

    public boolean checkMimeType(String mimeType) {
        // Any type with the image/ prefix passes, e.g. image/png; null or text/plain does not.
        return mimeType != null && mimeType.startsWith("image/");
    }

    public String guessMimeType(Uri uri) {
        String mimeType = UriUtils.getMimeType(context, uri);
        // An unresolved type defaults to image/jpeg, so a guessed type passes checkMimeType.
        return mimeType == null ? DEFAULT_MIME_TYPE : mimeType;
    }

    public String getMimeType() {
        return MIME_TYPE;
    }

    private static final String MIME_TYPE = "image/*";
    private static final String DEFAULT_MIME_TYPE = "image/jpeg";
}
