/*
 * Finds the map view and the two zoom buttons in a fragment's inflated layout, assigns the map to
 * the fragment and routes both buttons' clicks to its onClick; unbind undoes this before letting
 * the superclass unbind its own views.
 */
package ru.fenrivex.physical.yandex.Atms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yandex.mapkit.mapview.MapView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.AbstractAtmsFragment_ViewBinding;

public class AtmsFragment_ViewBinding extends AbstractAtmsFragment_ViewBinding {
  private AtmsFragment target;

  private View view7f0901ec;

  private View view7f090129;

  public AtmsFragment_ViewBinding(final AtmsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.inc_button, "method 'onClick'");
    view7f0901ec = view;
    // A debouncing listener, so clicks arriving in quick succession after the first are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dec_button, "method 'onClick'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AtmsFragment target = this.target;
    // target serves as a bound flag: a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;

    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;

    super.unbind();
  }
}
