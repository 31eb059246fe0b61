/*
 * Assigns the PIN fragment's indicator and message views, and wires eleven keypad buttons. Ten
 * digit buttons go to onPinBtnClick and the clear button goes to onBtnClearClick. Each button is
 * kept in its own field so unbind can detach its listener. unbind then nulls every reference, and
 * calling it twice throws. All listeners are debouncing ones, so a burst of taps on one button is
 * delivered once.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

import spike.views.Indicator;

public class AbstractPinFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, so a non-null value means the bindings are still live.
   */
  private AbstractPinFragment target;

  /**
   * The button fields exist only so unbind can remove each listener; nothing else reads them.
   */
  private View btn1;

  private View btn2;

  private View btn3;

  private View btn4;

  private View btn5;

  private View btn6;

  private View btn7;

  private View btn8;

  private View btn9;

  private View btn0;

  private View btnClear;

  @UiThread
  public AbstractPinFragment_ViewBinding(final AbstractPinFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or the view has another type, naming the field in
    // the message.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Indicator.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    // The digit buttons are wired in the order 1 through 9 and then 0, and each gets an identical
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onPinBtnClick'");
    btn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView and throws, naming both methods, if it is
        // not one; onPinBtnClick reads its label.
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    // Wired like btn_1: every digit shares onPinBtnClick, which tells digits apart by the button's
    // label, not its id.
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onPinBtnClick'");
    btn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onPinBtnClick'");
    btn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "method 'onPinBtnClick'");
    btn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "method 'onPinBtnClick'");
    btn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    // Identical wiring again. Changing the handler signature means changing all ten listeners
    // together.
    view = Utils.findRequiredView(source, R.id.btn_6, "method 'onPinBtnClick'");
    btn6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "method 'onPinBtnClick'");
    btn7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "method 'onPinBtnClick'");
    btn8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "method 'onPinBtnClick'");
    btn9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    // btn_0 is bound last but is handled the same way, with its label supplying the digit.
    view = Utils.findRequiredView(source, R.id.btn_0, "method 'onPinBtnClick'");
    btn0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    // The clear button passes the raw view, because onBtnClearClick needs it only for haptic
    // feedback.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onBtnClearClick'");
    btnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClearClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AbstractPinFragment target = this.target;
    // Guards against a second unbind, which would otherwise try to call methods on button fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields lets the fragment drop its references to the views.
    target.indicator = null;
    target.textMessage = null;

    // Each removal releases the anonymous listener that holds the fragment, and then the button
    // field is nulled.
    btn1.setOnClickListener(null);
    btn1 = null;
    btn2.setOnClickListener(null);
    btn2 = null;
    btn3.setOnClickListener(null);
    btn3 = null;
    btn4.setOnClickListener(null);
    btn4 = null;
    btn5.setOnClickListener(null);
    btn5 = null;
    btn6.setOnClickListener(null);
    btn6 = null;
    btn7.setOnClickListener(null);
    btn7 = null;
    btn8.setOnClickListener(null);
    btn8 = null;
    btn9.setOnClickListener(null);
    btn9 = null;
    btn0.setOnClickListener(null);
    btn0 = null;
    // The clear button is released last, in the same way as the digits.
    btnClear.setOnClickListener(null);
    btnClear = null;
  }
}
