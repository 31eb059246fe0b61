/*
 * Wires the payment activity's views. The constructor looks up the loading layout, document image,
 * source picker and comment field by id and stores them on the activity. It also attaches
 * debounced click handlers to the image and to the pay button. unbind reverses this by nulling the
 * fields and detaching the listeners before calling the base unbind; it may run only once per
 * binding.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmAssetPicker;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class PhotodeskPaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotodeskPaymentActivity target;

  private View view7f0901e0;

  private View view7f0900bf;

  public PhotodeskPaymentActivity_ViewBinding(PhotodeskPaymentActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhotodeskPaymentActivity_ViewBinding(final PhotodeskPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    // The image view is both a field and a click target, so it is also kept here to detach its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.image_doc, "field 'imageDocument' and method 'onLayoutImageClick'");
    target.imageDocument = Utils.castView(view, R.id.image_doc, "field 'imageDocument'", ImageView.class);
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutImageClick();
      }
    });
    target.comboSource = Utils.findRequiredViewAsType(source, R.id.combo_source, "field 'comboSource'", PmAssetPicker.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", PmEditField.class);
    // The pay button is not stored on the activity; it is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onBtnPayClick'");
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPayClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotodeskPaymentActivity target = this.target;
    // Nulling target marks the binding as spent, so a second unbind throws instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.imageDocument = null;
    target.comboSource = null;
    target.editComment = null;

    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;

    super.unbind();
  }
}
