/*
 * Shows the loan petition history as a list, optionally limited to one credit account, and opens
 * the details screen when a row is tapped. In onCreate the fragment is injected and attached to
 * its presenter; in onCreateView it passes the account from its arguments to the presenter. The
 * base list gets a PetitionHistoryListAdapter whose click listener is this fragment. On a tap,
 * onItemClick copies the petition's values into a Bundle and hands it to
 * PetitionListFragmentRouter.
 */
package ru.fenrivex.physical.ui.main.petition.history.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.ParseException;
import java.util.Date;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;
import ru.fenrivex.physical.ui.base.list.AbstractListFragment;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.fenrivex.physical.utils.Format;

public class PetitionsListFragment extends AbstractListFragment<PetitionListItemModelView> implements PetitionHistoryListAdapter.Listener {

    @Inject
    public PetitionsListPresenter presenter;

    private final PetitionListFragmentRouter router = new PetitionListFragmentRouter(this);

    private static final String EXTRA_ACCOUNT = "kreditAccount";

    @Override
    public void onReceiveEmptyData() {
        super.onReceiveEmptyData();
        // Runs the base empty handling first, then replaces the message with a petition-specific
        // one.
        lce.showEmpty(R.string.empty_petitions_list);
    }

    public static PetitionsListFragment newInstance(String kreditAccount) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ACCOUNT, kreditAccount);
        PetitionsListFragment fragment = new PetitionsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        String kreditAccount = getArguments().getString(EXTRA_ACCOUNT);
        // onCreateView runs after onCreate, so the presenter is already injected here.
        presenter.setKreditAccount(kreditAccount);
        getActivity().setTitle(R.string.petitions_list_name);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attach, because presenter stays null until the injector fills
        // it.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected AbstractListAdapter<?, PetitionListItemModelView> createAdapter(Context context) {
        PetitionHistoryListAdapter adapter = new PetitionHistoryListAdapter(context);
        adapter.setListener(this);
        // Stable ids come from PetitionListItemModelView.hashCode through the adapter's getItemId.
        adapter.setHasStableIds(true);
        return adapter;
    }

    @Override
    protected AbstractListPresenter<?, PetitionListItemModelView> getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_petitions_list;
    }

    @Override
    public void onItemClick(PetitionListItemModelView item) {
        try {
            // The date is re-parsed from the raw model. If parsing fails, the exception is only
            // printed and no details screen opens.
            Date mDate = Format.FORMAT_SERVER.parse(item.getModel().date);
            Bundle extras = new Bundle();
            extras.putString(PetitionListItemModelView.PETITION_NUMBER, item.getModel().number);
            extras.putString(PetitionListItemModelView.PETITION_ID, String.valueOf(item.getModel().id));
            // String.valueOf stores the enum's toString for state. A null state or stateInfo
            // becomes the text "null" rather than a missing extra.
            extras.putString(PetitionListItemModelView.PETITION_STATE, String.valueOf(item.getModel().state));
            // The ternary avoids dereferencing a null state, but String.valueOf still turns the
            // resulting null into the text "null".
            extras.putString(PetitionListItemModelView.PETITION_STATE_DESC, String.valueOf(item.getModel().state == null ? null : item.getModel().state.description));
            extras.putString(PetitionListItemModelView.PETITION_STATE_INFO, String.valueOf(item.getModel().stateInfo));
            extras.putString(PetitionListItemModelView.PETITION_DATE, Format.FORMAT_STANDARD.format(mDate));
            extras.putString(PetitionListItemModelView.PETITION_NAME, item.getModel().name);
            // amount, kreditAccount and paymentDate are null when the petition lacked those field
            // values, and they are stored as real nulls.
            extras.putString(PetitionListItemModelView.PETITION_AMOUNT, item.amount);
            extras.putString(PetitionListItemModelView.PETITION_KREDIT_ACCOUNT, item.kreditAccount);
            extras.putString(PetitionListItemModelView.PETITION_PAYMENT_DATE, item.paymentDate);
            extras.putString(PetitionListItemModelView.PETITION_PAYMENT_TYPE, item.type);
            router.showDetails(extras);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
