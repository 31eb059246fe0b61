/*
 * Shows one Banner taken from the fragment arguments. Its HTML text goes into a TextView, and its
 * image is loaded with Picasso while a progress view stays visible until the load succeeds or
 * fails. The hosting activity is cast to Callbacks on attach, and a tap on the root view hands the
 * banner back to that activity. Image requests carry a per-instance tag, so onDetach can cancel
 * any request that is still pending.
 */
package ru.fenrivex.physical.ui.main.banners;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.cytanex.api.model.Banner;

public class BannerFragment extends BaseFragment {

  private static final String ARG_BANNER = "banner";

  @BindView(R.id.image_banner) ImageView imageBanner;
  @BindView(R.id.text_info) TextView textInfo;
  @BindView(R.id.progress) View progress;

  @Inject Picasso picasso;

  /**
   * Derived from this instance's hash code and used both on the load request and in cancelTag, so
   * onDetach cancels only this fragment's requests.
   */
  private final Integer tag = hashCode();

  private Banner banner;
  private Callbacks callbacks;

  /**
   * The banner goes into the arguments as a Serializable, so it survives fragment recreation and
   * is read back in onCreate.
   */
  public static BannerFragment newInstance(Banner banner) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_BANNER, banner);

    BannerFragment fragment = new BannerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    banner = (Banner) getArguments().getSerializable(ARG_BANNER);
  }

  /**
   * The activity must implement Callbacks, or the cast throws ClassCastException. Injection here
   * fills picasso before onCreateView uses it.
   */
  @Override protected void onActivityAttach(BaseActivity activity) {
    App.injector().inject(this);

    this.callbacks = (Callbacks) activity;
  }

  @Override public void onDetach() {
    super.onDetach();

    // Cleared so that a click arriving after detach is dropped by the null check in
    // onImageBannerClick.
    callbacks = null;
    picasso.cancelTag(tag);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_banner, container, false);
    bind(root);

    if (banner.text != null) {
      textInfo.setText(Html.fromHtml(banner.text));
    }

    // A missing image object and an image whose url is null or empty both take the else branch,
    // which only hides the progress view.
    String imageUrl = (banner.image != null) ? banner.image.url : null;

    if (!TextUtils.isEmpty(imageUrl)) {
      Callback callback = new Callback() {
        @Override public void onSuccess() {
          progress.setVisibility(View.GONE);
          imageBanner.setVisibility(View.VISIBLE);
        }

        // On failure only the spinner is hidden; the image view is not made visible.
        @Override public void onError(Exception e) {
          progress.setVisibility(View.GONE);
        }
      };

      picasso.load(imageUrl)
          .tag(tag)
          .into(imageBanner, callback);
    } else {
      progress.setVisibility(View.GONE);
    }

    return root;
  }

  @OnClick(R.id.root)
  void onImageBannerClick() {
    if (callbacks != null) {
      callbacks.onBannerClick(banner);
    }
  }

  interface Callbacks {

    void onBannerClick(Banner banner);
  }
}
