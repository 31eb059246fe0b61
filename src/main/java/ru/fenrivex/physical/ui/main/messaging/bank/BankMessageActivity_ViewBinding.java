/*
 * Connects the reply and mark buttons of a BankMessageActivity to its click handlers, on top of
 * the bindings the base class makes. The constructor looks up both views and gives each a
 * debouncing click listener. unbind removes both listeners and references before handing over to
 * the base unbind.
 */
package ru.fenrivex.physical.ui.main.messaging.bank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity_ViewBinding;

public class BankMessageActivity_ViewBinding extends AbstractMessageActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the marker of an already cleared
   * binding.
   */
  private BankMessageActivity target;

  /**
   * Holds the reply button so unbind can remove its listener.
   */
  private View view7f0900ce;

  private View view7f0900bc;

  public BankMessageActivity_ViewBinding(BankMessageActivity target) {
    // The window's decor view serves as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BankMessageActivity_ViewBinding(final BankMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is used in the error that findRequiredView raises when the view is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_reply, "method 'onButtonReplyClick'");
    view7f0900ce = view;
    // The debouncing listener from ButterKnife drops repeated clicks that arrive in quick
    // succession, which limits duplicate server requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonReplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mark, "method 'onBtnMarkClick'");
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMarkClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here rather than clearing the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}
