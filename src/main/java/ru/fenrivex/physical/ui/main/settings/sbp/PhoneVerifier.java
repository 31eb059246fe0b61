package ru.fenrivex.physical.ui.main.settings.sbp;

import android.text.TextUtils;

import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

/**
 * A presenter of an SBP form whose phone must be confirmed before the document goes on when the
 * user changed it. The phone is the form's field named by getPhoneFieldName().
 */
public interface PhoneVerifier<F extends AbstractDocumentFragment, P extends AbstractDocumentPresenter<F, M>, M extends AbstractTemplateModel> {

    M getModel();

    String getPhoneFieldName();

    P getPresenter();

    /**
     * Verified when the form has no phone view, or when its value is still the phone the form was
     * loaded with.
     */
    default boolean isPhoneVerified() {
        M model = getModel();
        String fieldName = getPhoneFieldName();
        TemplateView view = model.getViewByFieldName(fieldName);
        if (view == null) {
            return true;
        }
        return TextUtils.equals(view.getValue(), model.getFieldDefaultValue(model.getFieldByName(fieldName)));
    }

    /**
     * A failed verification is shown as a failed creation of the document.
     */
    default void onCreatePaymentError(Throwable error) {
        P presenter = getPresenter();
        F view = presenter.getView();
        if (view != null) {
            presenter.onCreatePaymentError(view, error, Presenter.getErrorMessage(view.getContext(), error));
        }
    }
}
