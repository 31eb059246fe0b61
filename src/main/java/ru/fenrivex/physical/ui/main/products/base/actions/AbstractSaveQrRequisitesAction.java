/*
 * execute stores the context and product, then asks the host through callbacks for the permission
 * under this action's request code. Once the host calls permissionsGranted, the presenter builds
 * and saves the QR image and calls onQrSaved, which hands the file to the host as a PNG. Presenter
 * errors are shown as a toast. The save request sits in subs, so cancel stops it.
 */
package ru.fenrivex.physical.ui.main.products.base.actions;

import android.content.Context;

import java.io.File;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.PresenterView;

import rx.Subscription;

import spike.views.Singletoast;

/**
 * Saves the product's requisites as a QR code image and hands it to the host to open. Storage
 * permission is asked for first.
 */
public abstract class AbstractSaveQrRequisitesAction<T> extends AbstractProductAction<T>
        implements PresenterView, PermissionActionsHelper {

    public static final String MIME_PNG = "image/png";

    private final ActionCallbacks callbacks;
    private Context context;
    /**
     * Set only by execute; permissionsGranted, getContext and onError use them, so execute must
     * run first.
     */
    private T product;

    public AbstractSaveQrRequisitesAction(ActionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract AbstractSaveQrRequisitesPresenter<T> getPresenter();

    @Override
    public void execute(Context context, T product) {
        this.context = context;
        this.product = product;
        callbacks.needPermissions(getPermissionRequiesCode(), this);
    }

    @Override
    public void permissionsGranted() {
        // The name carries the request code, e.g. code 7 gives "requisites_qr_7.png", so repeated
        // saves by one action write to the same file name.
        addSubscription(getPresenter().save(product, "requisites_qr_" + getPermissionRequiesCode() + ".png"));
    }

    void onQrSaved(File file) {
        callbacks.processData(file, MIME_PNG);
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_payment_qr;
    }

    @Override
    public int getActionTitle() {
        return R.string.product_action_save_qr_requisites;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onError(String message) {
        // Uses the context stored by execute.
        Singletoast.show(context, message);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        subs.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        subs.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        subs.clear();
    }
}
