/*
 * Hosts the main screen after login: a tabbed pager of fragments supplied by the presenter, a
 * navigation drawer with customer switching and badge counts, and a floating action button that
 * follows the selected fragment. onCreate wires a server notification stream, the views and Rx
 * badge subscriptions. On a fresh start it then registers push if needed and begins a startup
 * chain: a required-message check, then the trusted-device dialog, banners and login-method
 * screens, each resumed from onActivityResult. External resources in start intents go to
 * ResourceHandlerImpl and may switch tabs. The methods near the end update the screen with
 * outcomes such as customer change, trusted device and push registration, and onDestroy releases
 * every subscription.
 */
package ru.fenrivex.physical.ui.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.FabDelegate;
import ru.fenrivex.physical.ui.base.TabPagerFragment;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.drawer.DrawerItem;
import ru.fenrivex.physical.ui.main.drawer.DrawerItemAdapter;
import ru.fenrivex.physical.ui.main.notifications.required.RequiredNotificationsActivity;
import ru.fenrivex.physical.ui.main.payments.docs.Reset;
import ru.fenrivex.physical.ui.main.products.ProductsFragment;
import ru.fenrivex.physical.ui.utils.FragmentListPagerAdapter;
import ru.fenrivex.physical.ui.utils.HelpMenu;
import ru.fenrivex.physical.ui.widgets.SwitchableViewPager;
import ru.fenrivex.physical.ui.widgets.TabWithBadge;
import ru.fenrivex.physical.utils.IntentResource;
import ru.fenrivex.physical.utils.TabResource;
import ru.fenrivex.physical.utils.content.ExternalResource;
import ru.fenrivex.physical.utils.content.ResourceHandlerImpl;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.Customer;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.views.Singletoast;

import timber.log.Timber;

import static spike.i.I.wrap;

public class MainActivity extends BaseActivity {

  /**
   * Regular expression tested with String.matches against each notification from the stream; the
   * open groups before and after let it match any text that contains updateWarnings anywhere.
   */
  private static final String REQUIRED_WARNING_KEY = "(.*)(updateWarnings)(.*)";

  /**
   * Intent extra keys: EXTRA_RESOURCE carries a Parcelable ExternalResource into this screen, and
   * EXTRA_MESSAGE carries a BankMessage back in the offer screen's result.
   */
  private static final String EXTRA_RESOURCE = "resource";
  private static final String EXTRA_MESSAGE = "extra_message";

  /**
   * Request codes routed by onActivityResult; LOGIN_METHOD is shared by the chooser and PIN
   * enrollment screens, so both resume the same way, and PUSH is passed to the permission request
   * in checkPermissions.
   */
  private static final int REQUEST_CODE_BANNERS = 7;
  private static final int REQUEST_CODE_LOGIN_METHOD = 12;
  private static final int REQUEST_CODE_OFFER_MESSAGE = 13;
  private static final int REQUEST_CODE_MESSAGING = 14;
  private static final int REQUEST_CODE_PUSH = 15;

  /**
   * Tab selected for any IntentResource in handleIntent; if there are fewer tabs, getTabAt gives
   * null and no tab changes.
   */
  private static final int TAB_INDEX = 1;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tabs) TabLayout tabs;
  @BindView(R.id.pager) SwitchableViewPager pager;
  @BindView(R.id.fab) FloatingActionButton fab;
  @BindView(R.id.drawer) DrawerLayout drawer;
  @BindView(R.id.drawer_list) RecyclerView drawerList;
  @BindView(R.id.btn_security) TextView btnSecurity;

  public static Intent getStartIntent(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    // With clear-top, an existing instance in the task is brought forward and the activities above
    // it are removed, instead of another main screen being stacked.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  public static Intent getStartIntent(Context context, ExternalResource resource) {
    Intent intent = getStartIntent(context);
    // The resource is handled and then removed in the first onCreate, or handled in onNewIntent
    // when the running instance receives this intent.
    intent.putExtra(EXTRA_RESOURCE, resource);
    return intent;
  }

  @Inject MainPresenter presenter;
  @Inject
  Session session;

  /**
   * Filled once in setupTabsAndFragments; element i is page i and tab i, so a pager position
   * indexes this list directly.
   */
  List<BaseFragment> pagerFragments;

  private List<DrawerItem> drawerItems;
  private DrawerItemAdapter drawerAdapter;

  private Subscription questionaryCountSub;
  @Nullable
  private Subscription unreadBankMessagesSub;
  @Nullable
  private Subscription unreadNotificationsSub;
  @Nullable
  private Subscription notificationsStreamSub;

  /**
   * Navigation, drawer list creation and badge updates go through this router, built around this
   * activity.
   */
  private final MainActivityRouter router = new MainActivityRouter(this);

  /**
   * Set when the user accepts a required-message offer and opens bank messages; on return from
   * messaging it triggers another required-message check, and it is cleared once no required
   * message remains.
   */
  private boolean readCorrespondence = false;

  /**
   * True until continueInitialization first runs; the guarded calls keep trusted-device, banners
   * and login-method steps to one run even when the required-message check repeats.
   */
  private Boolean initializing = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    App.injector().inject(this);
    presenter.attach(this);

    Customer currCustomer = presenter.getCurrentCustomer();
    // Without a current customer there is nothing to set up, so the activity closes before any
    // view exists; setupDrawer later reads this customer's id.
    if (currCustomer == null) {
      finish();
      return;
    }

    // Debounced by five seconds, so a burst of notifications delivers only its last item after
    // five quiet seconds, and a run of warning updates fetches the warning message once.
    notificationsStreamSub = session.getStomper().getAllNotificationsStream()
            .debounce(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(activeNotification -> {
              if (activeNotification != null && activeNotification.matches(REQUIRED_WARNING_KEY)){
                addSubscription(presenter.getWarningMessage());
              }
              Timber.e("Stomp UPDATE");
            });
    // After the stream above: opening it opens a new socket, which is the one to subscribe on.
    session.getStomper().subcribe(currCustomer.id);

    setContentView(R.layout.activity_main);
    // Views must be bound before the setup calls below, which all use bound fields.
    ButterKnife.bind(this);

    //noinspection ConstantConditions
    if (TextUtils.isEmpty(presenter.getSecurityUrl())) {
      // An empty or null URL hides the button, since onSecurityClick passes this URL to the
      // router.
      btnSecurity.setVisibility(View.GONE);
    }

    // Order matters: setupTabsAndFragments fills pagerFragments, which syncFabVisibility reads
    // through getCurrentSelectedFragment, and setupDrawer builds the drawer list before
    // setupSubscriptions starts badge updates.
    setupToolbar();
    setupDrawer();
    setupTabsAndFragments();
    syncFabVisibility();
    setupSubscriptions();
    // Only on a fresh start; a recreation with saved state does not repeat push registration,
    // device data, intent handling or the required-message chain.
    if (savedInstanceState == null) {
      if (presenter.needPushRegistration()) {
        addSubscription(presenter.registerPush());
      }
      presenter.sendDeviceData();
      handleIntent(getIntent());
      // Removing the extra makes the later handleIntent(getIntent()) calls from onActivityResult
      // return false instead of handling the resource again.
      getIntent().removeExtra(EXTRA_RESOURCE);
      // Starts the startup chain; continueInitialization runs only after this check finds no
      // required message or the offer is declined.
      checkRequiredMessage();
    }
  }

  private void continueInitialization() {
    // Cleared first, so the guarded calls in onRequiredMessageChecked and onActivityResult cannot
    // start this sequence twice. Banners take precedence; when they show, the login-method step
    // moves to the banners result.
    initializing = false;
    showAddTrustedDeviceDialog();

    if (showBannersActivity()) {
      return;
    }
    showLoginMethodActivity();
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The resource extra of a new intent is not removed here, and getIntent still returns the
    // earlier intent because setIntent is not called.
    handleIntent(intent);
  }

  private void showAddTrustedDeviceDialog() {
    if (presenter.shouldShowAddTrustedDeviceDialog()) {
      // Cancel only closes the dialog; OK shows progress, which onAddTrustedDeviceSuccess or
      // onAddTrustedDeviceError hides again.
      AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
          .setTitle(R.string.trusted_device_title)
          .setMessage(R.string.trusted_device_message)
          .setNegativeButton(R.string.cancel, null)
          .setPositiveButton(R.string.ok, (dialog, which) -> {
            showProgress();
            addSubscription(presenter.addTrustedDevice());
          });
      showDialog(builder);
    }
  }

  public void showNotificationScreen() {
    startActivity(RequiredNotificationsActivity.getStartIntent(this));
  }

  /**
   * Shows banners activity. Returns if it is shown or not.
   *
   * @return returns if it is shown or not
   */
  private boolean showBannersActivity() {
    if (presenter.showBanners()) {
      startActivityForResult(BannersActivity.getStartIntent(this), REQUEST_CODE_BANNERS);
      return true;
    }
    return false;
  }

  private boolean showLoginMethodActivity() {
    // The chooser wins over PIN enrollment; both report under one request code. Returns false when
    // neither is needed, so the banners result handles the intent itself.
    if (presenter.shouldShowLoginMethodActivity()) {
      startActivityForResult(LoginMethodChooserActivity.getStartIntent(this),
          REQUEST_CODE_LOGIN_METHOD);
      return true;
    } else if (presenter.shouldShowPinEnrollAlert()) {
      startActivityForResult(PinEnrollActivity.getStartIntent(this), REQUEST_CODE_LOGIN_METHOD);
      return true;
    }
    return false;
  }

  private boolean handleIntent(Intent intent) {
    // Returns whether ResourceHandlerImpl handled the resource; tab selection below happens either
    // way, so an unhandled resource can still switch tabs.
    if (intent.hasExtra(EXTRA_RESOURCE)) {
      ExternalResource resource = intent.getParcelableExtra(EXTRA_RESOURCE);
      boolean isHandled = new ResourceHandlerImpl().handle(this, resource);
      if (!isHandled) {
        Timber.w("Failed to handle resource: %s (%s)", resource.name(), resource.getClass().getSimpleName());
      }

      TabLayout.Tab targetTab = null;
      // An IntentResource always goes to TAB_INDEX, while a TabResource names its own index, e.g.
      // getTab() returning 2 selects the third tab.
      if (resource instanceof IntentResource) {
        targetTab = tabs.getTabAt(TAB_INDEX);
      } else if (resource instanceof TabResource) {
        int tabIndex = ((TabResource) resource).getTab();
        targetTab = tabs.getTabAt(tabIndex);
      }
      if (targetTab != null) {
        targetTab.select();
        // Every pager fragment implementing IOnPaymentCompleteListener is told, not only the
        // selected one.
        notifyPaymentComplete();
      }
      return isHandled;
    } else {
      return false;
    }
  }

  private void notifyPaymentComplete() {
    for (BaseFragment fragment : pagerFragments) {
      if (fragment instanceof IOnPaymentCompleteListener) {
        ((IOnPaymentCompleteListener) fragment).onPaymentComplete();
      }
    }
  }

  // ------
  // Options menu

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    return HelpMenu.onCreateOptionsMenu(getMenuInflater(), menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // HelpMenu gets the first chance; only items it leaves unhandled reach the home check, which
    // opens the drawer.
    if (!HelpMenu.onOptionsItemSelected(this, item)) {
      switch (item.getItemId()) {
        case android.R.id.home: {
          openDrawer();
          return true;
        }
      }
    }
    return super.onOptionsItemSelected(item);
  }

  // ------

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent result) {
    // Each case resumes the startup chain after one screen: login method and banners lead to
    // handling the start intent, the offer screen to messages or continueInitialization, and
    // messaging to another required-message check.
    switch (requestCode) {
      case REQUEST_CODE_LOGIN_METHOD:
        handleIntent(getIntent());
        break;
      case REQUEST_CODE_BANNERS: {
        if (!showLoginMethodActivity()) {
          handleIntent(getIntent());
        }
        // A banner may return a deep_link string extra, opened after the login-method decision
        // above.
        if (result != null && result.hasExtra("deep_link")) {
          String url = result.getStringExtra("deep_link");
          router.openBannerUrl(url);
        }
        break;
      }
      case REQUEST_CODE_OFFER_MESSAGE:
        // RESULT_OK with data means the offer was accepted: the EXTRA_MESSAGE message opens in
        // bank messages and readCorrespondence makes the messaging result recheck. Any other
        // result continues startup while still initializing.
        if (resultCode == RESULT_OK && result != null) {
          readCorrespondence = true;
          BankMessage bankMessage = (BankMessage) result.getSerializableExtra(
            EXTRA_MESSAGE);
          router.showBankMessages(REQUEST_CODE_MESSAGING, bankMessage);
        } else {
          if (Boolean.TRUE.equals(initializing)) {
            continueInitialization();
          }
        }
        break;
      case REQUEST_CODE_MESSAGING:
        if (readCorrespondence) {
          checkRequiredMessage();
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, result);
        break;
    }
  }

  @Override public void onBackPressed() {
    // Back never reaches the default handler; it only opens or closes the drawer.
    toggleDrawer();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.detach();

    // Each subscription is unsubscribed only while still active and then nulled;
    // questionaryCountSub stays null for corporate users, which its null check covers.
    if (questionaryCountSub != null && !questionaryCountSub.isUnsubscribed()) {
      questionaryCountSub.unsubscribe();
      questionaryCountSub = null;
    }
    if (unreadBankMessagesSub != null && !unreadBankMessagesSub.isUnsubscribed()) {
      unreadBankMessagesSub.unsubscribe();
      unreadBankMessagesSub = null;
    }
    if (unreadNotificationsSub != null && !unreadNotificationsSub.isUnsubscribed()) {
      unreadNotificationsSub.unsubscribe();
      unreadNotificationsSub = null;
    }
    if (notificationsStreamSub != null && !notificationsStreamSub.isUnsubscribed()) {
      notificationsStreamSub.unsubscribe();
      notificationsStreamSub = null;
    }
  }

  /**
   * Initializes tabs and fragments.
   */
  private void setupTabsAndFragments() {
    // pagerFragments is assigned inside the constructor call, so the adapter and this activity
    // share the same list.
    FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
      getSupportFragmentManager(),
      pagerFragments = presenter.getMainActivityFragments()
    );

    pager.setAdapter(adapter);
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        // Runs after the change, so the current fragment is the newly selected one; fragments
        // implementing Reset are reset each time they are selected.
        BaseFragment fragment = getCurrentSelectedFragment();
        if (fragment instanceof Reset) {
          ((Reset) fragment).reset();
        }
        // Paging is switched off while position 5 is selected and back on for every other page.
        pager.setEnabled(position != 5);
        syncFabVisibility();
      }
    });
    tabs.setupWithViewPager(pager);
    // Each tab gets a badge view; TabPagerFragment fragments give their own icon, others the
    // default main tab icon.
    for (int i = 0, size = pagerFragments.size(); i < size; i++) {
      TabLayout.Tab tab = tabs.getTabAt(i);
      if (tab != null) {
        TabWithBadge view = new TabWithBadge(this);

        BaseFragment fragment = pagerFragments.get(i);
        if (fragment instanceof TabPagerFragment) {
          view.setIcon(((TabPagerFragment) fragment).getTabIconRes());
        } else {
          view.setIcon(R.drawable.ic_tab_main);
        }
        tab.setCustomView(view);
      }
    }
    // The initial page is the index where the predicate matches a ProductsFragment.
    pager.setCurrentItem(wrap(pagerFragments)
      .indexOf(fragment -> fragment instanceof ProductsFragment)
    );
  }

  /**
   * Initializes toolbar.
   */
  private void setupToolbar() {
    toolbar.setTitle("");
    // On a large layout the toolbar gets neither the menu icon nor the click that opens the
    // drawer.
    if (!isLargeLayout()) {
      toolbar.setNavigationOnClickListener(v -> openDrawer());
      toolbar.setNavigationIcon(R.drawable.ic_menu);
    }
    setSupportActionBar(toolbar);
  }

  /**
   * Initializes navigation drawer.
   */
  private void setupDrawer() {
    drawerItems = router.createDrawerList(presenter.isForeignUser(), false);
    drawerAdapter = new DrawerItemAdapter(this);
    drawerAdapter.setDataset(drawerItems);
    // The adapter receives all customers together with the current customer's id.
    drawerAdapter.setCustomers(presenter.getCustomers(), presenter.getCurrentCustomer().id);
    drawerAdapter.setListener(new DrawerItemAdapter.Listener() {
      @Override public void onDrawerItemClick(DrawerItem item) {
        closeDrawers();
        router.onDrawerItemClick(item);
      }

      @Override public void onCustomerChanged(Customer customer) {
        closeDrawers();
        // Cancelling the progress abandons the change: pending subscriptions are cleared and
        // onCustomerChangeError(null) resets the customer list without reporting an error.
        showProgress(dialogInterface -> {
          clearSubscriptions();
          onCustomerChangeError(null);
        });
        addSubscription(presenter.changeCustomer(customer));
      }
    });
    drawerList.setLayoutManager(new LinearLayoutManager(this));
    drawerList.setAdapter(drawerAdapter);
  }

  void checkRequiredMessage() {
    // Shows progress, which onRequiredMessageChecked hides again.
    showProgress();
    addSubscription(presenter.getRequiredMessage());
  }

  void onRequiredMessageChecked(BankMessage requiredMessage) {
    hideProgress();
    if (requiredMessage == null) {
      // A null message ends the correspondence loop; a non-null one is offered under
      // REQUEST_CODE_OFFER_MESSAGE, whose result resumes in onActivityResult.
      readCorrespondence = false;
      // Without a required message the rest of the start (trusted device, banners) runs now.
      if (Boolean.TRUE.equals(initializing)) {
        continueInitialization();
      }
    } else {
      router.showRequiredMessageOffer(requiredMessage, REQUEST_CODE_OFFER_MESSAGE);
    }
  }

  void updateDrawerItemCount(int itemId, int count) {
    // No-op before setupDrawer; afterwards every item with the id gets the count and the whole
    // list is redrawn for each match.
    if (drawerItems == null) {
      return;
    }
    for (int i = 0, size = drawerItems.size(); i < size; i++) {
      DrawerItem item = drawerItems.get(i);
      if (itemId == item.getId()) {
        item.setCount(count);
        drawerAdapter.notifyDataSetChanged();
      }
    }
  }

  @OnClick(R.id.btn_security) void onSecurityClick() {
    router.showSecurityGuidelines(presenter.getSecurityUrl());
  }

  @OnClick(R.id.btn_finance_security) void onFinanceSecurityClick() {
    router.showFinanceSecurity(presenter.getFinanceSecurityUrl());
  }

  @OnClick(R.id.fab) void onFabClick() {
    BaseFragment fragment = getCurrentSelectedFragment();
    if (fragment instanceof FabDelegate) {
      ((FabDelegate) fragment).onFabClick(fab);
    }
  }

  /**
   * Synchronizes fab visibility with current fragment.
   */
  private void syncFabVisibility() {
    // Foreign users have the fab removed at once, without animation; for others it scales in for
    // FabDelegate fragments and scales out otherwise, with INVISIBLE keeping its layout space.
    if (presenter.isForeignUser()) {
      fab.setVisibility(View.GONE);
      return;
    }
    BaseFragment fragment = getCurrentSelectedFragment();
    if (fragment instanceof FabDelegate) {
      FabDelegate fabDelegate = (FabDelegate) fragment;
      fab.setImageResource(fabDelegate.getFabIconRes());
      setFabVisibility(View.VISIBLE);
    } else {
      setFabVisibility(View.INVISIBLE);
    }
  }

  private BaseFragment getCurrentSelectedFragment() {
    // The pager position is used as the index into pagerFragments, the list given to the adapter.
    return pagerFragments.get(pager.getCurrentItem());
  }

  private static final int ANIM_FAB_DURATION = 200;

  /**
   * Changes visibility of the fab with animation.
   * @param visibility desired visibility
   */
  private void setFabVisibility(int visibility) {
    // No animation restarts when the visibility already matches, unless a show is requested while
    // the fab is not at full scale. During a hide animation the fab still reports VISIBLE until the
    // animation ends.
    if (fab.getVisibility() == visibility
        && (visibility != View.VISIBLE || fab.getScaleX() == 1.0f)) {
      return;
    }
    if (visibility == View.VISIBLE) {
      // A show always restarts from zero scale and grows to full size in ANIM_FAB_DURATION
      // milliseconds; setListener(null) drops the listener an earlier hide left, since the
      // animator keeps it for later animations.
      fab.setVisibility(View.VISIBLE);
      fab.setScaleX(0.0f);
      fab.setScaleY(0.0f);
      fab.animate()
          .scaleX(1.0f)
          .scaleY(1.0f)
          .setDuration(ANIM_FAB_DURATION)
          .setListener(null)
          .start();
    } else if (visibility == View.INVISIBLE) {
      fab.animate().scaleX(0.0f).scaleY(0.0f)
          .setDuration(ANIM_FAB_DURATION)
          .setListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
              fab.setVisibility(View.INVISIBLE);
            }
          })
          .start();
    } else {
      // Any other value, such as GONE, applies at once without animation.
      fab.setVisibility(View.GONE);
    }
  }

  /**
   * Initializes RX subscriptions.
   */
  private void setupSubscriptions() {
    // The questionnaire badge is followed only for non-corporate customers; unread messages and
    // notifications are followed for all.
    if (!presenter.isCorporate()) {
      questionaryCountSub = presenter.questionaryCount()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              count -> router.updateQuestionaryBadgeCount(count)
          );
    }
    unreadBankMessagesSub = presenter.unreadBankMessagesCount()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            unreadCount -> router.updateBankMessagingBadgeCount(unreadCount)
        );
    // Only this count stream is subscribed on the io scheduler; all three deliver on the main
    // thread before touching the router.
    unreadNotificationsSub = presenter.unreadNotificationsCount()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            unreadCount -> router.showNotificationsUnreadIcon(unreadCount)
        );
  }

  // ------

  private void openDrawer() {
    if (drawer != null) {
      drawer.openDrawer(Gravity.START);
    }
  }

  private void closeDrawers() {
    if (drawer != null) {
      drawer.closeDrawers();
    }
  }

  private void toggleDrawer() {
    if (drawer != null) {
      if (drawer.isDrawerOpen(Gravity.START)) {
        closeDrawers();
      } else {
        openDrawer();
      }
    }
  }

  // ------
  // Activity callbacks

  public void onCustomerChanged(Customer customer) {
    Timber.d("onCustomerChanged: id=%d", customer.id);
    hideProgress();
    // Every pager fragment reloads its data for the new customer.
    for (BaseFragment f : pagerFragments) {
      f.reloadData();
    }
  }

  public void onCustomerChangeError(String errorMessage) {
    // Also used by the cancel path with a null message. If no current customer remains the
    // activity closes; otherwise the drawer gets the presenter's customers and current id, and
    // only a non-null message is reported.
    hideProgress();
    Customer currCustomer = presenter.getCurrentCustomer();
    if (currCustomer == null) {
      finish();
      return;
    }

    drawerAdapter.setCustomers(presenter.getCustomers(), currCustomer.id);

    if (errorMessage != null) {
      onError(errorMessage);
    }
  }

  public void onAddTrustedDeviceSuccess() {
    hideProgress();
    Singletoast.show(this, R.string.trusted_device_added);
  }

  public void onAddTrustedDeviceError(String message) {
    hideProgress();
    onError(message);
  }

  public void onPushRegistered(boolean showDlg) {
    // showDlg decides whether a confirmation dialog appears; false leaves registration silent.
    if (showDlg) {
      AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
          .setTitle(R.string.push_registered_title)
          .setMessage(R.string.push_registered_message)
          .setPositiveButton(R.string.ok, null)
          .create();
      showDialog(dialog);
    }
  }

  public void checkPermissions(boolean showDlg) {
    // Before Android 13 posting notifications needs no runtime permission, so the channel is set
    // up at once. From 13 on a missing permission is requested; on denial a notice shows and
    // onPushRegistered still runs when it is dismissed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      presenter.initNotificationChannel();
      onPushRegistered(showDlg);
    } else {
      if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
        presenter.initNotificationChannel();
        onPushRegistered(showDlg);
      } else {
        requestPermissions(REQUEST_CODE_PUSH, new String[]{Manifest.permission.POST_NOTIFICATIONS}, (code, isGranted) -> {
          if (isGranted) {
            presenter.initNotificationChannel();
            onPushRegistered(showDlg);
          } else {
            AlertDialog a = new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
                    .setTitle(R.string.attention)
                    .setMessage(R.string.post_notification_not_allowed)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelable(true)
                    .create();
            a.setOnDismissListener(dialogInterface -> onPushRegistered(showDlg));
            a.show();
          }
        });
      }
    }
  }

  public void onPushRegistrationError(String message) {
    // Shows the given message in an error dialog with a single OK button.
    AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
        .setTitle(R.string.error_title)
        .setMessage(message)
        .setPositiveButton(R.string.ok, null)
        .create();
    showDialog(dialog);
  }

  // ------

  void logout() {
    // Ends the session through the presenter, then closes the app.
    presenter.logout();
    closeApp();
  }
}
