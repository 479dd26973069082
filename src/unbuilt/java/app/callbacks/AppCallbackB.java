/*
 * Another multi-interface callback built from a target and a kind, where each method casts target
 * to the type it needs. Only onActivityResult reads kind: 0 handles a progress fragment's activity
 * result, and any other value handles a permission-request result map, starting a download if
 * either storage permission was granted. The remaining methods show the failure toast when an
 * operation is canceled, execute the target SQL text against a database, refresh the income list's
 * paging source, and return the target store's loaded metrics.
 */
package app.callbacks;

import app.checks.ErrorMessages;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import arch.Function;

import hooks.Hooks;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.midetia.r2pool.view.fragments.SplashFragment;
import org.midetia.r2pool.view.fragments.homeFragments.transactions.IncomeFragment;
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment;

import paging.Disposable;

import persistence.MetricsStore;

import sqlite.Database;

import synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.OnCanceledListener;

public final class AppCallbackB implements ActivityResultCallback, Function, SynchronizationGuard.CriticalSection, Hooks.Listener, SwipeRefreshLayout.OnRefreshListener, OnCanceledListener {
    /**
     * Read only by onActivityResult; the other methods ignore it.
     */
    public final int kind;
    public final Object target;

    public AppCallbackB(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object o) {
        switch (kind) {
            case 0 -> {
                AbstractProgressFragment abstractProgressFragment = (AbstractProgressFragment) target;
                ActivityResult activityResult = (ActivityResult) o;

                int i = AbstractProgressFragment.r0;
                Intrinsics.checkNotNullParameter(abstractProgressFragment, "this$0");
                if (activityResult.q == 0) {
                    abstractProgressFragment.k0();
                }
            }

            default -> {
                SplashFragment splashFragment = (SplashFragment) target;
                Map map = (Map) o;

                String[] permissions = SplashFragment.STORAGE_PERMISSIONS;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");

                Object o2 = map.getOrDefault("android.permission.WRITE_EXTERNAL_STORAGE", false);     // false is taken as default when no value is assigned against the given key in the map.
                // The null check throws if the map holds an explicit null for the key, because
                // getOrDefault returns a stored null rather than the default.
                Intrinsics.checkNotNullExpressionValue(o2, "permissions.getOrDefault\u2026  false\n                )");
                // A granted write permission starts the download. Otherwise the manage permission
                // is checked, and if granted the same download starts. For example, {WRITE: false,
                // MANAGE: true} downloads, while an empty map reads false twice and does nothing.
                if (((Boolean) o2).booleanValue()) {
                    splashFragment.getDownloadController().startDownload(splashFragment.latestVersion);
                } else {
                    Object o3 = map.getOrDefault("android.permission.MANAGE_EXTERNAL_STORAGE", false);
                    Intrinsics.checkNotNullExpressionValue(o3, "permissions.getOrDefault\u2026  false\n                )");
                    if (((Boolean) o3).booleanValue()) splashFragment.getDownloadController().startDownload(splashFragment.latestVersion);
                }
            }
        }
    }

    @Override
    public void onCanceled() {
        IntroFragment introFragment = (IntroFragment) target;

        int i = IntroFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(introFragment, "this$0");
        // A canceled retrieval received nothing: it says so as a failed one does.
        ErrorMessages.showToast(introFragment, "fail sms received");
    }

    @Override
    public Object apply(Object obj) {
        // The target is the SQL text; it runs against whichever database is passed in, and the
        // result is always null.
        String sql = (String) target;
        ((Database) obj).execSQL(sql);
        return null;
    }

    @Override
    public void onRefresh() {
        IncomeFragment incomeFragment = (IncomeFragment) target;
        int i = IncomeFragment.initialIndex;

        Intrinsics.checkNotNullParameter(incomeFragment, "this$0");
        // The swipe reaches the paging source only through the adapter's differ receiver; while
        // none is set, nothing is refreshed.
        Disposable disposable = incomeFragment.incomeAdapter.differ.differBase.receiver;
        if (disposable != null) disposable.refresh();
    }

    @Override
    public Object execute() {
        // kind is not consulted; the result is whatever the target store loads.
        return ((MetricsStore) target).loadMetrics();
    }
}
