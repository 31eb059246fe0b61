/*
 * Base screen for the app's activities: it locks orientation by screen size, reports each opening
 * to analytics, and while resumed watches the session, sending the user to the info screen when
 * the session is inactive or a forced-finish broadcast arrives. Every touch pings a running
 * session controller. It owns one lazily created CompositeSubscription shared through
 * addSubscription and cleared on destroy or on progress cancel, tracks one progress dialog and one
 * ordinary dialog, and routes activity and permission results to per-call listeners by shifting
 * the caller's request code left by eight bits.
 */
package ru.fenrivex.physical.ui.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.SparseArrayCompat;
import androidx.core.app.ActivityCompat;

import butterknife.OnClick;
import butterknife.Optional;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.analytics.AnalyticsManager;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.ntfs.NotificationsMainActivity;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.fenrivex.physical.utils.DeferredQueue;
import ru.fenrivex.physical.utils.PermissionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import spike.views.Singletoast;

public abstract class BaseActivity extends AppCompatActivity implements PresenterView {

    /**
     * custom overrides requestCode key в собственном, позволяет различать мои requestCode-ы в сумме с остальными,
     * используется для соотнесения с обработчиком
     */
    public static final int REQUEST_CODE_MASK = 0xFF;
    /**
     * Caller codes 1..255 are stored as code << 8, so 5 becomes 1280; the largest, 65280, still
     * fits in the lower 16 bits AndroidX allows for request codes, and codes below 256 used
     * elsewhere never match a listener.
     */
    public static final int REQUEST_CODE_SHIFT = 8;

    /**
     * Handed out unchanged by getDeferredActions; this class does nothing else with it.
     */
    private final DeferredQueue deferredQueue = new DeferredQueue();
    /**
     * Keyed by shifted request code; an entry is removed when its result arrives and all are
     * dropped in onDestroy.
     */
    private final SparseArrayCompat<OnActivityResultListener> customResultListeners = new SparseArrayCompat<>(1);
    private final SparseArrayCompat<OnRequestPermissionResultListener> customPermRequestListeners = new SparseArrayCompat<>(1);
    /**
     * Read from the large_layout boolean resource in setupOrientation; true locks landscape, false
     * portrait.
     */
    protected boolean largeLayout;
    /**
     * Null until the first addSubscription, which the remove and clear methods tolerate.
     */
    private CompositeSubscription subscriptions;
    /**
     * True only between registering finishReceiver in checkSession and unregistering it in
     * unregister.
     */
    protected boolean isFinishReceiverRegistered;
    protected BroadcastReceiver finishReceiver;
    /**
     * Last dialog passed to showDialog, dismissed in onDestroy if still showing.
     */
    private Dialog activeDialog;
    private PmProgressDialog activeProgressDialog;
    private AnalyticsManager analyticsManager;

    /**
     * Looked up in onStart; either may be null when the layout lacks the view.
     */
    public RelativeLayout ntfsIconLayout;
    public ImageView ntfsUnreadIcon;

    /**
     * Unread-notification count stream, kept so onStart does not subscribe a second time.
     */
    private Subscription unreadNtfsSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is requested before any layout is set; the analytics manager is cached for
        // getAnalyticsManager.
        setupOrientation();
        setFinishOnTouchOutside(false);
        analyticsManager = App.core().getAnalyticsManager();
        analyticsManager.reportActivityOpen(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads fill the previous-login label after the layout is inflated, because
        // findViewById finds nothing before that.
        super.setContentView(layoutResID);
        setupPrevLastLoginTime();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupPrevLastLoginTime();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupPrevLastLoginTime();
    }

    protected void setupPrevLastLoginTime(){
        // если нет сессии - ничего не делать
        if (!isSessionAware()) return;

        //проверка существования виджета
        TextView textView = findViewById(R.id.prev_last_login_time);
        if (textView == null) {
            return;
        }

        final String prevLastLoginTime = App.core().getSession().getPrevLastLoginTime();
        // The label is shown only for a non-empty value; otherwise its visibility stays as the
        // layout declares.
        if ((prevLastLoginTime != null) &&
                !prevLastLoginTime.isEmpty()) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(prevLastLoginTime);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ntfsIconLayout = findViewById(R.id.ntfs_icon_layout);
        ntfsUnreadIcon = findViewById(R.id.notification_unread_icon);

        // The count is followed only when the icon container is present and visible; a hidden icon
        // gets no subscription.
        if (ntfsIconLayout != null && ntfsIconLayout.getVisibility() == View.VISIBLE) {
            setupNtfsCountSubscription();
        }
    }

    protected void setupOrientation() {
        largeLayout = getResources().getBoolean(R.bool.large_layout);
        setRequestedOrientation(largeLayout ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void setupNtfsCountSubscription() {
        // Returns early while a live subscription exists, so repeated onStart calls keep one
        // stream.
        if (unreadNtfsSub != null && !unreadNtfsSub.isUnsubscribed()) {
            return;
        }
        unreadNtfsSub = App.core().getSession().unreadNtfsCount().stream(true)
                .map(data -> data.totalCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(totalCount -> {
                    // Any positive total shows the unread marker; zero or below hides it and frees
                    // its layout space.
                    if (totalCount > 0) {
                        ntfsUnreadIcon.setVisibility(View.VISIBLE);
                    } else {
                        ntfsUnreadIcon.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning to a screen after the session ended closes the
        // app.
        checkSession();
    }

    protected void checkSession(){

        // если нет сессии - ничего не делать
        if (!isSessionAware()) return;

        // An inactive session closes the app at once and no receiver is registered.
        if (!App.core().getSession().isActive()) {
            closeApp();
        } else {
            // onPause nulls finishReceiver, so each resume registers a fresh receiver and only a
            // resumed screen reacts to the broadcast.
            if(finishReceiver == null) {
                finishReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Branch order matters: a message closes with that message; else a
                        // positive timeout warns; else a postmortemIntent is started and the task
                        // finished; else the app closes plainly.
                        if (intent.hasExtra("message")) {
                            closeApp(intent.getStringExtra("message"));
                        } else {
                            // Defaults to -1 so a missing extra skips the warning; a timeout of 30
                            // is formatted into session_expire_soon_message as 30.
                            int timeout = intent.getIntExtra("timeout", -1);
                            if (timeout > 0) {
                                Resources rs = getResources();
                                // Not cancelable, so the warning stays until its button is
                                // pressed, which calls resetSessionTimer.
                                AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this, R.style.Pervomay_AlertDialog)
                                    .setCancelable(false)
                                    .setTitle(rs.getString(R.string.session_expire_soon_title))
                                    .setMessage(String.format(rs.getString(R.string.session_expire_soon_message), timeout))
                                    .setPositiveButton(R.string.cancel, (dialog1, which) -> resetSessionTimer());
                                showDialog(builder);
                            } else if (intent != null && intent.hasExtra("postmortemIntent")) {
                                Intent pmi = intent.getParcelableExtra("postmortemIntent");
                                startActivity(pmi);
                                // finishAffinity closes this activity and those below it in the
                                // task once the postmortem screen is started.
                                finishAffinity();
                            } else {
                                closeApp();
                            }
                        }
                    }
                };
                App.core().getLocalBroadcastManager().registerReceiver(finishReceiver,
                        new IntentFilter("ru.prio.physical.intent.FINISH_FORCED"));
                isFinishReceiverRegistered = true;
            }
        }
    }

    private void resetSessionTimer() {
        SessionController sessionController = App.core().getSessionController();
        // Pings only a running controller; a stopped one is left alone.
        if (sessionController.isRunning()) {
            sessionController.ping();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused no forced-finish broadcast is seen; checkSession on the next resume checks
        // the session again.
        unregister();
    }

    protected void unregister(){

        // The flag and field are both reset so the next checkSession registers again and onDestroy
        // does not unregister a second time.
        if(isFinishReceiverRegistered && finishReceiver != null) {
            isFinishReceiverRegistered = false;
            App.core().getLocalBroadcastManager().unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only when the screen is closing for good, so a progress dialog survives a plain stop.
        if (isFinishing()) {
            hideProgress();
            hideSoftKeyboard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending callbacks, unregisters a receiver still held, unsubscribes all held
        // subscriptions, dismisses the open dialog and ends the unread stream.
        customResultListeners.clear();
        customPermRequestListeners.clear();

        if (finishReceiver != null) {
            App.core().getLocalBroadcastManager().unregisterReceiver(finishReceiver);
        }
        clearSubscriptions();
        hideActiveDialog();
        if (unreadNtfsSub != null && !unreadNtfsSub.isUnsubscribed()) {
            unreadNtfsSub.unsubscribe();
            unreadNtfsSub = null;
        }
    }

    protected void hideActiveDialog(){
        // Dismisses only while showing; the reference itself is kept.
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        SessionController sessionController = App.core().getSessionController();
        // Every touch counts as activity for a running session; the event is then dispatched as
        // usual and its result returned unchanged.
        if (sessionController.isRunning()){
            sessionController.ping();
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    public final void removeSubscription(Subscription subscription) {
        if (subscriptions != null) {
            subscriptions.remove(subscription);
        }
    }

    @Override
    public final void clearSubscriptions() {
        if (subscriptions != null) {
            // clear unsubscribes every held subscription but keeps the composite usable, so later
            // addSubscription calls still work.
            subscriptions.clear();
        }
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = App.core().getInputMethodManager();
        // Nothing to hide when no input method is active.
        if (!imm.isActive()) {
            return;
        }
        // Uses the content root's window token, which works whichever view holds focus.
        View focusedView = findViewById(android.R.id.content);
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public Dialog showProgress() {
        // Cancelling this progress dialog unsubscribes every subscription held by the screen,
        // aborting its pending requests.
        return showProgress(dialog -> clearSubscriptions());
    }

    public Dialog showProgressMobileSign() {
        // Same as showProgress() but asks PmProgressDialog for its mobile-sign variant.
        return showProgress(true, dialog -> clearSubscriptions(), true);
    }

    public Dialog showProgress(DialogInterface.OnCancelListener cancelListener) {
        return showProgress(true, cancelListener);
    }

    public Dialog showProgress(boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        return showProgress(cancelable, cancelListener, false);
    }

    public Dialog showProgress(boolean cancelable, DialogInterface.OnCancelListener cancelListener, boolean is_mobile_sign) {
        // Hides the keyboard and any previous progress dialog first, so at most one progress
        // dialog is tracked.
        hideSoftKeyboard();
        hideProgress();
        activeProgressDialog = PmProgressDialog.fromContext(getContext(), is_mobile_sign);
        // A cancelable dialog reports cancel to the listener; a non-cancelable one ignores the
        // back key and outside touches, and the listener goes unused.
        if (cancelable) {
            activeProgressDialog.setOnCancelListener(cancelListener);
        } else {
            activeProgressDialog.setCanceledOnTouchOutside(false);
            activeProgressDialog.setCancelable(false);
        }
        activeProgressDialog.show();
        return activeProgressDialog;
    }

    public void hideProgress() {
        if (activeProgressDialog != null) {
            // Nulled after dismiss so a second call, as from onStop, does nothing.
            activeProgressDialog.dismiss();
            activeProgressDialog = null;
        }
    }

    protected void showDialog(Dialog dialog) {
        // Only the latest dialog is tracked for onDestroy.
        this.activeDialog = dialog;
        this.activeDialog.show();
    }

    protected void showDialog(@NonNull AlertDialog.Builder dialogBuilder) {
        showDialog(dialogBuilder.create());
    }

    @Optional @OnClick(R.id.all_notifications)
    void onNotificationIconClick() {
        startActivity(NotificationsMainActivity.getStartIntent(this));
    }

    @Override
    public void onError(String text) {
        Singletoast.show(this, text);
    }

    public boolean isLargeLayout() {
        return largeLayout;
    }

    public DeferredQueue getDeferredActions() {
        return deferredQueue;
    }

    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    //region {@link Activity#startActivityForResult(Intent, int)}

    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public void startActivityForResult(Intent intent, int requestCode, OnActivityResultListener listener) {
        checkRequestCode(requestCode);
        // For example requestCode 5 is registered and sent as 1280.
        int overridedRequestCode = requestCode << REQUEST_CODE_SHIFT;
        customResultListeners.put(overridedRequestCode, listener);
        startActivityForResult(intent, overridedRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes registered through the listener overload match; the entry is removed before
        // the call so the listener fires once, and it receives the caller's code, 1280 >> 8 = 5.
        if (customResultListeners.indexOfKey(requestCode) >= 0) {
            OnActivityResultListener listener = customResultListeners.get(requestCode);
            customResultListeners.remove(requestCode);
            listener.onActivityResult(requestCode >> REQUEST_CODE_SHIFT, resultCode, data);
        }
    }

    //endregion

    //region {@link Activity#requestPermissions(String[], int)}

    public interface OnRequestPermissionResultListener {
        void onRequestPermissionsResult(int requestCode, boolean granted);
    }

    public void requestPermissions(int requestCode, String[] permissions, OnRequestPermissionResultListener listener) {
        checkRequestCode(requestCode);
        int overridedRequestCode = requestCode << REQUEST_CODE_SHIFT;
        customPermRequestListeners.put(overridedRequestCode, listener);
        ActivityCompat.requestPermissions(this, permissions, overridedRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // A matched code goes only to its listener, with granted true when
        // PermissionUtils.grantedAll accepts the results; unmatched codes go to super.
        if (customPermRequestListeners.indexOfKey(requestCode) >= 0) {
            OnRequestPermissionResultListener listener = customPermRequestListeners.get(requestCode);
            customPermRequestListeners.remove(requestCode);
            listener.onRequestPermissionsResult(requestCode >> REQUEST_CODE_SHIFT, PermissionUtils.grantedAll(grantResults));
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //endregion

    /**
     * Закрыть приложение и перейти на экран инфо
     */
    protected void closeApp(){
        closeApp(null);
    }

    /**
     * Закрыть приложение и перейти на экран инфо с сообщением
     * @param message сообщение на экран инфо
     */
    protected void closeApp(@Nullable String message){
        Intent intent;
        // With a message the info screen gets it through its own start intent; otherwise a plain
        // intent opens it.
        if (message != null) {
            intent = InfoActivity.getStartIntent(getApplicationContext(), message);
        } else {
            intent = new Intent(getApplicationContext(), InfoActivity.class);
        }
        // NEW_TASK with CLEAR_TASK empties the current task, so the info screen is left as its
        // only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void checkRequestCode(int requestCode) {
        // Accepts 1..255: 0 and negatives fail the first test, and 256 fails the mask test since
        // 256 & ~0xFF is 256.
        if ((requestCode <= 0) || ((requestCode & ~REQUEST_CODE_MASK) != 0)) {
            throw new IllegalArgumentException("requestCode должен быть в пределах [1," + REQUEST_CODE_MASK + "]: " + requestCode);
        }
    }

    @Override
    public Context getContext() {
        // The activity serves as its own Context for presenters.
        return this;
    }

    /**
     * Следить ли у данного экрана за сессией
     * @return флаг
     */
    protected boolean isSessionAware() {
        // Subclasses return false to skip checkSession and the previous-login label on screens
        // shown without a session.
        return true;
    }
}
