/*
 * A single callback class whose instances carry a target object and a kind number, and which
 * implements many unrelated callback interfaces. Each interface method casts target to the type it
 * expects, so an instance is usable only through the interface matching the target it was built
 * with. Only execute reads kind: 2 runs an event-store cleanup, and any other value reschedules
 * active work items. The other methods handle an activity result and cancel a scheduled future on
 * task completion. They also wire the Crashlytics analytics listener once a connector is
 * available, group cursor rows into a map of sets, trigger a paging refresh, and forward a task's
 * outcome to a completion source.
 */
package app.callbacks;

import app.checks.Logger;

import android.database.Cursor;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsDeferredProxy;
import analytics.CrashlyticsAnalyticsListener;

import arch.Function;

import breadcrumbs.BreadcrumbHandler;

import common.Executors;

import connector.AnalyticsConnector;

import events.BlockingEventLogger;
import events.BreadcrumbEventReceiver;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import measurement.AnalyticsEvent;

import org.midetia.r2pool.view.fragments.homeFragments.transactions.WithdrawFragment;

import paging.Disposable;

import persistence.EventStore;
import persistence.ProfileRepository;

import runtime.Item;

import scheduling.WorkInitializer;

import synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import transport.Encoding;

public final class AppCallbackA implements ActivityResultCallback, Function, SynchronizationGuard.CriticalSection, ProfileRepository.Function, Deferred.DeferredHandler, OnCompleteListener, Continuation, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the branch in execute; no other method consults it.
     */
    public final int kind;
    /**
     * Cast by each method to its own expected type; a mismatched target throws ClassCastException
     * at that cast.
     */
    public final Object target;

    public AppCallbackA(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object o) {
        AbstractProgressFragment abstractProgressFragment = (AbstractProgressFragment) target;
        ActivityResult activityResult = (ActivityResult) o;
        int code = AbstractProgressFragment.r0;

        Intrinsics.checkNotNullParameter(abstractProgressFragment, "this$0");
        if (activityResult.q == 0) {
            abstractProgressFragment.k0();
        }
    }

    @Override
    public void onComplete(Task task) {
        ScheduledFuture schedule = (ScheduledFuture) this.target;

        // Passing false means scheduled work that is already running is not interrupted.
        schedule.cancel(false);
    }

    @Override
    public void handle(Provider provider) {
        AnalyticsDeferredProxy proxy = (AnalyticsDeferredProxy) this.target;
        Objects.requireNonNull(proxy);
        Logger logger = Logger.DEFAULT;

        logger.debug("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(connector);

        CrashlyticsAnalyticsListener listener = new CrashlyticsAnalyticsListener();
        // Registration is tried first under the "clx" origin. A null handle means it was refused,
        // so "crash" is tried next, and a warning is logged if that succeeds.
        AnalyticsConnector.Handle handle = connector.registerListener("clx", listener);
        if (handle == null) {
            // 3 is Log.DEBUG, so this line is written only when debug logging is enabled for the
            // tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with" + " Crashlytics origin.", null);
            }
            handle = connector.registerListener("crash", listener);
            if (handle != null)
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. " +
                                "For improved performance and compatibility with Crashlytics, please update to the " +
                                "latest version.",
                        null);
        }

        // If both registration attempts returned null, the proxy keeps its current breadcrumb
        // source and event logger, and only a warning is logged.
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            BreadcrumbEventReceiver receiver = new BreadcrumbEventReceiver();
            BlockingEventLogger eventLogger = new BlockingEventLogger(analyticsEvent, 500, TimeUnit.MILLISECONDS);
            // The proxy's lock is held while its buffered handlers are copied into the new
            // receiver and its source and logger are swapped. registerBreadcrumbHandler in
            // AppCallbackC locks the same proxy, so a handler added concurrently is either in the
            // copied list or sent to the new source, never lost between the two.
            synchronized (proxy) {
                for (BreadcrumbHandler handler : proxy.breadcrumbHandlers) {
                    receiver.registerBreadcrumbHandler(handler);
                }
                listener.breadcrumbEventReceiver = receiver;
                listener.originEventReceiver = eventLogger;
                proxy.breadcrumbSource = receiver;
                proxy.analyticsEventLogger = eventLogger;
            }
        } else {
            logger.warning("Could not register Firebase Analytics listener; " + "a listener is already registered.");
        }
    }

    @Override
    public Object apply(Object obj) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;

        Encoding encoding = ProfileRepository.ENCODING;
        // Each row adds an entry built from columns 1 and 2 to the set for its column-0 id,
        // creating that set the first time the id appears. For example, rows with ids 5, 5, 7
        // leave two keys, and the set for 5 receives both of its rows' entries. The caller's map
        // is filled in place, and null is returned.
        while (cursor.moveToNext()) {
            // The lookup boxes j to Long, so the map must hold Long keys; a key of another numeric
            // type would never match, and a second entry would be created.
            long j = cursor.getLong(0);
            Set set = (Set) map.get(j);
            if (set == null) {
                set = new HashSet();
                map.put(j, set);
            }
            set.add(new ProfileRepository.Metadata(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    @Override
    public Object execute() {
        // Kind 2 returns whatever the event-store cleanup returns; every other kind loads the
        // active items, schedules each one, and returns null.
        switch (kind) {
            case 2 -> {
                return ((EventStore) this.target).cleanUp();
            }

            default -> {
                WorkInitializer initializer = (WorkInitializer) this.target;
                for (Item item : initializer.store.loadActiveItems()) {
                    initializer.scheduler.schedule(item, 1);
                }
                return null;
            }
        }
    }

    @Override
    public void onRefresh() {
        WithdrawFragment withdrawFragment = (WithdrawFragment) this.target;
        int i = WithdrawFragment.DEFAULT_POSITION;

        Intrinsics.checkNotNullParameter(withdrawFragment, "this$0");
        // The refresh goes through the adapter's differ receiver; while no receiver is set, the
        // swipe does nothing.
        Disposable disposable = withdrawFragment.adapter.differ.differBase.receiver;
        if (disposable != null) disposable.refresh();
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
        ExecutorService executor = Executors.EXECUTOR;

        // A successful task's result is copied into the completion source; otherwise its exception
        // is set, and requireNonNull throws NullPointerException if the task holds none. The
        // continuation itself always returns null, so callers must read the outcome from the
        // completion source.
        if (task.isSuccessful())
            taskCompletionSource.setResult(task.getResult());
        else {
            Exception e = task.getException();
            Objects.requireNonNull(e);
            taskCompletionSource.setException(e);
        }
        return null;
    }
}
