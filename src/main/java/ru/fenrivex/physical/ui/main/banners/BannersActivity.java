/*
 * Pages through the session's banners in a ViewPager, with an Indicator tracking the current page
 * and the page count. Closing a banner by back press or the close button records it as known for
 * the current customer in Store and removes it from a local copy of the list. The activity
 * finishes once the last banner is closed. Tapping a banner returns RESULT_OK with its url under
 * EXTRA_BANNER_URL; every other exit keeps the RESULT_CANCELED set in onCreate.
 */
package ru.fenrivex.physical.ui.main.banners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.utils.FragmentPagerAdapter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.model.Banner;

import spike.views.Indicator;

public class BannersActivity extends BaseActivity implements BannerFragment.Callbacks {

  public static final String EXTRA_BANNER_URL = "deep_link";

  public static Intent getStartIntent(Context context) {
    return new Intent(context, BannersActivity.class);
  }

  @BindView(R.id.pager) ViewPager pager;
  @BindView(R.id.indicator) Indicator indicator;

  @Inject Session session;
  @Inject Store store;

  private List<Banner> banners;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection has to come before preparePager, which reads the banners from session.
    App.injector().inject(this);

    setContentView(R.layout.activity_banners);
    ButterKnife.bind(this);

    preparePager();

    setResult(RESULT_CANCELED);
  }

  @Override protected boolean isSessionAware() {
    return false;
  }

  private void preparePager() {
    // Copied into a new ArrayList so that removals in closeCurrentBanner leave the session's own
    // list unchanged.
    banners = new ArrayList<>(session.getBanners());

    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        indicator.setProgress(position);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });

    updateAdapter();
  }

  /**
   * Back does not leave at once: it dismisses the visible banner, and only dismissing the last one
   * finishes the activity.
   */
  @Override public void onBackPressed() {
    closeCurrentBanner();
  }

  @OnClick(R.id.btn_close)
  void onButtonCloseClick() {
    closeCurrentBanner();
  }

  @Override public void onBannerClick(Banner banner) {
    Intent data = new Intent();
    data.putExtra(EXTRA_BANNER_URL, banner.url);
    setResult(RESULT_OK, data);

    finish();
  }

  /**
   * Example: with 3 banners on page 2, the third is marked known and removed, the adapter is
   * rebuilt with 2 entries and page 1 is shown. On page 0 the pager stays at 0, which now holds
   * the former second banner.
   */
  private void closeCurrentBanner() {
    int currentItem = pager.getCurrentItem();

    store.addCustomerKnownBanner(session.getCurrentCustomer().id, banners.get(currentItem).id);

    if (banners.size() <= 1) {
      finish();
    } else {
      banners.remove(currentItem);
      updateAdapter();
      // Steps back one page so the banner before the removed one shows; at page 0 the next banner
      // moves into place instead.
      pager.setCurrentItem(currentItem > 0 ? currentItem - 1 : currentItem);
      // Set here directly because the indicator is otherwise updated only from onPageSelected.
      indicator.setProgress(pager.getCurrentItem());
    }
  }

  /**
   * Each change gets a fresh adapter over the same list, and the indicator's maximum follows the
   * list size.
   */
  private void updateAdapter() {
    Adapter adapter = new Adapter(getSupportFragmentManager(), banners);
    pager.setAdapter(adapter);
    indicator.setMax(banners.size());
  }

  /**
   * Builds one BannerFragment per position from the activity's banners list, so removals from that
   * list change getCount.
   */
  private static class Adapter extends FragmentPagerAdapter<BannerFragment> {

    private final List<Banner> dataset;

    public Adapter(FragmentManager fragmentManager, List<Banner> dataset) {
      super(fragmentManager);
      this.dataset = dataset;
    }

    @Override protected BannerFragment createFragment(int position) {
      return BannerFragment.newInstance(dataset.get(position));
    }

    @Override public int getCount() {
      return dataset.size();
    }
  }
}
