/*
 * Binds EbsIdentificationDoneFragment to its inflated view: the constructor looks up every
 * annotated field by id and wires the continue button to continueRegistration, and unbind clears
 * all of those references again. One instance serves one view of one fragment; unbind may run
 * once, and a second call throws.
 */
package ru.weldavel.ebs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class EbsIdentificationDoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private EbsIdentificationDoneFragment target;

  /**
   * Held only so unbind can detach the click listener from the button.
   */
  private View continueButtonView;

  public EbsIdentificationDoneFragment_ViewBinding(final EbsIdentificationDoneFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not a PmEditField;
    // the quoted text names the field in that error.
    target.nameField = Utils.findRequiredViewAsType(source, R.id.user_name_field, "field 'nameField'", PmEditField.class);
    target.birthDateField = Utils.findRequiredViewAsType(source, R.id.birth_date_field, "field 'birthDateField'", PmEditField.class);
    target.genderField = Utils.findRequiredViewAsType(source, R.id.gender_field, "field 'genderField'", PmEditField.class);
    target.citizenshipField = Utils.findRequiredViewAsType(source, R.id.citizenship_field, "field 'citizenshipField'", PmEditField.class);
    target.birthPlaceField = Utils.findRequiredViewAsType(source, R.id.birth_place_field, "field 'birthPlaceField'", PmEditField.class);
    target.passportNumberField = Utils.findRequiredViewAsType(source, R.id.passport_number_field, "field 'passportNumberField'", PmEditField.class);
    target.issuedDateField = Utils.findRequiredViewAsType(source, R.id.issued_date_field, "field 'issuedDateField'", PmEditField.class);
    target.departmentCodeField = Utils.findRequiredViewAsType(source, R.id.department_code_field, "field 'departmentCodeField'", PmEditField.class);
    target.issuedByField = Utils.findRequiredViewAsType(source, R.id.issued_by_field, "field 'issuedByField'", PmEditField.class);
    target.registrationAddressField = Utils.findRequiredViewAsType(source, R.id.registration_address_field, "field 'registrationAddressField'", PmEditField.class);
    target.residenceAddressField = Utils.findRequiredViewAsType(source, R.id.residence_address_field, "field 'residenceAddressField'", PmEditField.class);
    target.snilsField = Utils.findRequiredViewAsType(source, R.id.snils_field, "field 'snilsField'", PmEditField.class);
    target.innField = Utils.findRequiredViewAsType(source, R.id.inn_field, "field 'innField'", PmEditField.class);
    target.phoneField = Utils.findRequiredViewAsType(source, R.id.phone_field, "field 'phoneField'", PmEditField.class);
    target.emailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailField'", PmEditField.class);
    // The description names the handler method so a missing button reports which click binding
    // failed.
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'continueRegistration'");
    continueButtonView = view;
    // The debouncing listener ignores further clicks arriving before the current one has been
    // handled, so a quick double tap cannot start two transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueRegistration();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first because the field is cleared before the fragment's view fields are.
    EbsIdentificationDoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views of a layout that has been torn
    // down.
    target.nameField = null;
    target.birthDateField = null;
    target.genderField = null;
    target.citizenshipField = null;
    target.birthPlaceField = null;
    target.passportNumberField = null;
    target.issuedDateField = null;
    target.departmentCodeField = null;
    target.issuedByField = null;
    target.registrationAddressField = null;
    target.residenceAddressField = null;
    target.snilsField = null;
    target.innField = null;
    target.phoneField = null;
    target.emailField = null;

    // The anonymous listener holds the target, so it is removed to release the fragment from the
    // button.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
