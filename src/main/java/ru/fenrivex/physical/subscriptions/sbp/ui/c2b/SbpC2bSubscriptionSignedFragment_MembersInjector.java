/*
 * Fills the signed fragment's injectable fields from three providers. injectMembers writes the
 * Picasso instance and the base presenter through the parent classes' injectors, then writes the
 * SBP presenter into this fragment's own presenter field. Each provider's get is called once per
 * injection.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.c2b;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentPresenter;

public final class SbpC2bSubscriptionSignedFragment_MembersInjector implements MembersInjector<SbpC2bSubscriptionSignedFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SignedDocumentPresenter> presenterProvider;

  private final Provider<SbpC2bSubscriptionSignedPresenter> sbpPresenterProvider;

  public SbpC2bSubscriptionSignedFragment_MembersInjector(Provider<Picasso> picassoProvider, Provider<SignedDocumentPresenter> presenterProvider, Provider<SbpC2bSubscriptionSignedPresenter> sbpPresenterProvider) {
    this.picassoProvider = picassoProvider;
    this.presenterProvider = presenterProvider;
    this.sbpPresenterProvider = sbpPresenterProvider;
  }

  public static MembersInjector<SbpC2bSubscriptionSignedFragment> create(Provider<Picasso> picassoProvider, Provider<SignedDocumentPresenter> presenterProvider, Provider<SbpC2bSubscriptionSignedPresenter> sbpPresenterProvider) {
    return new SbpC2bSubscriptionSignedFragment_MembersInjector(picassoProvider, presenterProvider, sbpPresenterProvider);
  }

  @Override
  public void injectMembers(SbpC2bSubscriptionSignedFragment instance) {
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    // Sets the presenter field declared in SignedDocumentFragment. This is separate from the
    // presenter field of SbpC2bSubscriptionSignedFragment that injectPresenter fills next, and the
    // fragment's getPresenter returns that second one.
    SignedDocumentFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresenter(instance, sbpPresenterProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance; it only assigns the field and does
   * no null check.
   */
  public static void injectPresenter(SbpC2bSubscriptionSignedFragment instance, SbpC2bSubscriptionSignedPresenter presenter) {
    instance.presenter = presenter;
  }
}
