/*
 * Turns presenter results into the next screen. Each method builds an intent for the matching
 * activity, starts it, and finishes the host QR activity, so that activity is removed from the
 * back stack.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.subscriptions.sbp.documents.specs.SbpCreateSubscriptionSpec;
import ru.fenrivex.physical.subscriptions.sbp.documents.specs.SbpEditIdenticalSubscriptionSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpIdenticalSubscriptionActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.cytanex.api.model.Payment;

class QrPaymentActivityRouter extends AbstractRouter<QrPaymentActivity> {

  QrPaymentActivityRouter(QrPaymentActivity host) {
    super(host);
  }

  /**
   * An identical subscription becomes an edit-identical document for
   * `SbpIdenticalSubscriptionActivity`. Otherwise the bundle becomes a create-subscription
   * document for `SbpSubscriptionActivity`.
   */
  void createSubscription(Bundle bundle, boolean isIdentical) {
    Intent intent;
    if (isIdentical) {
      SbpEditIdenticalSubscriptionSpec creator = new SbpEditIdenticalSubscriptionSpec();
      IDocument document = creator.createDocument(bundle);
      intent = SbpIdenticalSubscriptionActivity.fromDocument(host, document);
    } else {
      SbpCreateSubscriptionSpec creator = new SbpCreateSubscriptionSpec();
      IDocument document = creator.createDocument(bundle);
      intent = SbpSubscriptionActivity.fromDocument(host, document);
    }
    host.startActivity(intent);
    host.finish();
  }

  void createDocument(Payment payment, Bundle bundle, boolean animate) {
    Intent intent;
    IDocument document = DocumentFactory.fromPayment(payment, bundle);
    // The checks run in order: no SBP data goes to `DocumentActivity`. A subscription purpose
    // whose type is not "qrstat" (in any case) goes to the subscription screen. A non-empty
    // redirect URL goes to the subscription screen with the flag set. Anything else goes to
    // `SbpActivity`. For example, type "QRSTAT" with a purpose and a redirect URL takes the third
    // branch.
    if (payment.sbpData == null) {
      intent = DocumentActivity.fromDocument(host, document);
    } else if (payment.sbpData.subscriptionPurpose != null &&
        !"qrstat".equalsIgnoreCase(payment.sbpData.typeId)) {
      intent = SbpSubscriptionActivity.fromDocument(host, document);
    } else if (payment.sbpData.redirectUrl != null && !payment.sbpData.redirectUrl.isEmpty()) {
      intent = SbpSubscriptionActivity.fromDocument(host, document, true);
    } else {
      intent = SbpActivity.getStartIntent(host, document);
    }
    // When the host still had a dialog open, the no-animation flag suppresses the transition
    // animation.
    if (!animate) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }
    host.startActivity(intent);
    host.finish();
  }

  public void webQrLogin(String uuid) {
    Intent intent = WebLoginByQrActivity.getStartIntent(host, uuid);
    host.startActivity(intent);
    host.finish();
  }
}
