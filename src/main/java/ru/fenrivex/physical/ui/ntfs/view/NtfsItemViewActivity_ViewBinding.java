/*
 * Binds the activity's lce layout and three text views by resource id and clears them again on
 * unbind. findRequiredViewAsType fails if a view is missing or has another type, and names the
 * field in its message.
 */
package ru.fenrivex.physical.ui.ntfs.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class NtfsItemViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NtfsItemViewActivity target;

  public NtfsItemViewActivity_ViewBinding(NtfsItemViewActivity target) {
    // The decor view holds the content view, so this constructor only finds the views once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public NtfsItemViewActivity_ViewBinding(NtfsItemViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    NtfsItemViewActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.textDate = null;
    target.textTitle = null;
    target.textMessage = null;

    // The parent's bindings are cleared after this class's own fields.
    super.unbind();
  }
}
