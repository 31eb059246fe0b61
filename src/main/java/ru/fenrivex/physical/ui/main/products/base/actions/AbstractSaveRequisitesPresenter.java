/*
 * Saves a product's requisites as a PDF in the app's external files directory and hands the file
 * to the attached action view. download gets the product's id, tries a cached file named
 * prefix_id.pdf, and otherwise runs the subclass's download request and writes the response body
 * to that same path. Subclasses supply the prefix, the id and the request. The work runs on the io
 * scheduler and the result arrives on the main thread.
 */
package ru.fenrivex.physical.ui.main.products.base.actions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class AbstractSaveRequisitesPresenter<T> extends Presenter<AbstractSaveRequisitesAction<T>> {
    protected final JsonApi jsonApi;

    public AbstractSaveRequisitesPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    protected abstract String getFilePrefix();

    protected abstract Single<ResponseBody> getDownloadRequest(String id);

    protected abstract String getId(T product);

    /**
     * A null from the cache step means there is no usable file, so the flatMap swaps in the
     * network download. Any error, such as a storage directory that cannot be created, goes to the
     * subscriber instead of reaching callOnNext.
     */
    Subscription download(T product) {
        final String id = getId(product);
        return fromCache(id)
                .flatMap(file -> file == null ? fromNetwork(id) : Observable.just(file))
                .switchIfEmpty(fromNetwork(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<File>() {
                    @Override
                    protected void callOnNext(AbstractSaveRequisitesAction<T> action, File file) {
                        action.onRequisitesDownloaded(file);
                    }
                });
    }


    /**
     * A zero-length file is deleted and treated as missing, so it gets downloaded again. If the
     * directory is absent and cannot be created, the callable throws IOException and the chain
     * ends with an error.
     */
    private Observable<File> fromCache(final String id) {
        return Observable.fromCallable(() -> {
            File parent = getViewContext().getExternalFilesDir(null);
            if (parent != null && (parent.exists() || parent.mkdirs())) {
                // For prefix "req" and id "42" the name is req_42.pdf. fromNetwork builds the same
                // name, so a saved download is found here next time.
                final String name = String.format("%1$s_%2$s.pdf", getFilePrefix(), id);
                File file = new File(parent, name);
                if (file.exists()) {
                    if (file.length() != 0) {
                        return file;
                    } else {
                        file.delete();
                    }
                }
                return null;
            }
            throw new IOException();
        });
    }

    private Observable<File> fromNetwork(String id) {
        return getDownloadRequest(id)
                .flatMapObservable(responseBody -> {
                    File parent = getViewContext().getExternalFilesDir(null);
                    if (parent != null && (parent.exists() || parent.mkdirs())) {
                        final String name = String.format("%1$s_%2$s.pdf", getFilePrefix(), id);
                        File file = new File(parent, name);
                        // Copies the body in 1024-byte chunks until read returns -1.
                        // Try-with-resources closes the stream even when the copy fails, and the
                        // failure becomes an error item.
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            int read;
                            byte[] buffer = new byte[1024];
                            while ((read = responseBody.byteStream().read(buffer)) != -1) {
                                fos.write(buffer, 0, read);
                            }
                            fos.flush();
                        } catch (Exception e) {
                            return Observable.error(e);
                        }
                        // An empty result file is reported as an error with the no_file_save
                        // string, so this path only emits non-empty files.
                        if (file.exists() && file.length() != 0) {
                            return Observable.just(file);
                        } else {
                            return Observable.error(new Exception(getViewContext().getString(R.string.no_file_save)));
                        }
                    }
                    return Observable.error(new IOException());
                });
    }

}
