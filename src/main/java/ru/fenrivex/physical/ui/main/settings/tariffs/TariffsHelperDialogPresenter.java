package ru.fenrivex.physical.ui.main.settings.tariffs;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.params.IbankAccountTermsUrl;
import ru.fenrivex.physical.api.params.IbankSbpTariffsUrl;
import ru.fenrivex.physical.api.params.IbankServiceTermsUrl;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;

/**
 * Loads the addresses of the bank's tariff documents (service, accounts, SBP) from the bank's
 * parameters; documents the bank gives no address for are left out.
 */
public class TariffsHelperDialogPresenter extends Presenter<TariffsHelperDialog> {

    /**
     * One tariff document: its title and its address.
     */
    static class Link {
        final int titleRes;
        final String url;

        Link(int titleRes, String url) {
            this.titleRes = titleRes;
            this.url = url;
        }
    }

    private final IsFrontParams isFrontParams;

    @Inject
    public TariffsHelperDialogPresenter(IsFrontParams isFrontParams) {
        this.isFrontParams = isFrontParams;
    }

    Subscription loadLinks() {
        return Observable.zip(
                isFrontParams.getOrLoad(IbankServiceTermsUrl.class),
                isFrontParams.getOrLoad(IbankAccountTermsUrl.class),
                isFrontParams.getOrLoad(IbankSbpTariffsUrl.class),
                (service, accounts, sbp) -> {
                    List<Link> links = new ArrayList<>(3);
                    add(links, R.string.tariffs_service, service.value());
                    add(links, R.string.tariffs_accounts, accounts.value());
                    add(links, R.string.tariffs_sbp, sbp.value());
                    return links;
                })
                .compose(toMainThread())
                .subscribe(new PmSub<List<Link>>() {
                    @Override
                    protected void callOnNext(TariffsHelperDialog view, List<Link> links) {
                        view.onLinksLoaded(links);
                    }
                });
    }

    private static void add(List<Link> links, int titleRes, String url) {
        if (!TextUtils.isEmpty(url)) {
            links.add(new Link(titleRes, url));
        }
    }
}
