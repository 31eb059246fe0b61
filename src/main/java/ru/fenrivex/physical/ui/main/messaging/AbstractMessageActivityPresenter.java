/*
 * Downloads a message attachment for a message screen and turns it into a uri the screen can open.
 * Subclasses choose the endpoint in loadAttachment. downloadAttachment runs the load, decodes the
 * Base64 content into a file under the app's files directory on the io scheduler, and then passes
 * the result through toMainThread(). The view then gets the uri and a mime type through
 * onAttachmentDownloaded, or the error text through onAttachmentDownloadError.
 */
package ru.fenrivex.physical.ui.main.messaging;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.MessageAttachment;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Shared presenter of the message screens: downloads an attachment (its content comes Base64
 * encoded), saves it in the app's files and hands its public uri to the screen.
 */
public abstract class AbstractMessageActivityPresenter<T extends AbstractMessageActivity> extends Presenter<T> {

    /**
     * Used to find the files directory the attachment is written to and to build and type its uri.
     */
    protected final Context context;
    protected final IsFrontApi api;
    protected final Store store;

    public AbstractMessageActivityPresenter(Context context, IsFrontApi api, Store store) {
        this.context = context;
        this.api = api;
        this.store = store;
    }

    /**
     * Loads the attachment with the given id, content included.
     */
    protected abstract Observable<MessageAttachment> loadAttachment(String attachment);

    /**
     * The attachment passed in supplies the id to load and the fallback filename and mime type;
     * the loaded copy supplies the content. The returned Subscription lets the caller cancel the
     * download.
     */
    public Subscription downloadAttachment(MessageAttachment attachment) {
        return loadAttachment(attachment.id)
                .observeOn(Schedulers.io())
                .map(loaded -> {
                    try {
                        // Saved files go in an "attachments" folder inside the app's files. If
                        // mkdirs fails and the folder is still absent, the download ends through
                        // the IOException path.
                        File dir = new File(context.getFilesDir(), "attachments");
                        if (!dir.exists() && !dir.mkdirs()) {
                            throw new IOException("Cannot create " + dir);
                        }
                        // The loaded filename takes priority; the list item's name is used only
                        // when the loaded one is null.
                        String name = loaded.filename != null ? loaded.filename : attachment.filename;
                        // getName keeps only the last path part, so a name such as "docs/scan.png"
                        // is saved as attachments/scan.png.
                        File file = new File(dir, new File(name).getName());
                        // FileOutputStream truncates an existing file of the same name, so a
                        // repeated download replaces the earlier copy.
                        FileOutputStream os = new FileOutputStream(file);
                        try {
                            // The whole decoded content is held in memory and written in one call;
                            // the finally block closes the stream even when the write throws.
                            os.write(Base64.decode(loaded.content, Base64.DEFAULT));
                        } finally {
                            os.close();
                        }
                        return UriUtils.getPublicUri(context, file);
                    } catch (IOException e) {
                        // map cannot throw a checked exception, so the IOException is wrapped; it
                        // then travels as an Rx error and ends in callOnError.
                        throw new RuntimeException(e);
                    }
                })
                .compose(toMainThread())
                .subscribe(new PmSub<Uri>() {
                    @Override
                    protected void callOnNext(T view, Uri uri) {
                        // The mime type from the attachment passed in is preferred; it is looked
                        // up from the saved file's uri only when that value is null.
                        String mimeType = attachment.mimeType != null ? attachment.mimeType
                                : UriUtils.getMimeType(context, uri);
                        view.onAttachmentDownloaded(uri, mimeType);
                    }

                    @Override
                    protected void callOnError(T view, Throwable e, String error) {
                        view.onAttachmentDownloadError(error);
                    }
                });
    }
}
