/*
 * Fills the fragment's @Inject presenter field: injectMembers takes a fresh value from the stored
 * provider and passes it to the static injectPresenter, which assigns the field directly, as its
 * package-private access allows. create() wraps the constructor.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentGateTemplateFragment_MembersInjector implements MembersInjector<PaymentGateTemplateFragment> {
  private final Provider<PaymentGateTemplatePresenter> presenterProvider;

  public PaymentGateTemplateFragment_MembersInjector(
      Provider<PaymentGateTemplatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentGateTemplateFragment> create(
      Provider<PaymentGateTemplatePresenter> presenterProvider) {
    return new PaymentGateTemplateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentGateTemplateFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentGateTemplateFragment instance,
      PaymentGateTemplatePresenter presenter) {
    instance.presenter = presenter;
  }
}
