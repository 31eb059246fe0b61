/*
 * Supplies the fragment lists for the main and info activities. It keeps the default isCorporate,
 * so getCustomerTypeParam returns "physical".
 */
package ru.fenrivex.physical.flavors;

import java.util.Arrays;
import java.util.List;

import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.common.offers.OffersFragment;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment;
import ru.fenrivex.physical.ui.login.LoginHolderFragment;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.products.ProductsFragment;
import ru.fenrivex.physical.ui.ntfs.list.news.NewsListTabFragment;
import ru.fenrivex.physical.yandex.Atms.AtmsFragment;

public class Flavors implements Flavor {

    @Override
    public List<BaseFragment> getMainActivityFragments() {
        // Each call creates new fragment instances in the order products, payments, rates, history
        // and ATMs. Arrays.asList returns a fixed-size list, so callers cannot add or remove
        // entries.
        return Arrays.asList(ProductsFragment.newInstance(),
                PaymentListFragment.newInstance(),
                CurrencyRatesFragment.newInstance(),
                HistoryFragment.newInstance(),
                AtmsFragment.newInstance()
        );
    }

    @Override
    public List<BaseFragment> getInfoActivityFragments() {
        // CurrencyRatesFragment and AtmsFragment appear in both lists, but every call creates
        // separate instances, so no fragment object is shared between the two activities.
        return Arrays.asList(LoginHolderFragment.newInstance(),
                CurrencyRatesFragment.newInstance(),
                AtmsFragment.newInstance(),
                OffersFragment.newInstance(),
                NewsListTabFragment.newInstance());
    }
}
