package ru.fenrivex.physical.ui.main.products.base.actions;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditTextDialog;
import ru.cytanex.api.http.SuccessResponse;

import rx.Observer;

/**
 * Asks for a new name (prefilled with the current one) and renames the product; the outcome goes
 * to the listener.
 */
public abstract class AbstractProductRenameAction<T> extends AbstractProductAction<T> {

    private ProductRenameListener<T> listener;

    public void setListener(ProductRenameListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Context context, T product) {
        activeDialog = new PmEditTextDialog.Builder(context)
                .setTitle(R.string.product_action_rename)
                .setHint(getHint())
                .setText(getCurrentProductName(product))
                .setPositiveButton(R.string.ok, (dialog, name) -> {
                    // An empty name keeps the old one.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
                        rename(product, name.trim());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build();
        activeDialog.show();
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_rename;
    }

    @Override
    public int getActionTitle() {
        return R.string.product_action_rename;
    }

    @StringRes
    protected abstract int getHint();

    protected abstract String getCurrentProductName(T product);

    /**
     * Sends the new name; the request subscribes getObserver(product) and is kept in subs.
     */
    protected abstract void rename(T product, String name);

    /**
     * Reports the rename's outcome to the listener, if one is set.
     */
    protected Observer<SuccessResponse> getObserver(T product) {
        return new Observer<SuccessResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) listener.onRenameError(e);
            }

            @Override
            public void onNext(SuccessResponse response) {
                if (listener != null) listener.onRenameSuccess(product);
            }
        };
    }
}
