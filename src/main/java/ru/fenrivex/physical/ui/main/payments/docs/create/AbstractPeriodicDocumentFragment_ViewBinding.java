/*
 * Connects the recurring-payment fragment's five action buttons to their fields and click
 * handlers, then undoes this on unbind. The constructor looks up each button in the source view,
 * assigns it to the fragment and attaches a listener that calls the matching handler. Each view
 * found is kept so unbind can remove its listener. unbind clears the fragment's fields and the
 * listeners before unbinding the base class.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class AbstractPeriodicDocumentFragment_ViewBinding extends AbstractDocumentFragment_ViewBinding {
  /**
   * Cleared by unbind; a null value marks bindings already released.
   */
  private AbstractPeriodicDocumentFragment target;

  /**
   * Kept only to detach listeners later; each stays null when its button is absent from the
   * layout.
   */
  private View signView;
  private View editView;
  private View repeatView;
  private View deleteView;
  private View cancelView;

  public AbstractPeriodicDocumentFragment_ViewBinding(final AbstractPeriodicDocumentFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = source.findViewById(R.id.btn_sign_periodic);
    target.signPeriodic = Utils.castView(view, R.id.btn_sign_periodic, "field 'signPeriodic'", Button.class);
    // A listener is attached only when the button exists, which matches the optional click
    // handlers on the fragment.
    if (view != null) {
      signView = view;
      // The debouncing listener ignores a second click that arrives in quick succession, so a
      // double tap starts one request rather than two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSignClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_edit_periodic);
    target.editPeriodic = Utils.castView(view, R.id.btn_edit_periodic, "field 'editPeriodic'", Button.class);
    if (view != null) {
      editView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEditClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_repeat_periodic);
    target.repeatPeriodic = Utils.castView(view, R.id.btn_repeat_periodic, "field 'repeatPeriodic'", Button.class);
    if (view != null) {
      repeatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRepeatClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_delete_periodic);
    target.deletePeriodic = Utils.castView(view, R.id.btn_delete_periodic, "field 'deletePeriodic'", Button.class);
    if (view != null) {
      deleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDeleteClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_cancel_periodic);
    target.cancelPeriodic = Utils.castView(view, R.id.btn_cancel_periodic, "field 'cancelPeriodic'", Button.class);
    if (view != null) {
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCancelClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    AbstractPeriodicDocumentFragment target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signPeriodic = null;
    target.editPeriodic = null;
    target.repeatPeriodic = null;
    target.deletePeriodic = null;
    target.cancelPeriodic = null;

    // Listeners are removed so the views no longer call into a fragment that has been released.
    if (signView != null) {
      signView.setOnClickListener(null);
      signView = null;
    }
    if (editView != null) {
      editView.setOnClickListener(null);
      editView = null;
    }
    if (repeatView != null) {
      repeatView.setOnClickListener(null);
      repeatView = null;
    }
    if (deleteView != null) {
      deleteView.setOnClickListener(null);
      deleteView = null;
    }
    if (cancelView != null) {
      cancelView.setOnClickListener(null);
      cancelView = null;
    }

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
