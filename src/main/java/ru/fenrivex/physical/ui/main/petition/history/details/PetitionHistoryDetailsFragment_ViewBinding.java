/*
 * Binds the details fragment's twelve view fields to views in the inflated layout and clears them
 * on unbind. The constructor lets the base binding handle the base class views first, then looks
 * up each id in source. unbind clears this class's fields before handing over to the base unbind.
 */
package ru.fenrivex.physical.ui.main.petition.history.details;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment_ViewBinding;

public class PetitionHistoryDetailsFragment_ViewBinding extends AbstractHistoryDetailsFragment_ViewBinding {
  private PetitionHistoryDetailsFragment target;

  public PetitionHistoryDetailsFragment_ViewBinding(PetitionHistoryDetailsFragment target,
      View source) {
    super(target, source);

    // target is kept so unbind clears the same instance. It is null after unbind, which marks the
    // binding as used up.
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class fails here with a
    // message naming the field. Layout edits must keep every id and widget type.
    target.btnRevoke = Utils.findRequiredViewAsType(source, R.id.btn_revoke, "field 'btnRevoke'", Button.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_petition_date_petition_history, "field 'textDate'", TextView.class);
    target.textNumHint = Utils.findRequiredViewAsType(source, R.id.text_petition_num_hint, "field 'textNumHint'", TextView.class);
    target.textDateHint = Utils.findRequiredViewAsType(source, R.id.text_petition_date_hint, "field 'textDateHint'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_petition_num_history, "field 'textNumber'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.petition_amount_text, "field 'textAmount'", TextView.class);
    target.textKreditAccount = Utils.findRequiredViewAsType(source, R.id.petition_kredit_account_text, "field 'textKreditAccount'", TextView.class);
    target.textPaymentDateHint = Utils.findRequiredViewAsType(source, R.id.petition_payment_date_hint, "field 'textPaymentDateHint'", TextView.class);
    target.textPaymentDate = Utils.findRequiredViewAsType(source, R.id.petition_payment_date_text, "field 'textPaymentDate'", TextView.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
    target.textStateInfo = Utils.findRequiredViewAsType(source, R.id.text_state_info, "field 'textStateInfo'", TextView.class);
    target.stateIcon = Utils.findRequiredViewAsType(source, R.id.stateIcon, "field 'stateIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PetitionHistoryDetailsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRevoke = null;
    target.textDate = null;
    target.textNumHint = null;
    target.textDateHint = null;
    target.textNumber = null;
    target.textAmount = null;
    target.textKreditAccount = null;
    target.textPaymentDateHint = null;
    target.textPaymentDate = null;
    target.textState = null;
    target.textStateInfo = null;
    target.stateIcon = null;

    // This class's fields are cleared before super.unbind, the reverse of the constructor's order.
    super.unbind();
  }
}
