/*
 * Drives the photo-invoice payment screen. loadData pairs the filtered list of payment sources
 * with a small preview decoded from the image URI and delivers both to the activity, reporting
 * decode failures apart from other errors. makePayment inserts a record of customer, source
 * account, comment and URI through the database helper. Alongside that, it JPEG-compresses and
 * Base64-encodes the full image, uploads it, and signs the returned invoice unless it is already
 * accepted. Both methods return their Subscription, so the caller owns cancellation.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.deps.scopes.ForApplication;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.BitmapUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Invoice;
import ru.cytanex.api.model.Signature;

import rx.Observable;
import rx.Subscription;

public class PhotodeskPaymentPresenter extends Presenter<PhotodeskPaymentActivity> {

    @Inject
    public PhotodeskPaymentPresenter(@ForApplication Context context,
                                     IsFrontApi api,
                                     Session session,
                                     PhotodeskDbHelper dbHelper) {
        this.context = context;
        this.api = api;
        this.session = session;
        this.dbHelper = dbHelper;
    }

    private final Context context;
    private final IsFrontApi api;
    private final Session session;
    private final PhotodeskDbHelper dbHelper;

    public Subscription loadData(final Uri uri) {
        // combineLatest emits only after both the asset list and the bitmap have produced a value,
        // so the activity gets a single callback with both; an error from either side ends the
        // stream.
        return Observable.combineLatest(loadAssets(), decodeUri(uri), Result::new)
            .compose(toMainThread())
            .subscribe(new PmSub<Result>() {
                @Override
                protected void callOnNext(PhotodeskPaymentActivity activity, Result result) {
                    activity.onReceiveAssets(result.assets, result.bitmap, uri);
                }

                @Override
                protected void callOnError(PhotodeskPaymentActivity activity, Throwable e, String message) {
                    // decodeUri wraps its failures in DecodeUriException, which lets an unreadable
                    // image be handled apart from failures while loading the asset list.
                    if (e instanceof DecodeUriException) {
                        activity.onDecodeUriError();
                    } else {
                        activity.onError(message);
                    }
                }
            });
    }

    private Observable<List<Asset<?>>> loadAssets() {
        // Merges accounts and cards into one asset list and keeps only the entries that pass all
        // four AssetUtils predicates.
        return Observable.combineLatest(session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                (accounts, cards) -> AssetUtils.from(accounts, cards)
                        .filter(AssetUtils.PREDICATE_RUB_OUT)
                        .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                        .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                        .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                        .toList());
    }

    private Observable<Bitmap> decodeUri(final Uri uri) {
        // Any failure while decoding is rewrapped as DecodeUriException carrying the original
        // message and cause, which callOnError in loadData relies on.
        return Observable.fromCallable(() -> BitmapUtils.decodeBitmapFromUri(context, uri, 100, 100))
                .onErrorResumeNext(e -> Observable.error(new DecodeUriException(e)));
    }

    public Subscription makePayment(Asset<?> asset, String comment, final Uri uri) {
        Observable<Boolean> obs1 = savePhotodeskData(asset.id(), comment, uri);
        Observable<SignData> obs2 = Observable.fromCallable(() -> {
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The full image is read again here rather than reusing the preview from loadData,
            // then compressed to JPEG at quality 90 before encoding.
            final Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        }).flatMap(base64 -> api.sendInvoicePhoto(asset.payer(), generateName(), MIME_TYPE, base64, null, comment)
                .map(response -> response.invoice))
          .flatMap(this::signIfNeeded);

        return Observable.combineLatest(obs1, obs2, (success, data) -> success ? data : null)
            .compose(withIo())
            .compose(toMainThread())
            .subscribe(new PmSub<SignData>() {
                @Override
                protected void callOnNext(PhotodeskPaymentActivity activity, SignData data) {
                    // A non-null code number comes only from preSignDocument, so the activity gets
                    // the document type, invoice id and that number to finish signing. Null means
                    // the invoice was accepted or was already signed in signIfNeeded.
                    if (data.codeNumber != null) {
                        activity.signDocument(DOCUMENT_TYPE, data.invoice.id, data.codeNumber);
                    } else {
                        activity.operationCompleted();
                    }
                }

                @Override
                protected void callOnError(PhotodeskPaymentActivity activity, Throwable e, String message) {
                    activity.onPaymentError(message);
                }
            });
    }

    private Observable<Boolean> savePhotodeskData(String accountId, String comment, Uri uri) {
        // The customer id is read when makePayment calls this, before any stream is subscribed.
        final long customerId = session.getCurrentCustomer().id;
        return dbHelper.insertInvoicePhoto(new InvoicePhotoModel(customerId, accountId, comment, uri));
    }

    private Observable<SignData> signIfNeeded(Invoice invoice) {
        // Only the exact state "accepted" skips signing; state must be non-null because equals is
        // called on it.
        if (invoice.state.equals("accepted")) {
            return Observable.just(new SignData(invoice, null));
        } else {
            // Otherwise a pre-sign request yields a code number; when that is null, the document
            // is signed at once with the session's sign method and the same SignData is passed on.
            return api.preSignDocument(invoice.id, DOCUMENT_TYPE, session.getSignMethod())
                    .map(response -> new SignData(invoice, response.success.codeNumber))
                    .flatMap(data -> {
                        if (data.codeNumber == null) {
                            SignDocumentRequest request = new SignDocumentRequest();
                            request.document = new Document(data.invoice.id, DOCUMENT_TYPE);
                            request.signature = new Signature(session.getSignMethod(), null);
                            request.signature.text = "123456";

                            return api.signDocument(request).map(response -> data);
                        } else {
                            return Observable.just(data);
                        }
                    });
        }
    }

    private static String generateName() {
        // Uses the current time in milliseconds as lowercase hex plus .jpg, e.g. 255 ms gives
        // ff.jpg.
        return Long.toHexString(new Date().getTime()) + EXT;
    }

    private static final String EXT = ".jpg";
    private static final String MIME_TYPE = "image/jpeg";
    private static final String DOCUMENT_TYPE = "invoice_photo";

    private static class Result {
        final List<Asset<?>> assets;
        final Bitmap bitmap;

        Result(List<Asset<?>> assets, Bitmap bitmap) {
            this.assets = assets;
            this.bitmap = bitmap;
        }
    }

    /**
     * Holds the uploaded invoice and the pre-sign code number, which is null when no code step
     * remains for the activity.
     */
    private static class SignData {
        final String codeNumber;
        final Invoice invoice;

        SignData(Invoice invoice, String codeNumber) {
            this.codeNumber = codeNumber;
            this.invoice = invoice;
        }
    }

    private static class DecodeUriException extends Exception {
        public DecodeUriException(Throwable cause) {
            super(cause.getMessage(), cause);
        }
    }
}
