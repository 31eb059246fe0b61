/*
 * Handles images shared into the app with a send action. It copies the shared stream into the
 * photodesk directory off the main thread. The copy and the intent's MIME type then go to the main
 * screen if the session is active, or to the info screen otherwise. The activity finishes itself
 * on success, on error, and when the intent carries no stream.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.utils.content.PhotodeskResource;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.rx.TransformerDelayResult;

public final class PhotodeskReceiver extends BaseActivity {

    @Override
    protected boolean isSessionAware() {
        return false; // shared images are accepted without an active session
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean success = false;

        Intent launchIntent = getIntent();
        // Only ACTION_SEND with a non-null EXTRA_STREAM is handled; any other launch finishes at
        // once.
        if (android.content.Intent.ACTION_SEND.equals(launchIntent.getAction())) {
            final Uri uri = launchIntent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null) {
                prepareResource(uri, getIntent().getType());
                success = true;
            }
        }

        if (!success) {
            finish();
        }
    }

    private void showError(String message) {
        // Progress is hidden before the error is shown, and the activity then closes.
        hideProgress();
        onError(message);
        finish();
    }

    private void onResourcePrepared(PhotodeskResource resource) {
        hideProgress();

        // Session state is read when the copy finishes, not at launch, so a session that becomes
        // active in between changes the target screen.
        final boolean active = App.core().getSession().isActive();
        final Intent intent = active
                ? MainActivity.getStartIntent(this, resource)
                : InfoActivity.getStartIntent(this, resource);
        startActivity(intent);
        finish();
    }

    private void prepareResource(final Uri uri, final String mimeType) {
        showProgress();

        // copyResource runs on the IO scheduler and results arrive on the main thread; the
        // subscription is handed to the base activity through addSubscription.
        addSubscription(Observable.fromCallable(() -> PhotodeskUtils.copyResource(this, App.core().getStore(), uri))
                .subscribeOn(Schedulers.io())
                .compose(TransformerDelayResult.second())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Uri>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMessage = Presenter.getErrorMessage(PhotodeskReceiver.this, e);
                        showError(errorMessage);
                    }

                    @Override
                    public void onNext(Uri uri) {
                        // The MIME type from the launch intent is passed on unchanged and may be
                        // null.
                        onResourcePrepared(new PhotodeskResource(uri, mimeType));
                    }
                }));
    }
}
