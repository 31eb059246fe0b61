/*
 * Binds the C2C phone-check screen to an injected SbpC2CVerifyPresenter; the rest of the screen
 * comes from AbstractSbpVerifyFragment.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * Phone confirmation of an SBP C2C settings change (see SbpC2CVerifyPresenter).
 */
public class SbpC2CVerifyFragment extends AbstractSbpVerifyFragment {

    @Inject
    SbpC2CVerifyPresenter presenter;

    public static SbpC2CVerifyFragment newInstance(String phone, DocumentDraft document) {
        SbpC2CVerifyFragment fragment = new SbpC2CVerifyFragment();
        fragment.documentDraft = document;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // Injection comes first because the presenter field is null until then. Attaching before
        // super means getPresenter() is ready for the base attach steps.
        App.injector().inject(this);
        presenter.attach(this);
        super.onActivityAttach(activity);
    }

    @Override
    public SbpC2CVerifyPresenter getPresenter() {
        return presenter;
    }
}
