/*
 * Connects AbstractMessageActivity's annotated view fields to the inflated layout and routes
 * clicks on the attachments and reply buttons to their handler methods. The constructor looks up
 * each view by id under the given root, which fails if a view is missing. unbind clears the
 * fields, detaches both listeners and then calls the parent binding's unbind.
 */
package ru.fenrivex.physical.ui.main.messaging;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;

public class AbstractMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AbstractMessageActivity target;

  private View btnAttachmentsView;
  private View btnReplyView;

  public AbstractMessageActivity_ViewBinding(AbstractMessageActivity target) {
    // Uses the window's decor view as the root, so this only works once setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public AbstractMessageActivity_ViewBinding(AbstractMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.contentMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'contentMessage'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_attachments, "field 'btnAttachments' and method 'onButtonAttachmentsClick'");
    target.btnAttachments = Utils.castView(view, R.id.btn_attachments, "field 'btnAttachments'", TextView.class);
    // The button view is kept so unbind can later remove its click listener.
    btnAttachmentsView = view;
    // ButterKnife's debouncing listener ignores repeated taps that arrive together, so the list is
    // not toggled twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonAttachmentsClick();
      }
    });
    target.layoutAttachments = Utils.findRequiredViewAsType(source, R.id.layout_attachments, "field 'layoutAttachments'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_reply, "field 'btnReply' and method 'onButtonReplyClick'");
    target.btnReply = Utils.castView(view, R.id.btn_reply, "field 'btnReply'", Button.class);
    btnReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonReplyClick();
      }
    });
    // The mark button gets a field only; no click handler is wired here.
    target.btnMark = Utils.findRequiredViewAsType(source, R.id.btn_mark, "field 'btnMark'", Button.class);
  }

  @Override
  public void unbind() {
    AbstractMessageActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDate = null;
    target.textTitle = null;
    target.contentMessage = null;
    target.btnAttachments = null;
    target.layoutAttachments = null;
    target.btnReply = null;
    target.btnMark = null;

    btnAttachmentsView.setOnClickListener(null);
    btnAttachmentsView = null;
    btnReplyView.setOnClickListener(null);
    btnReplyView = null;

    // The parent binding's unbind is called last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
