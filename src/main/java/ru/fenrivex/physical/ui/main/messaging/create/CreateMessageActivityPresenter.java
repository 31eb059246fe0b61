package ru.fenrivex.physical.ui.main.messaging.create;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreateCustomerMessageRequest;
import ru.cytanex.api.http.CreateCustomerMessageResponse;
import ru.cytanex.api.model.CustomerMessage;
import ru.cytanex.api.model.CustomerMessageCategory;
import ru.cytanex.api.model.MessageAttachment;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Composes a message to the bank: loads the categories, keeps the chosen category and the
 * attachments, and saves the message; the saved message is then signed as a document.
 */
public class CreateMessageActivityPresenter extends Presenter<CreateMessageActivity> {

    /** The document type a customer message is signed under. */
    static final String DOCUMENT_TYPE = "customer_message";
    /** Largest attachment accepted, in bytes. */
    static final int MAX_ATTACHMENT_SIZE = 5 * 1024 * 1024;
    private static final String ALLOWED_MIME_TYPE = "image/*";

    private final IsFrontApi api;
    private final List<MessageAttachment> attachments = new ArrayList<>();
    private String categoryId;
    /** The draft being edited (its id and the bank message it answers), or null for a new one. */
    private CustomerMessage original;

    @Inject
    public CreateMessageActivityPresenter(IsFrontApi api) {
        this.api = api;
    }

    /**
     * Loads the categories and picks the draft's one, if any; a later reload passes null and keeps
     * the draft already read.
     */
    Subscription loadData(CustomerMessage draft) {
        if (draft != null) {
            original = draft;
            categoryId = draft.categoryId;
        }
        return api.customerMessageCategories()
                .compose(toMainThread())
                .subscribe(new PmSub<List<CustomerMessageCategory>>() {
                    @Override
                    protected void callOnNext(CreateMessageActivity view, List<CustomerMessageCategory> categories) {
                        CustomerMessageCategory current = null;
                        for (CustomerMessageCategory category : categories) {
                            if (category.id != null && category.id.equals(categoryId)) {
                                current = category;
                                break;
                            }
                        }
                        if (current == null && !categories.isEmpty()) {
                            current = categories.get(0);
                            categoryId = current.id;
                        }
                        view.onDataLoaded(categories, current);
                    }
                });
    }

    void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Saves the message with its attachments; on success the screen signs the saved document.
     */
    Subscription sendMessage(String subject, String content) {
        CustomerMessage message = new CustomerMessage();
        if (original != null) {
            message.id = original.id;
            message.bankMessageId = original.bankMessageId;
        }
        message.categoryId = categoryId;
        message.subject = subject;
        message.content = content;
        message.attachments = new ArrayList<>(attachments);

        CreateCustomerMessageRequest request = new CreateCustomerMessageRequest();
        request.message = message;
        return api.createCustomerMessage(request)
                .compose(toMainThread())
                .subscribe(new PmSub<CreateCustomerMessageResponse>() {
                    @Override
                    protected void callOnNext(CreateMessageActivity view, CreateCustomerMessageResponse response) {
                        view.onSignDocument(DOCUMENT_TYPE, response.id);
                    }

                    @Override
                    protected void callOnError(CreateMessageActivity view, Throwable e, String error) {
                        view.onSendMessageError(error);
                    }
                });
    }

    String getAllowedMimeType() {
        return ALLOWED_MIME_TYPE;
    }

    /**
     * A type matches when it falls under the allowed type ("image/png" under "image/*").
     */
    boolean checkMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        String prefix = ALLOWED_MIME_TYPE.substring(0, ALLOWED_MIME_TYPE.indexOf('/') + 1);
        return mimeType.startsWith(prefix);
    }

    /**
     * Reads the picked file off the main thread; a file over MAX_ATTACHMENT_SIZE is refused.
     */
    Subscription addAttachmentFromUri(Context context, Uri uri, String mimeType) {
        return Observable.fromCallable(() -> {
                    byte[] bytes = read(context, uri);
                    if (bytes == null) {
                        return null;
                    }
                    MessageAttachment attachment = new MessageAttachment();
                    attachment.filename = UriUtils.getFileName(context, uri);
                    attachment.mimeType = mimeType;
                    attachment.content = Base64.encodeToString(bytes, Base64.NO_WRAP);
                    return attachment;
                })
                .subscribeOn(Schedulers.io())
                .compose(toMainThread())
                .subscribe(new PmSub<MessageAttachment>() {
                    @Override
                    protected void callOnNext(CreateMessageActivity view, MessageAttachment attachment) {
                        if (attachment == null) {
                            view.onAddAttachmentSizeError();
                        } else {
                            attachments.add(attachment);
                            view.onAttachmentAdded(attachment);
                        }
                    }

                    @Override
                    protected void callOnError(CreateMessageActivity view, Throwable e, String error) {
                        view.onAddAttachmentError();
                    }
                });
    }

    void removeAttachment(MessageAttachment attachment) {
        attachments.remove(attachment);
    }

    /**
     * @return the file's bytes, or null when it is larger than MAX_ATTACHMENT_SIZE
     */
    private static byte[] read(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (out.size() > MAX_ATTACHMENT_SIZE) {
                    return null;
                }
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
