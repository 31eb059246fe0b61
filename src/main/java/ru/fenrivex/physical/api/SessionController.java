/*
 * Tracks user idleness and keeps the server session alive with periodic pings. start() cancels any
 * previous run, resets the counters, binds SessionService and starts a one-second tick. Each tick
 * raises idleTime, sends a single warning broadcast when the remaining time reaches
 * WARNING_THRESHOLD, ends the session at maxIdleTime unless keepAlive is set, and pings once
 * pingInterval has passed since the last ping. The static INTERCEPTOR calls poke() for every
 * request carrying a sid, except the ping itself, so real traffic resets idleness and postpones
 * the next ping. stop() cancels the timers and the binding, logs out and broadcasts
 * INTENT_FINISH_FORCED.
 */
package ru.fenrivex.physical.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.service.SessionService;
import ru.cytanex.api.IsFrontApi;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SessionController implements ServiceConnection {

    public static final String POSTMORTEM_INTENT = "postmortemIntent";
    public static final String INTENT_FINISH_FORCED = "ru.prio.physical.intent.FINISH_FORCED";
    public static final String INTENT_SESSION_TIMEOUT_SOON = "timeout";
    public static final String INTENT_UNAVAILABLE_TEXT = "message";
    public static final int DEFAULT_PING_INTERVAL = 15; // seconds
    public static final int DEFAULT_MAX_IDLE_TIME = 120; // seconds
    /**
     * With the defaults (max idle 120, threshold 60), the warning fires on the 60th idle second
     * and reports 60 seconds left.
     */
    private static final int WARNING_THRESHOLD = 60; // seconds before session expired

    private final IsFrontApi api;
    private final LocalBroadcastManager localBroadcastManager;
    private final Session session;
    private Subscription intervalSub;
    /**
     * When true, the tick never times out the session, but the warning and the pings still run.
     */
    private boolean keepAlive = false;
    /**
     * Limits the warning to one broadcast per idle period; resetIdleTime clears it.
     */
    private boolean messageSent = false;
    private int maxIdleTime;
    /**
     * seconds since last user interaction
     */
    private AtomicInteger idleTime = new AtomicInteger(0);
    /**
     * time in milliseconds of last /ping pending emission
     */
    private AtomicLong lastPingTimestamp = new AtomicLong(0);
    /**
     * pending /ping subscription
     */
    private Subscription pingSub;
    /**
     * ping interval in seconds
     */
    private int pingInterval;
    /**
     * true if bind service was success
     */
    private boolean binded = false;
    /**
     * Counts outgoing requests as user activity. Ping requests are excluded so that keep-alive
     * traffic cannot keep the session alive forever, and requests without a sid query parameter
     * are ignored.
     */
    public static final Interceptor INTERCEPTOR = chain -> {
        Request request = chain.request();

        HttpUrl url = request.url();
        if (!url.encodedPath().contains("api_xml/ping")) {
            String sid = url.queryParameter("sid");
            if (sid != null) {
                SessionController controller = App.core().getSessionController();
                if (controller.isRunning()) {
                    controller.poke();
                }
            }
        }

        return chain.proceed(request);
    };

    public SessionController(IsFrontApi api, Session session, LocalBroadcastManager localBroadcastManager) {
        this.api = api;
        this.session = session;
        this.localBroadcastManager = localBroadcastManager;
        // The defaults go through the setters, so they pass the same greater-than-zero check as
        // later changes.
        setMaxIdleTime(DEFAULT_MAX_IDLE_TIME);
        setPingInterval(DEFAULT_PING_INTERVAL);
    }

    public void setPingInterval(int interval) {
        if (interval <= 0) {
            throw new IllegalArgumentException("interval must be > 0, found: " + interval);
        }
        pingInterval = interval;
    }

    public int getPingInterval() {
        return pingInterval;
    }

    public void setMaxIdleTime(int time) {
        if (time <= 0) {
            throw new IllegalArgumentException("time must be > 0, found: " + time);
        }
        maxIdleTime = time;
    }

    public int getMaxIdleTime() {
        return maxIdleTime;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void start() {
        Timber.w("starting...");

        // Shutting down first means a repeated start() does not leave a second tick or a second
        // service binding behind.
        shutdown();

        resetIdleTime();
        // Marking a ping as just sent delays the first real ping by a full pingInterval.
        updateLastPingTimestamp();

        Context context = App.core().getContext();
        // Records whether bindService returned true, so shutdown only unbinds a binding that
        // actually succeeded.
        binded = context.bindService(new Intent(context, SessionService.class), this, Context.BIND_AUTO_CREATE);

        // Throwing SessionTimeoutException inside filter ends the stream with an error, which the
        // error handler turns into stop(). For example, with maxIdleTime 120 and no poke, the
        // 120th tick yields 120 >= 120 and the session stops. Any other error is only logged, but
        // it also ends the tick. A tick passes the filter only when pendingEmission is true.
        intervalSub = Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation())
                .map(raw -> idleTime.incrementAndGet())
                .filter(idleTime -> {
                    // check idle
                    if (idleTime >= maxIdleTime && !keepAlive) {
                        // need logout
                        throw new SessionTimeoutException();
                    } else if ((maxIdleTime - idleTime <= WARNING_THRESHOLD) && !messageSent) {
                        // need warning
                        messageSent = true;
                        // The warning reuses the INTENT_FINISH_FORCED action and carries the
                        // remaining seconds under INTENT_SESSION_TIMEOUT_SOON.
                        Intent intent = new Intent(INTENT_FINISH_FORCED);
                        intent.putExtra(INTENT_SESSION_TIMEOUT_SOON, maxIdleTime - idleTime);
                        localBroadcastManager.sendBroadcast(intent);
                    }

                    // check ping
                    return pendingEmission();
                })
                .subscribe(aLong -> pingInternal(), err -> {
                    if (err instanceof SessionTimeoutException) stop();
                    else Timber.e(err, "intervalSub:");
                });
    }

    /**
     * send /ping and reset idle time
     */
    public void ping() {
        // Resets idleness but not the ping timestamp, so the request is sent only if pingInterval
        // has already elapsed.
        resetIdleTime();
        pingInternal();
    }

    /**
     * reset idle time
     */
    public void poke() {
        // Also moves the ping timestamp forward, so each piece of activity pushes the next ping a
        // full interval away.
        resetIdleTime();
        updateLastPingTimestamp();
    }

    private synchronized void pingInternal() {
        // While a ping is still in flight, no new ping is sent. The method is synchronized with
        // shutdown, so the check and the assignment of pingSub do not interleave with it.
        if (pingSub != null && !pingSub.isUnsubscribed()) {
            // wait pending ping
            return;
        }

        if (pendingEmission()) {
            // The timestamp is set before the request goes out, so later ticks do not start
            // another ping while this one is waiting.
            updateLastPingTimestamp();
            // The retry predicate gets the attempt count starting at 1, so a ping is tried at most
            // four times. An invalid-session error is never retried and stops the session; any
            // other final error is dropped.
            pingSub = api.ping()
                    .retry((integer, throwable) -> !PmException.isInvalidSession(throwable) && integer <= 3)
                    .subscribe(success -> Timber.d("ping=success; " +
                            "maxIdleTime=%d; idleTime=%d; keepAlive=%b;", maxIdleTime, idleTime.get(), keepAlive), err -> {
                        if (PmException.isInvalidSession(err)) {
                            stop();
                        }
                    });
        }
    }

    public boolean isRunning() {
        return intervalSub != null && !intervalSub.isUnsubscribed();
    }

    public void stop(String message, Intent postmortemIntent) {
        Timber.w("stopping...");
        // The order is: timers and binding first, then session logout (which clears local data),
        // then the finish broadcast.
        shutdown();
        session.logout();
        finishMainAffinity(message, postmortemIntent);
    }

    public void stop() {
        stop(null, null);
    }

    private synchronized void shutdown() {
        // unsubscribe
        if (pingSub != null && !pingSub.isUnsubscribed()) {
            pingSub.unsubscribe();
        }
        // Cleared so the null check in pingInternal lets a later start() send pings again.
        pingSub = null;

        if (intervalSub != null && !intervalSub.isUnsubscribed()) {
            intervalSub.unsubscribe();
        }
        intervalSub = null;

        // stop service
        if (binded) {
            // The flag is cleared before unbinding, so a second shutdown call does not unbind
            // again.
            binded = false;
            App.core().getContext().unbindService(this);
        }
    }

    /**
     * @return true if need send /ping
     */
    private boolean pendingEmission() {
        // The interval is converted to milliseconds, e.g. 15 s becomes 15000 ms compared with the
        // time since the last ping.
        return System.currentTimeMillis() - lastPingTimestamp.get() >= pingInterval * 1000;
    }

    private void resetIdleTime() {
        messageSent = false;
        idleTime.set(0);
    }

    private void updateLastPingTimestamp() {
        lastPingTimestamp.set(System.currentTimeMillis());
    }

    private void finishMainAffinity() {
        finishMainAffinity(null, null);
    }

    public void finishMainAffinity(String message, Intent postmortemIntent) {
        Intent intent = new Intent(INTENT_FINISH_FORCED);
        // Extras are added only when present, so receivers can tell a plain finish from one that
        // carries a message or a follow-up intent.
        if (message != null) {
            intent.putExtra(INTENT_UNAVAILABLE_TEXT, message);
        }
        if (postmortemIntent != null) {
            intent.putExtra(POSTMORTEM_INTENT, postmortemIntent);
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    /**
     * Private marker used only to carry an idle timeout out of the tick stream to its error
     * handler.
     */
    private static final class SessionTimeoutException extends RuntimeException {
    }
}
