/*
 * Puts a Picasso instance into the picasso field of an AbstractSignedDocumentFragment for Dagger.
 * An instance calls picassoProvider.get() on each injectMembers call. The static injectPicasso
 * assigns a given Picasso directly, for callers that already have one.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.squareup.picasso.Picasso;

/**
 * Sets the injected fields of a AbstractSignedDocumentFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class AbstractSignedDocumentFragment_MembersInjector implements MembersInjector<AbstractSignedDocumentFragment> {
  private final Provider<Picasso> picassoProvider;

  public AbstractSignedDocumentFragment_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(AbstractSignedDocumentFragment instance) {
    // Uses the static setter, so both ways of injecting end in the same field assignment.
    injectPicasso(instance, picassoProvider.get());
  }

  public static MembersInjector<AbstractSignedDocumentFragment> create(Provider<Picasso> picassoProvider) {
    return new AbstractSignedDocumentFragment_MembersInjector(picassoProvider);
  }

  public static void injectPicasso(AbstractSignedDocumentFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
