/*
 * Dagger members injector that fills the presenter field of a PaymentGateTemplateModel.
 * injectMembers takes one presenter from the provider per call and hands it to injectPresenter.
 * injectPresenter accepts Object and casts it, so a non-null object of any other type throws
 * ClassCastException.
 */
package ru.fenrivex.physical.templates.models;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentGateTemplateModel_MembersInjector implements MembersInjector<PaymentGateTemplateModel> {
  private final Provider<PaymentGateTemplateModelPresenter> presenterProvider;

  public PaymentGateTemplateModel_MembersInjector(
      Provider<PaymentGateTemplateModelPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentGateTemplateModel> create(
      Provider<PaymentGateTemplateModelPresenter> presenterProvider) {
    return new PaymentGateTemplateModel_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentGateTemplateModel instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentGateTemplateModel instance,
      Object presenter) {
    instance.presenter = (PaymentGateTemplateModelPresenter) presenter;
  }
}
