/*
 * Connects a QrCameraWidget to its views. The constructor looks up the rim container and flash
 * button, stores them in the widget's fields and routes debounced clicks to onButtonFlashClick.
 * unbind clears the fields and the listener.
 */
package ru.fenrivex.physical.ui.widgets;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class QrCameraWidget_ViewBinding implements Unbinder {
  private QrCameraWidget target;

  private View btnFlashView;

  public QrCameraWidget_ViewBinding(QrCameraWidget target) {
    // The widget itself is the root searched for the ids.
    this(target, target);
  }

  public QrCameraWidget_ViewBinding(final QrCameraWidget target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.rim, "field 'frameLayout'", FrameLayout.class);
    // A missing id throws, and the quoted text names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btnFlash' and method 'onButtonFlashClick'");
    target.btnFlash = view;
    btnFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFlashClick();
      }
    });
  }

  @Override
  public void unbind() {
    QrCameraWidget target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.btnFlash = null;

    btnFlashView.setOnClickListener(null);
    btnFlashView = null;
  }
}
