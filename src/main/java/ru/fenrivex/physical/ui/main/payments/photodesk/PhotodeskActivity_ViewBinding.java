/*
 * Binds the two photodesk buttons to takePhoto and choosePhoto. findRequiredView fails at bind
 * time if either id is absent from the layout.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;

public class PhotodeskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotodeskActivity target;

  private View view2131296474;

  private View view2131296409;

  public PhotodeskActivity_ViewBinding(PhotodeskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotodeskActivity_ViewBinding(final PhotodeskActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'takePhoto'");
    view2131296474 = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not start two
    // captures or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_photo, "method 'choosePhoto'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target was already cleared. Listeners are removed and the
    // view fields nulled before super.unbind, so the views stop calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;

    super.unbind();
  }
}
