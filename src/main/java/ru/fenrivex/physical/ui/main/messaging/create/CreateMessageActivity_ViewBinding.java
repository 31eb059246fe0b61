/*
 * Connects CreateMessageActivity's annotated fields and click methods to the views of its layout,
 * and undoes that on unbind. The constructor looks up each required view by id, stores it in the
 * activity and attaches debounced click listeners that call the activity's handlers. Views with
 * listeners are also kept here, so unbind can detach the listeners after it has nulled the
 * activity's fields.
 */
package ru.fenrivex.physical.ui.main.messaging.create;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;

public class CreateMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreateMessageActivity target;

  private View btnAttachmentsView;

  private View btnAddAttachmentView;

  private View btnSendView;

  public CreateMessageActivity_ViewBinding(CreateMessageActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateMessageActivity_ViewBinding(final CreateMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's required lookups throw if the id is missing or the type differs, and the
    // quoted description names the field in that error.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinnerCategory'", PmSpinner.class);
    target.fieldSubject = Utils.findRequiredViewAsType(source, R.id.field_subject, "field 'fieldSubject'", PmEditField.class);
    target.fieldContent = Utils.findRequiredViewAsType(source, R.id.field_content, "field 'fieldContent'", PmEditField.class);
    View view;
    // The view is stored both in the activity and here: the activity field can be nulled on unbind
    // while this reference is still used to remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_attachments, "field 'btnAttachments' and method 'onButtonAttachmentsClick'");
    target.btnAttachments = view;
    btnAttachmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonAttachmentsClick();
      }
    });
    target.layoutAttachments = Utils.findRequiredViewAsType(source, R.id.layout_attachments, "field 'layoutAttachments'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_add_attachment, "field 'btnAddAttachment' and method 'onButtonAddAttachment'");
    target.btnAddAttachment = view;
    btnAddAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonAddAttachment();
      }
    });
    // The send button has a click method but no field, so only this class keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onButtonSendClick'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateMessageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.spinnerCategory = null;
    target.fieldSubject = null;
    target.fieldContent = null;
    target.btnAttachments = null;
    target.layoutAttachments = null;
    target.btnAddAttachment = null;

    // Detaching listeners drops the anonymous classes that hold `target`, so the views no longer
    // refer to the activity.
    btnAttachmentsView.setOnClickListener(null);
    btnAttachmentsView = null;
    btnAddAttachmentView.setOnClickListener(null);
    btnAddAttachmentView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    super.unbind();
  }
}
