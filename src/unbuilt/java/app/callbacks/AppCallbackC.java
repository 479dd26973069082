/*
 * A multi-interface callback built from a target and a kind, where each method casts target to the
 * type it needs and only onRefresh reads kind. The largest piece, apply, sends a gzip-compressed
 * JSON POST for the transport backend. It turns the outcome into a response holding the status
 * code, an optional redirect URL and the server's requested wait before the next request.
 * Breadcrumb handlers are registered on the analytics proxy under its lock, cooperating with the
 * handle method in AppCallbackA that later swaps in the real source. Other methods store the
 * native component once it is available, signal completion, show a failure toast, reset upload
 * metrics, and forward task results.
 */
package app.callbacks;

import app.checks.ErrorMessages;
import app.checks.Preconditions;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsDeferredProxy;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbSource;
import breadcrumbs.DisabledBreadcrumbSource;

import cct.TransportBackend;

import com.google.android.material.tabs.TabLayoutMediator;

import common.Executors;

import app.di.fragments.GettingDataCoroutine;

import encoders.DataEncoder;
import encoders.EncodingException;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.JsonDataEncoder;

import kotlin.jvm.internal.Intrinsics;

import listeners.Constants;
import listeners.Listener;

import model.JsonReader;
import model.ParsedJson;
import model.Payload;

import ndk.NativeComponent;
import ndk.NativeComponentProxy;

import org.midetia.r2pool.view.fragments.homeFragments.HomeFragment;
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WalletFragment;
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment;

import retries.RetryFunction;

import scheduling.Uploader;

import synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import util.CommonUtils;

public final class AppCallbackC implements RetryFunction, SynchronizationGuard.CriticalSection, BreadcrumbSource, Deferred.DeferredHandler, OnCompleteListener, Continuation, SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy, OnFailureListener {
    public final int kind;
    /**
     * Cast by each method to its own expected type; a mismatched target throws ClassCastException
     * at that cast.
     */
    public final Object target;

    public AppCallbackC(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        AnalyticsDeferredProxy proxy = (AnalyticsDeferredProxy) this.target;
        // Locks the same proxy as AppCallbackA.handle. While the source is still the disabled
        // placeholder, the handler is also kept in the proxy's list so it can be replayed into the
        // real receiver once analytics arrives. After the swap, handlers go only to the live
        // source.
        synchronized (proxy) {
            if (proxy.breadcrumbSource instanceof DisabledBreadcrumbSource) {
                proxy.breadcrumbHandlers.add(handler);
            }
            // Reached in both cases, so the current source always receives the handler as well.
            proxy.breadcrumbSource.registerBreadcrumbHandler(handler);
        }
    }

    @Override
    public void onFailure(Exception e) {
        IntroFragment introFragment = (IntroFragment) this.target;

        int i = IntroFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(introFragment, "this$0");
        // The exception is not inspected; every failure shows the same toast.
        ErrorMessages.showToast(introFragment, "fail sms received");
    }

    @Override
    public void onComplete(Task task) {
        Listener.Callback callback = (Listener.Callback) target;

        int i = Constants.DEFAULT;
        // The task's outcome is not inspected; onDone runs whether the task succeeded, failed or
        // was canceled.
        callback.onDone();
    }

    @Override
    public void handle(Provider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) target;
        Objects.requireNonNull(proxy);
        if (Log.isLoggable("FirebaseCrashlytics", 3))
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);

        // The provided object is cast to NativeComponent and stored in the proxy's holder,
        // replacing any earlier value.
        proxy.nativeComponent.set((NativeComponent) provider.get());
    }

    @Override
    public Object apply(Object o) throws IOException {
        TransportBackend transportBackend = (TransportBackend) this.target;
        TransportBackend.Request request = (TransportBackend.Request) o;

        Objects.requireNonNull(transportBackend);
        CommonUtils.logDebug("CctTransportBackend", "Making request to: %s", request.url);
        // The cast holds only for http and https URLs; a URL of another scheme makes it throw
        // ClassCastException.
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(transportBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here, so a 301, 302 or 307 reaches the check below and is
        // returned with its Location header for the caller to act on.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.2"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = request.apiKey;
        // The API-key header is sent only when the request carries a key.
        if (str != null) httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);

        // Try-with-resources closes these in reverse order, gzip stream first, so the compressed
        // body is finished before the connection's output stream closes.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            DataEncoder dataEncoder = transportBackend.dataEncoder;
            Payload payload = request.payload;

            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            ((JsonDataEncoder) dataEncoder).encode(payload, bufferedWriter);
        } catch (ConnectException | UnknownHostException e4) {
            CommonUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e4);
            return new TransportBackend.Response(500, null, 0L);
        } catch (EncodingException | IOException e5) {
            CommonUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e5);
            return new TransportBackend.Response(400, null, 0L);
        }

        // From here on, IOExceptions are not caught and propagate out of apply.
        int responseCode = httpURLConnection.getResponseCode();
        CommonUtils.logInfo("CctTransportBackend", "Status Code: " + responseCode);
        CommonUtils.logInfo("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
        CommonUtils.logInfo("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));

        // Redirect codes return the Location header as the new URL; if that header is missing, new
        // URL(null) throws MalformedURLException.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new TransportBackend.Response(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }

        // Any other non-200 code is returned as is; for example, 503 yields a response of 503 with
        // a null URL and zero wait.
        if (responseCode != 200) {
            return new TransportBackend.Response(responseCode, null, 0L);
        }

        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            // Only nextRequestWaitMillis is taken from the parsed body, which must parse to a
            // ParsedJson or the cast throws.
            long nextRequestWaitMillis = ((ParsedJson) JsonReader.parse(new BufferedReader(new InputStreamReader(gZIPInputStream)))).nextRequestWaitMillis;
            return new TransportBackend.Response(responseCode, null, nextRequestWaitMillis);
        }
    }

    @Override
    public Object execute() {
        ((Uploader) target).metricsStore.resetMetrics();
        // The Uploader's metrics store is reset, and no value is returned to the guard.
        return null;
    }

    @Override
    public void onRefresh() {
        // Kind 7 refreshes the home fragment's view model; any other kind reloads wallet data
        // through a coroutine launched in the wallet fragment's lifecycle scope.
        switch (kind) {
            case 7 -> {
                HomeFragment homeFragment = (HomeFragment) this.target;
                int i = HomeFragment.NO_VALUE;

                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.getViewModel().refresh();
            }

            default -> {
                WalletFragment walletFragment = (WalletFragment) this.target;
                int i = WalletFragment.INITIAL_COUNT;

                Intrinsics.checkNotNullParameter(walletFragment, "this$0");
                CommonUtils.launch(Preconditions.lifecycleScope(walletFragment), null, 0, new GettingDataCoroutine(walletFragment, null), 3, null);
            }
        }
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
        ExecutorService executor = Executors.EXECUTOR;

        // A successful task's result is copied into the completion source; otherwise its exception
        // is set, and requireNonNull throws NullPointerException if the task holds none. The
        // continuation always returns null, so callers must read the outcome from the completion
        // source.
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
