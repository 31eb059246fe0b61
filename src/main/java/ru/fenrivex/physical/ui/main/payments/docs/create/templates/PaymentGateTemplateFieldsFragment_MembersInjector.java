/*
 * Dagger members injector that fills the fragment's package-visible presenter field. injectMembers
 * takes a value from the provider and hands it to the static injectPresenter, which does a plain
 * field assignment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentGateTemplateFieldsFragment_MembersInjector implements MembersInjector<PaymentGateTemplateFieldsFragment> {
  private final Provider<PaymentGateTemplateFieldsPresenter> presenterProvider;

  public PaymentGateTemplateFieldsFragment_MembersInjector(Provider<PaymentGateTemplateFieldsPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentGateTemplateFieldsFragment> create(Provider<PaymentGateTemplateFieldsPresenter> presenterProvider) {  
      return new PaymentGateTemplateFieldsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentGateTemplateFieldsFragment instance) {  
    // The provider is asked again on every call, so its scope decides whether separate fragments
    // share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentGateTemplateFieldsFragment instance, PaymentGateTemplateFieldsPresenter presenter) {  
    instance.presenter = presenter;
  }
}
