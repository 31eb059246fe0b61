/*
 * Connects a BannerFragment to its inflated layout. It looks up the progress, image and text views
 * by id into the fragment's fields and routes clicks on the root view to onImageBannerClick.
 * unbind reverses this once, nulling those fields and removing the click listener; a second call
 * throws IllegalStateException.
 */
package ru.fenrivex.physical.ui.main.banners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  private View view7f0902d1;

  public BannerFragment_ViewBinding(final BannerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // missing field in the message.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.imageBanner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'imageBanner'", ImageView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onImageBannerClick'");
    view7f0902d1 = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // reaches onImageBannerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageBannerClick();
      }
    });
  }

  @Override
  public void unbind() {
    BannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail the null check above.
    this.target = null;

    target.progress = null;
    target.imageBanner = null;
    target.textInfo = null;

    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
  }
}
