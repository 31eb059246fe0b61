/*
 * Fills two fields of an AbstractDocumentSignFragment: picasso, the Picasso image loader, and
 * smsRetrieverStarter. Because the parameter type is the abstract class, an instance of any of its
 * subclasses can be passed, and both fields are set on it. injectMembers sets picasso first; if
 * that provider throws, smsRetrieverStarter is left unset. Each field also has a static setter
 * that performs its assignment alone.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.squareup.picasso.Picasso;
import ru.fenrivex.physical.service.SmsRetrieverStarter;

/**
 * Sets the injected fields of a AbstractDocumentSignFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class AbstractDocumentSignFragment_MembersInjector implements MembersInjector<AbstractDocumentSignFragment> {
  /**
   * Neither provider is checked for null in the constructor; a null one fails at the first
   * injectMembers call.
   */
  private final Provider<Picasso> picassoProvider;
  private final Provider<SmsRetrieverStarter> smsRetrieverStarterProvider;

  public AbstractDocumentSignFragment_MembersInjector(Provider<Picasso> picassoProvider, Provider<SmsRetrieverStarter> smsRetrieverStarterProvider) {
    this.picassoProvider = picassoProvider;
    this.smsRetrieverStarterProvider = smsRetrieverStarterProvider;
  }

  @Override
  public void injectMembers(AbstractDocumentSignFragment instance) {
    // Runs first, so a failure here leaves both fields unset.
    injectPicasso(instance, picassoProvider.get());
    // Reached only after picasso was assigned, so a throw here leaves a half-injected fragment.
    injectSmsRetrieverStarter(instance, smsRetrieverStarterProvider.get());
  }

  /**
   * Arguments follow the constructor's order: the Picasso provider, then the SMS retriever starter
   * provider.
   */
  public static MembersInjector<AbstractDocumentSignFragment> create(Provider<Picasso> picassoProvider, Provider<SmsRetrieverStarter> smsRetrieverStarterProvider) {
    return new AbstractDocumentSignFragment_MembersInjector(picassoProvider, smsRetrieverStarterProvider);
  }

  /**
   * Direct field write: picasso must stay non-private and visible to this package.
   */
  public static void injectPicasso(AbstractDocumentSignFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Same visibility rule as picasso; a null value is stored without complaint.
   */
  public static void injectSmsRetrieverStarter(AbstractDocumentSignFragment instance, SmsRetrieverStarter smsRetrieverStarter) {
    instance.smsRetrieverStarter = smsRetrieverStarter;
  }
}
