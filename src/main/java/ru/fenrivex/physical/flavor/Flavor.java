/*
 * A build flavor lists the main and info screen fragments and says whether the customer is
 * corporate.
 */
package ru.fenrivex.physical.flavor;

import java.util.List;

import ru.fenrivex.physical.ui.base.BaseFragment;

public interface Flavor {

    List<BaseFragment> getMainActivityFragments();
    List<BaseFragment> getInfoActivityFragments();

    default boolean isCorporate() {
        return false;
    }

    /**
     * Returns "physical" unless an implementation overrides isCorporate to return true.
     */
    default String getCustomerTypeParam() {
        return isCorporate() ? "corporate" : "physical";
    }
}
