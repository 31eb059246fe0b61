/*
 * Code dialog for signing a document. It hands the document data to its presenter and shows a
 * progress message that depends on the payment sign method. It then either requests a code or uses
 * a code number set beforehand. Base results are turned into DocumentSigningListener calls: the
 * signed document on success, onCancel otherwise.
 */
package ru.fenrivex.physical.ui.common.signing;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.cytanex.api.model.Document;

public class DocumentSigningDialog extends AbstractSigningDialog {

    @Inject DocumentSigningPresenter presenter;
    /**
     * When false, show requests no code and relies on setRequestCodeNumber having been called.
     */
    private boolean requestCode = true;
    private int progressMessageId = R.string.loading;
    private int progressMessageMobileSignId = R.string.loading_sign;

    private DocumentSigningListener listener;

    public DocumentSigningDialog(final Context context, final String documentData, String documentExtra) {
        super(context);
        // Installed through super because this class's own setListener(Listener) throws. The
        // presenter is read only when a result arrives, after the injection below.
        super.setListener((result, optionalMessage) -> {
            if (listener == null) return;
            if (result) {
                final Document document = presenter.getSignedDocument();
                listener.onSuccess(document);
            } else {
                listener.onCancel();
            }
        });
        App.injector().inject(this);
        presenter.attach(this);
        presenter.setDocumentData(documentData, documentExtra);
    }

    public void setRequestCode(final boolean requestCode) {
        this.requestCode = requestCode;
    }

    public void show() {
        super.show();
        // With payment sign method mobile_sign, the loading_sign text is shown. Any other method
        // shows the loading text or the one set by setProgressMessageId.
        if ("mobile_sign".equals(getPresenter().session.getPaymentSignMethod())) {
            lce.showProgress(progressMessageMobileSignId);
        } else {
            lce.showProgress(progressMessageId);
        }
        // В зависимости от requestCode запрашиваем код, иначе ждем, когда пользователь
        // его напечатает сам.
        if (requestCode) {
            startSmsRetriver();
            addSubscription(presenter.requestCode());
        } else if (codeNumber != null) {
            onReceiveCode(codeNumber);
        }
    }

    public void setProgressMessageId(final int progressMessageId) {
        this.progressMessageId = progressMessageId;
    }

    @Override
    protected void onReceiveCode(final String codeNumber) {
        super.onReceiveCode(codeNumber);
    }

    /**
     * @deprecated Use {@link #setListener(DocumentSigningListener)} instead
     */
    @Override
    @Deprecated
    public void setListener(final Listener listener) {
        // Blocked so the adapter installed in the constructor stays in place.
        throw new UnsupportedOperationException(); // @deprecated Use setListener(DocumentSigningListener)
    }

    public void setListener(final DocumentSigningListener listener) {
        this.listener = listener;
    }

    @Override
    protected DocumentSigningPresenter getPresenter() {
        return presenter;
    }

    public interface DocumentSigningListener {
        void onSuccess(final Document signedDocument);
        void onCancel();
    }
}
