/*
 * Base fragment that ties its lifecycle to the host BaseActivity. It re-hides itself after
 * recreation if it was hidden when state was saved. ButterKnife bindings are released in
 * onDestroyView, Rx subscriptions are cleared in onDestroy, and startRequest is called once the
 * activity is created. Progress and dialog calls are forwarded to the host, whose type is assumed
 * by a cast in onAttach and getHostActivity. While a transition animation runs the root view is
 * disabled, and the default progress cancel listener clears every subscription.
 */
package ru.fenrivex.physical.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.utils.DeferredQueue;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.views.Singletoast;

public abstract class BaseFragment extends Fragment implements PresenterView {

    /**
     * Bundle key holding isHidden() at save time; onCreate reads it back to hide the fragment
     * again after recreation.
     */
    public static final String KEY_FRAGMENT_VISIBILITY = "hidden";
    /**
     * Created lazily by addSubscription and null until the first subscription, which is why remove
     * and clear check for null first.
     */
    private CompositeSubscription subscriptions;

    /**
     * Every binding made through bind() is recorded here so unbindAll can release it when the view
     * is destroyed.
     */
    private final List<Unbinder> unbinders = new ArrayList<>(0);
    private final DeferredQueue deferredQueue = new DeferredQueue();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that was hidden when its state was saved is hidden again with a new
        // transaction; without the saved flag, or with false, nothing happens.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_FRAGMENT_VISIBILITY, false)) {
            getFragmentManager().beginTransaction().hide(this).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_FRAGMENT_VISIBILITY, isHidden());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity; subclasses receive
        // the typed activity through onActivityAttach.
        onActivityAttach((BaseActivity) context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs once the view hierarchy is torn down, so bound fields stop referring to destroyed
        // views and the list is empty for the next view.
        unbindAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // clear() unsubscribes all current members but leaves the composite usable, so
        // addSubscription keeps working afterwards.
        clearSubscriptions();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading starts here, after the host activity exists, so startRequest in subclasses can
        // reach the host and the created views.
        startRequest();
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, final int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        // When the superclass gives no animation but a resource id was passed, it is loaded here
        // so the listener below can still be attached; nextAnim of 0 means no animation.
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }

        if (anim != null) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    final View view = getView();
                    if (view != null) {
                        // The root view stays disabled for the whole transition and is re-enabled
                        // in onAnimationEnd.
                        view.setEnabled(false);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    final View view = getView();
                    if (view != null) {
                        view.setEnabled(true);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        return anim;
    }

    public String getTitle() {
        return getAppString(R.string.app_name);
    }

    protected static String getAppString(int id) {
        return App.core().getContext()
                .getString(id);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        if (subscriptions != null) {
            subscriptions.remove(subscription);
        }
    }

    @Override
    public void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Инфлейт и Butterknife-байндинг вьюхи по лейауту( {@link LayoutRes})
     * @param inflater
     * @param container
     * @param layoutRes
     * @return корневая вьюха
     */
    protected View inflateAndBind(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutRes) {
        View view = inflater.inflate(layoutRes, container, false);
        bind(this, view);
        return view;
    }

    protected Unbinder bind(View view) {
        return bind(this, view);
    }

    protected Unbinder bind(Object target, View view) {
        final Unbinder unbinder = ButterKnife.bind(target, view);
        unbinders.add(unbinder);
        return unbinder;
    }

    protected void unbindAll() {
        // A ListIterator lets each Unbinder be removed right after it is unbound, so the list ends
        // empty.
        final ListIterator<Unbinder> it = this.unbinders.listIterator();
        while (it.hasNext()) {
            final Unbinder ub = it.next();
            ub.unbind();
            it.remove();
        }
    }

    public Dialog showProgress() {
        // Cancelling this dialog clears every subscription of the fragment, not only the request
        // the dialog was shown for.
        return showProgress(dialog -> clearSubscriptions());
    }

    public Dialog showProgressMobileSign() {
        return showProgress(true, dialog -> clearSubscriptions(), true);
    }

    public Dialog showProgress(DialogInterface.OnCancelListener cancelListener) {
        return showProgress(true, cancelListener);
    }

    public Dialog showProgress(boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        return getHostActivity()
                .showProgress(cancelable, cancelListener);
    }
    public Dialog showProgress(boolean cancelable, DialogInterface.OnCancelListener cancelListener, boolean mobileSign) {
        return getHostActivity()
                .showProgress(cancelable, cancelListener, mobileSign);
    }

    public void hideProgress() {
        getHostActivity().hideProgress();
    }

    public void showDialog(Dialog dialog) {
        getHostActivity().showDialog(dialog);
    }

    public void showDialog(AlertDialog.Builder builder) {
        getHostActivity().showDialog(builder);
    }

    /**
     * @return attached host activity
     */
    public final BaseActivity getHostActivity() {
        // Null before attach and after detach; the cast relies on the same host type that onAttach
        // already requires.
        return (BaseActivity) getActivity();
    }

    public final boolean isLargeLayout() {
        return getHostActivity().isLargeLayout();
    }

    /**
     * Вызывается когда во время запроса данных по которым
     * нельзя построить фрагмент (его даже нельзя показать)
     * пришла ошибка. Базовая реализация показывает тост с ошибкой.
     */
    @Override
    public void onError(String error) {
        Singletoast.show(getContext(), error);
    }

    /**
     * Запрос данных для заполнения фрагмента
     * Вызывается после создания фрагмента,
     * но перед его показом пользователю.
     */
    @CallSuper
    protected void startRequest() {

    }

    /**
     * Принудительное обновление данных
     */
    public void reloadData() {

    }

    /**
     * The same queue instance is returned for the whole life of the fragment.
     */
    protected DeferredQueue getDeferredActions(){
        return deferredQueue;
    }

    /**
     * will be called by base implementation of
     * {@link #onAttach(Context)} method
     */
    protected void onActivityAttach(BaseActivity parent) {}

}
