/*
 * Connects the SBP settings layout to the fragment. The constructor first lets the parent binding
 * bind its own views, then looks up each block, delimiter and button by id and wires the four
 * buttons to the fragment's click methods. unbind reverses this and may be called only once; a
 * second call throws. Utils.findRequiredView throws when the layout lacks an id, so every id here
 * must exist in the layout, including on the agreement page, which only hides these views.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment_ViewBinding;

public class SbpSettingsFragment_ViewBinding extends AbstractDocumentFragment_ViewBinding {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private SbpSettingsFragment target;

  private View btnSetDefaultBank;
  private View btnDeleteDefaultBank;
  private View btnSelectPullBanks;
  private View btnSbpSubscriptions;

  public SbpSettingsFragment_ViewBinding(final SbpSettingsFragment target, View source) {
    super(target, source);

    this.target = target;

    // The description string goes into the exception message if the view is missing.
    target.defBankBlock = Utils.findRequiredView(source, R.id.default_bank_block, "field 'defBankBlock'");
    target.pullBanksBlock = Utils.findRequiredView(source, R.id.select_pull_banks_block, "field 'pullBanksBlock'");
    target.sbpayAccountsBlock = Utils.findRequiredView(source, R.id.sbpay_accounts_block, "field 'sbpayAccountsBlock'");
    target.delimiter1 = Utils.findRequiredView(source, R.id.delimiter1, "field 'delimiter1'");
    target.delimiter2 = Utils.findRequiredView(source, R.id.delimiter2, "field 'delimiter2'");
    target.delimiter3 = Utils.findRequiredView(source, R.id.delimiter3, "field 'delimiter3'");
    target.delimeter4 = Utils.findRequiredView(source, R.id.delimiter4, "field 'delimeter4'");
    target.sbpSubscriptionsBlock = Utils.findRequiredView(source, R.id.sbp_subscriptions_block, "field 'sbpSubscriptionsBlock'");
    btnSetDefaultBank = Utils.findRequiredView(source, R.id.btn_set_default_bank, "method 'onSetDefaultBankClick'");
    // The debouncing listener ignores further clicks on bound views until the current click has
    // been dispatched, so a quick double tap runs the handler once.
    btnSetDefaultBank.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetDefaultBankClick();
      }
    });
    btnDeleteDefaultBank = Utils.findRequiredView(source, R.id.btn_delete_default_bank, "method 'onDeleteDefaultBankClick'");
    btnDeleteDefaultBank.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteDefaultBankClick();
      }
    });
    btnSelectPullBanks = Utils.findRequiredView(source, R.id.btn_select_pull_banks, "method 'onUpdatePullBankListClick'");
    btnSelectPullBanks.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdatePullBankListClick();
      }
    });
    btnSbpSubscriptions = Utils.findRequiredView(source, R.id.btn_sbp_subscriptions, "method 'onSbpSubscriptionsClick'");
    btnSbpSubscriptions.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSbpSubscriptionsClick();
      }
    });
  }

  @Override
  public void unbind() {
    SbpSettingsFragment target = this.target;
    // Guards against a second unbind after the fields were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defBankBlock = null;
    target.pullBanksBlock = null;
    target.sbpayAccountsBlock = null;
    target.delimiter1 = null;
    target.delimiter2 = null;
    target.delimiter3 = null;
    target.delimeter4 = null;
    target.sbpSubscriptionsBlock = null;

    // Listeners are removed so the views no longer reach the fragment once unbound.
    btnSetDefaultBank.setOnClickListener(null);
    btnSetDefaultBank = null;
    btnDeleteDefaultBank.setOnClickListener(null);
    btnDeleteDefaultBank = null;
    btnSelectPullBanks.setOnClickListener(null);
    btnSelectPullBanks = null;
    btnSbpSubscriptions.setOnClickListener(null);
    btnSbpSubscriptions = null;

    // The parent's fields are cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
