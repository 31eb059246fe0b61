/*
 * Handles an incoming link. When the link's data URI matches either accepted pattern, it builds an
 * SBP agreement settings document, wraps the SbpActivity start intent in an SbpIntentResource, and
 * hands it to the router. The router opens the main screen for an active session and goes through
 * the info screen otherwise. In every case the activity finishes at once without showing anything.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.SbpSettingsAgreementSpec;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.utils.SbpIntentResource;

/**
 * Назначение - входная точка в приложение в части создания/удаления СБП-договоров
 */
public class SbpOpenAgreementsActivity extends BaseActivity {
  private final SbpOpenAgreementsActivityRouter router = new SbpOpenAgreementsActivityRouter(this);
  private static final String BANK_STRING = "bank";

  @Inject Session session;

  public static Intent getStartIntent(Context context) {
    return new Intent(context, SbpOpenAgreementsActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    App.injector().inject(this);

    Intent intent = getIntent();
    Uri ref = intent.getData();

    // The null checks on the URI, host and scheme guard the string calls below; a URI that lacks
    // any of them just finishes.
    if (ref != null && ref.getHost() != null && ref.getScheme() != null) {
      // Since && binds tighter than ||, the link matches either when its scheme starts with bank
      // and its last segment is agreement, or when its host matches and its path contains
      // settings.
      if (ref.getScheme().startsWith(BANK_STRING) && "agreement".equals(ref.getLastPathSegment())
          || ref.getHost().equals("mobile.bank.example") && ref.getPath().contains("settings")) {

        // The document is created from an empty Bundle, with no values taken from the link.
        Bundle arg = new Bundle();
        SbpSettingsAgreementSpec spec = new SbpSettingsAgreementSpec();
        IDocument document = spec.createDocument(arg);
        Intent startIntent = SbpActivity.getStartIntent(this, document);

        SbpIntentResource intentResource = new SbpIntentResource(startIntent);
        if (session.isActive()) {
          router.fireAction(intentResource);
        } else {
          router.fireApplication(intentResource);
        }
      }
      // Finishing after the next screen is started keeps this activity out of the back stack.
      finish();
      return;
    }

    finish();
  }
}
