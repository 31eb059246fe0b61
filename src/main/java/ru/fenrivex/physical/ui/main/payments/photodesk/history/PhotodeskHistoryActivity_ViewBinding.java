/*
 * Looks up the activity's LCE layout and list by ID in a source view and assigns them to its
 * fields, and clears them again on unbind.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class PhotodeskHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotodeskHistoryActivity target;

  public PhotodeskHistoryActivity_ViewBinding(PhotodeskHistoryActivity target) {
    // The source defaults to the window's decor view, so the content view must already be set;
    // onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PhotodeskHistoryActivity_ViewBinding(PhotodeskHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or one of the wrong type throws here with the quoted field name.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotodeskHistoryActivity target = this.target;
    // target is cleared below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;

    // The subclass fields are cleared before the superclass unbinds its own.
    super.unbind();
  }
}
