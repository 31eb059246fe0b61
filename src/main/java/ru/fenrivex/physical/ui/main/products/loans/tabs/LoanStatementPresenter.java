/*
 * Loads a loan's statement from JsonApi for a date range and hands the tab a list of transaction
 * rows together with the statement ticket. Given that ticket, it later asks the server to export
 * the statement as a PDF and downloads the file. The export link is appended to the configured
 * endpoint and fetched with OkHttp. The file is written to the public Downloads collection on
 * Android Q and newer, otherwise to a files folder in the app cache, and the resulting Uri goes to
 * the tab's onStatementDownloaded. exportStatement needs the ticket that loadStatement delivered,
 * so a statement must be loaded first.
 */
package ru.fenrivex.physical.ui.main.products.loans.tabs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.Request;
import okhttp3.Response;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.products.cards.tabs.ITransactionItem;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.api.model.Loan;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.loan.http.dto.DataFormatType;
import ru.cytanex.apijson.loan.http.responses.Statement;
import ru.cytanex.apijson.loan.http.responses.Transaction;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

import timber.log.Timber;

public class LoanStatementPresenter extends Presenter<LoanStatementTab> {

    private final JsonApi jsonApi;

    @Inject
    public LoanStatementPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    /**
     * The dates are converted with Format.toServerDate. The request runs on an RxJava IO thread,
     * and its result is delivered on the Android main thread, so callOnNext may touch views.
     */
    public Subscription loadStatement(Loan product, Date start, Date end) {
        return jsonApi
                .loanStatement(product.id, product.bankSystemId, Format.toServerDate(start), Format.toServerDate(end))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Statement>() {
                    @Override
                    protected void callOnNext(LoanStatementTab view, Statement statement) {
                        // Each Transaction becomes a LoanTransactionItem priced in the loan's
                        // currency. The statement ticket is passed along so that a later export
                        // can use it.
                        view.onReceiveResult(I.of(statement.transactions)
                                .<ITransactionItem>map((Transaction transaction) -> new LoanTransactionItem(transaction, product.currency))
                                .toList(), statement.ticket);
                    }
                });
    }

    public Subscription exportStatement(String ticket) {
        // Export takes two steps: the export request returns a link, then the blocking download
        // and file write run inside fromCallable, so they start only when the chained observable
        // is subscribed.
        return jsonApi.exportLoanStatement(ticket, DataFormatType.PDF)
                .flatMapObservable(response -> Observable.fromCallable(() -> {
                    URL url = getUrl(response.link);
                    Request request = new Request.Builder().url(url).build();
                    // execute() blocks until the server answers. A non-success status closes the
                    // response and fails the observable with IOException.
                    Response httpResponse = App.core().getOkHttp().newCall(request).execute();
                    if (!httpResponse.isSuccessful()) {
                        httpResponse.close();
                        throw new IOException();
                    }
                    // The query, or an empty string when the URL has none, is split on '&', and
                    // the pieces are tested for a 'fileName=' prefix.
                    String fileName = I.of((url.getQuery() != null ? url.getQuery() : "").split("&"))
                            .first((String s) -> s.startsWith("fileName="));
                    // When no piece matches, the name falls back to account_statement with the PDF
                    // format's id as its extension.
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = String.format("account_statement.%1$s", DataFormatType.PDF.id);
                    } else {
                        // replaceAll strips every 'fileName=' occurrence, so 'fileName=st.pdf'
                        // becomes 'st.pdf'. The value is used without URL decoding.
                        fileName = fileName.replaceAll("fileName=", "");
                    }
                    InputStream inputStream = httpResponse.body().byteStream();
                    // Android Q (API 29) and newer write through MediaStore. Older versions write
                    // a real file and turn it into a Uri with UriUtils.getPublicUri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //downloads public folder
                        return saveForAndroidQ(inputStream, fileName);
                    } else {
                        //app-specific folder
                        File outputDir = new File(getViewContext().getCacheDir(),
                                "files");
                        if (!outputDir.exists()) {
                            // A folder that is missing and cannot be created fails the export with
                            // IOException.
                            if (!outputDir.mkdirs()) {
                                throw new IOException();
                            }
                        }
                        File file = new File(outputDir, fileName);
                        // Canonical paths resolve '..' segments, so a name such as '../x.pdf' ends
                        // up outside outputDir and is rejected. Requiring the trailing separator
                        // also rejects a path equal to outputDir itself.
                        if (!file.getCanonicalPath().startsWith(outputDir.getCanonicalPath() + File.separator)) {
                            throw new IOException();
                        }
                        // A file left by an earlier download with the same name is removed before
                        // writing.
                        if (file.exists()) {
                            file.delete();
                        }
                        Timber.d("Файл назначения: " + file.toString());
                        try {
                            // The nested try blocks close the output stream first and then the
                            // response body stream, even when a read or write fails.
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                byte[] buf = new byte[256];
                                int bytesRead;
                                // The copy runs in 256-byte chunks and stops when read returns -1
                                // at end of stream.
                                while ((bytesRead = inputStream.read(buf)) > 0) {
                                    fileOutputStream.write(buf, 0, bytesRead);
                                }
                                fileOutputStream.flush();
                            } finally {
                                fileOutputStream.close();
                            }
                        } finally {
                            inputStream.close();
                        }
                        return UriUtils.getPublicUri(getViewContext(), file);
                    }
                }))
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<Uri>() {
                    @Override
                    protected void callOnNext(LoanStatementTab view, Uri uri) {
                        view.onStatementDownloaded(uri);
                    }
                });
    }

    /**
     * Creates a Downloads entry named fileName, with PDF MIME type, under the Downloads relative
     * path, copies the stream into it and returns its content Uri. If copying fails, the output is
     * closed quietly, the new entry is deleted so no partial file stays listed, and the original
     * exception is rethrown. The input stream is closed in every case.
     */
    private Uri saveForAndroidQ(InputStream inputStream, String fileName) throws Exception{
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(
                MediaStore.MediaColumns.MIME_TYPE,"application/pdf");
        contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        ContentResolver cR = getViewContext().getContentResolver();
        Uri uri = cR.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = cR.openOutputStream(uri);
            byte[] buf = new byte[256];
            int bytesRead;
            while ((bytesRead = inputStream.read(buf)) > 0) {
                fileOutputStream.write(buf, 0, bytesRead);
            }
            fileOutputStream.close();
        } catch (Exception e) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            cR.delete(uri, null, null);
            throw e;
        } finally {
            inputStream.close();
        }
        return uri;
    }

    /**
     * Builds the download URL by removing '/api_xml/' from the configured endpoint and appending
     * the link sent by the server. A malformed result is passed to onError.
     */
    private URL getUrl(String suffix) {
        String prefix = App.core().getConfig().getEndpoint().replace("/api_xml/", "");
        URL url = null;
        try {
            url = new URL(prefix + suffix);
        } catch (MalformedURLException e) {
            onError(e);
        }
        return url;
    }

    /**
     * Logs the exception. When a view is attached it throws a RuntimeException, and when raised
     * inside exportStatement's callable that exception becomes an error of the observable.
     */
    private void onError(Exception e) {
        Timber.d(e.toString());
        LoanStatementTab view = getView();
        if (view != null) {
            throw new RuntimeException("Uri is null");
        }
    }
}
