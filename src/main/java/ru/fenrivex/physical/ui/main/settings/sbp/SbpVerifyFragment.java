/*
 * Fragment that runs SBP SMS verification for a document draft. newInstance stores the draft and
 * the confirmation field name. When the fragment is attached to an activity, it injects its
 * presenter, gives it the field name from the arguments and attaches itself to the presenter
 * before the base attach logic runs.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;

public class SbpVerifyFragment extends AbstractSbpVerifyFragment {

    private static final String ARG_FIELD_NAME = "confirmationFieldName";

    @Inject
    SbpVerifyPresenter presenter;

    public static SbpVerifyFragment newInstance(String fieldName, DocumentDraft document) {
        SbpVerifyFragment fragment = new SbpVerifyFragment();
        // The draft is held in a field, not in the arguments bundle; only the field name goes into
        // the bundle.
        fragment.documentDraft = document;
        Bundle args = new Bundle();
        args.putString(ARG_FIELD_NAME, fieldName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        App.injector().inject(this);
        // Null is passed when the fragment has no arguments bundle.
        presenter.setConfirmationFieldName(getArguments() != null ? getArguments().getString(ARG_FIELD_NAME) : null);
        presenter.attach(this);
        super.onActivityAttach(activity);
    }

    @Override
    public SbpVerifyPresenter getPresenter() {
        return presenter;
    }
}
