/*
 * BannerShim packs many unrelated roles into one class. The int field type records which role an
 * instance plays, and primary and secondary hold that role's two values. Each constructor sets
 * that trio once, and each method casts the two fields to the types its role expects, so a method
 * must only be called on an instance built for its role. Some roles act on banners under a lock on
 * a y4 manager. Others post work to a Handler only when a listener is present, send named JSON
 * events through a d1_2, keep a weakly keyed exception registry, collect Base64 output, or lazily
 * build a cache directory.
 */
package app.shim;

import adcore.ListenerPair;
import adcore.AdExecutors;
import adcore.RequestListener;
import adcore.AdSettings;
import adcore.ErrorEvent;
import adcore.ViewHost;
import adcore.FailedLoad;
import adcore.AdError;
import adcore.TrackFormat;
import adcore.FailureAction;
import adcore.ListenerSource;
import adcore.ByteSource;
import adcore.ResultSink;
import adcore.StreamSource;
import adcore.EventTask;
import adcore.StreamHandle;
import adcore.ProgressTask;
import adcore.LayoutTask;
import adcore.FailureListener;
import adcore.CallbackTask;
import adcore.RemoteInfo;
import adcore.Scheduler;
import adcore.CacheDirSupplier;
import adcore.DecoderStats;
import adcore.ResultCallback;
import adcore.WeakThrowableKey;
import adcore.PlaybackListener;
import adcore.CombinedListener;
import adcore.EventHub;
import adcore.SubscriptionListener;
import adcore.VisibilityTracker;
import adcore.ListenerNotification;
import adcore.PauseListener;
import adcore.ListeningExecutor;
import adcore.BoundedStream;
import adcore.RendererListener;
import adcore.JsonHandler;
import adcore.BannerAd;
import adcore.SignalTask;
import adcore.ListenerEvent;
import adcore.AdErrors;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.google.android.gms.internal.ads.b5;
import com.google.android.gms.internal.ads.i8;
import com.google.android.gms.internal.ads.k2_2;
import com.google.android.gms.internal.ads.k6;
import com.google.android.gms.internal.ads.y4;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerShim implements ListenerNotification, i8, StreamSource, ResultCallback, ListenerEvent, PauseListener, CacheDirSupplier {
    // Selects the role this instance plays; primary and secondary hold that role's state.
    public int type = 0;
    public Object primary, secondary;

    /**
     * Type 0 leaves secondary null, so getTextClassifier falls back to the system service unless
     * secondary is assigned later.
     */
    public BannerShim(TextView view) {
        type = 0;
        primary = view;
    }

    public TextClassifier getTextClassifier() {

        // A classifier in secondary wins; otherwise the TextView's context supplies
        // TextClassificationManager, and NO_OP is returned when that service is unavailable.
        if (this.secondary == null) {
            TextClassificationManager tcm = ((TextView) primary).getContext().getSystemService(TextClassificationManager.class);
            if (tcm != null) {
                return tcm.getTextClassifier();
            } else {
                return TextClassifier.NO_OP;
            }
        } else {
            return (TextClassifier) this.secondary;
        }
    }


    /**
     * Type 11 is the banner manager role: its y4 is the monitor that both attachBanner and
     * handleError lock, so swapping a banner and handling a failure never interleave.
     */
    public BannerShim(y4 manager, ListenerSource listenerSource) {
        type = 11;
        this.primary = listenerSource;
        this.secondary = manager;
    }

    @Override
    public void attachBanner(Object view) {
        // Type 3 only hands the view to its ResultSink; every other type treats this as the type
        // 11 manager and the view as a BannerAd.
        switch (type) {
            case 3:
                ((ResultSink) primary).accept(view);
                return;
            default:
                BannerAd banner = (BannerAd) view;
                // Under the lock, n is cleared and any previous banner m is destroyed before the
                // new one replaces it, and the container d is emptied before the new view is
                // added.
                synchronized ((y4) this.secondary) {
                    ((y4) secondary).n = null;
                    if (((y4) secondary).m != null) {
                        ((y4) secondary).m.destroy();
                    }
                    ((y4) secondary).m = banner;
                    ((y4) secondary).d.removeAllViews();
                    if (banner.getView() != null) {
                        // Android refuses to add a view that still has a parent, so the view is
                        // detached from its old ViewGroup first and a warning is logged.
                        ViewParent parent = banner.getView().getParent();
                        if (parent instanceof ViewGroup) {
                            String name = String.valueOf(((y4) secondary).l());
                            diagnostics.Logger.warn("Banner view provided from " + name + " already has a parent view. Removing its old parent.");
                            ((ViewGroup) parent).removeView(banner.getView());
                        }
                    }
                    // When the banner events flag is on, the hub's listener and the delegate's d,
                    // e and f fields are wired to the manager's e, f, g and h before the view is
                    // added and onAttached runs.
                    if (AdSettings.instance.flags.get(adcore.Flags.BANNER_EVENTS).booleanValue()) {
                        EventHub hub = banner.source.eventHub;
                        hub.setListener(((y4) secondary).e);
                        k2_2 delegate = (k2_2) hub.delegate;
                        delegate.d = ((y4) secondary).f;
                        delegate.e = ((y4) secondary).g;
                        delegate.f = ((y4) secondary).h;
                    }
                    ((y4) secondary).d.addView(banner.getView());
                    banner.onAttached();
                    // The flag is checked again after attaching; the notify task runs on b.d(),
                    // and afterwards the banner's refresh interval is passed to i.G0.
                    if (AdSettings.instance.flags.get(adcore.Flags.BANNER_EVENTS).booleanValue()) {
                        ((y4) secondary).b.d().execute(new tasks.NotifyListenerTask(((y4) secondary).e));
                    }
                    ((y4) secondary).i.G0(banner.getRefreshInterval());
                }
        }
    }

    /**
     * Delegates with a null web view.
     */
    public BannerShim(ViewHost host) {
        this(host, null);
    }

    /**
     * Type 8 pairs a ViewHost with an optional web view.
     */
    public BannerShim(ViewHost host, com.google.android.gms.internal.ads.d1_2 webView) {
        type = 8;
        this.primary = host;
        this.secondary = webView;
    }


    /**
     * Type 10 is the role used by onPause.
     */
    public BannerShim(VisibilityTracker tracker, com.google.android.gms.internal.ads.d1_2 webView) {
        type = 10;
        this.primary = tracker;
        this.secondary = webView;
    }


    /**
     * Uses an empty action, so onError events carry "action":"".
     */
    public BannerShim(com.google.android.gms.internal.ads.d1_2 webView) {
        this(webView, "");
    }

    /**
     * Type 2: events go to the d1_2 in primary through c(name, json), and secondary is the action
     * string that sendError adds.
     */
    public BannerShim(com.google.android.gms.internal.ads.d1_2 webView, String action) {
        type = 2;
        this.primary = webView;
        this.secondary = action;
    }

    /**
     * Type 12 stores one failed load and its error for notifyFailed.
     */
    public BannerShim(FailedLoad failedLoad, Throwable error) {
        type = 12;
        this.primary = failedLoad;
        this.secondary = error;
    }

    @Override
    public void notifyFailed(Object listener) {
        // The stored request is cast to k6 and passed with the details and error to whichever
        // FailureListener is given.
        FailedLoad failedLoad = (FailedLoad) primary;
        Throwable error = (Throwable) secondary;
        ((FailureListener) listener).onFailure((k6) failedLoad.request, failedLoad.details, error);
    }


    @Override
    public void onPause(boolean paused) {
        // The paused argument is ignored; every call resets the tracker, then calls o0 and
        // h0().m() on the web view in that order.
        VisibilityTracker tracker = (VisibilityTracker) primary;
        com.google.android.gms.internal.ads.d1_2 webView = (com.google.android.gms.internal.ads.d1_2) secondary;
        tracker.reset();
        webView.o0();
        webView.h0().m();
    }


    /**
     * Type 4 pairs a stream source with the bytes that openStream wraps.
     */
    public BannerShim(StreamSource source, byte[] data) {
        type = 4;
        this.primary = source;
        this.secondary = data;
    }

    /**
     * Type 6 holds a scheduler and a runnable.
     */
    public BannerShim(Scheduler scheduler, Runnable runnable) {
        type = 6;
        this.primary = scheduler;
        this.secondary = runnable;
    }

    /**
     * A null listener in secondary drops the event, which also keeps a null Handler from being
     * used; type 14 posts the variant with an extra null argument, and any other type posts the
     * four-argument form.
     */
    public void onProgress(String name, long timestamp, long duration) {
        switch (type) {
            case 14:
                if (secondary != null) {
                    ((Handler) this.primary).post(new ProgressTask(this, name, timestamp, duration, null));
                }
                break;
            default:
                if (secondary != null) {
                    ((Handler) this.primary).post(new ProgressTask(this, name, timestamp, duration));
                }
        }
    }

    /**
     * Type 7 holds a name and value pair for applyConfig.
     */
    public BannerShim(String name, String value) {
        type = 7;
        this.primary = name;
        this.secondary = value;
    }

    /**
     * Type 9 pairs a JSON object with its handler.
     */
    public BannerShim(JSONObject json, JsonHandler handler) {
        type = 9;
        this.primary = json;
        this.secondary = handler;
    }

    /**
     * Keys for collected throwables queued on secondary are drained and removed first, so dead
     * entries do not accumulate; with create false the result is null when no list exists.
     */
    public List<Throwable> getExceptionList(Throwable error, boolean create) {
        Reference<? extends Throwable> reference;
        while (true) {
            reference = ((ReferenceQueue) this.secondary).poll();
            if (reference == null) {
                break;
            }
            ((ConcurrentHashMap) this.primary).remove(reference);
        }
        // The lookup key gets no queue; only a key that is actually stored is built with the
        // queue.
        List<Throwable> list = (List) ((ConcurrentHashMap) this.primary).get(new WeakThrowableKey(error, null));
        if (create) {
            if (list == null) {
                Vector vector = new Vector(2);
                // putIfAbsent settles races: if two threads both see null, the first stores its
                // Vector and the second receives that one back, so both share a single list.
                List<Throwable> existing = (List) ((ConcurrentHashMap) this.primary).putIfAbsent(new WeakThrowableKey(error, (ReferenceQueue) secondary), vector);
                return existing == null ? vector : existing;
            }
        }
        return list;
    }

    /**
     * Forwards the stored name and value to the b5 listener's o.
     */
    @Override
    public void applyConfig(Object listener) {
        String name = (String) primary;
        String value = (String) secondary;
        ((b5) listener).o(name, value);
    }


    /**
     * Same guard and type 14 variant as onProgress, posting a CallbackTask.
     */
    public void postCallback(DecoderStats stats) {
        switch (type) {
            case 14:
                if (secondary != null) {
                    ((Handler) this.primary).post(new CallbackTask(this, stats, null));
                }
                return;
            default:
                if (secondary != null) {
                    ((Handler) this.primary).post(new CallbackTask(this, stats));
                }
                return;
        }
    }

    /**
     * Same guard and variant rule, posting a SignalTask.
     */
    public void postSignal(DecoderStats stats) {
        switch (type) {
            case 14:
                if (secondary != null) {
                    ((Handler) this.primary).post(new SignalTask(this, stats, null));
                }
                return;
            default:
                if (secondary != null) {
                    ((Handler) this.primary).post(new SignalTask(this, stats));
                }
                return;
        }
    }

    /**
     * Each call builds a new one-element set that pairs the listener with the shared default
     * executor.
     */
    public Set<ListenerPair<RequestListener>> buildRequestSet(CombinedListener listener) {
        ListeningExecutor executor = AdExecutors.defaultExecutor;
        return Collections.singleton(new ListenerPair<>(listener, executor));
    }

    /**
     * Type 5 keeps the context in secondary; primary stays null until getCacheFile fills it.
     */
    public BannerShim(Context context) {
        type = 5;
        this.secondary = context;
        this.primary = null;
    }

    /**
     * Type 3 serves both sides of a result: attachBanner feeds the sink, and handleError runs the
     * failure action.
     */
    public BannerShim(ResultSink sink, FailureAction failureAction) {
        type = 3;
        this.primary = sink;
        this.secondary = failureAction;
    }

    @Override
    public StreamHandle openStream() {
        StreamSource source = (StreamSource) primary;
        byte[] data = (byte[]) secondary;
        // The wrapped source is opened first; its handle, the stored array and the array's length
        // go into BoundedStream, so a 10-byte array gives a bound of 10.
        StreamHandle handle = source.openStream();
        return new BoundedStream(new ByteSource(data), data.length, handle);
    }


    public BannerShim(Handler handler, RendererListener listener) {
        type = 14;
        // A Handler is required only when a listener is given; with no listener, primary stays
        // null and every posting method skips.
        this.primary = listener != null ? Objects.requireNonNull(handler) : null;
        this.secondary = listener;
    }

    /**
     * Same rule for playback listeners; because type is 15, posting methods take their default
     * branch.
     */
    public BannerShim(Handler handler, PlaybackListener listener) {
        type = 15;
        this.primary = listener != null ? Objects.requireNonNull(handler) : null;
        this.secondary = listener;
    }

    /**
     * Same guard and type 14 variant as onProgress, posting an EventTask.
     */
    public void postFormEvent(TrackFormat format) {
        switch (type) {
            case 14:
                if (secondary != null) {
                    ((Handler) this.primary).post(new EventTask(this, format, null));
                }
                return;
            default:
                if (secondary != null) {
                    ((Handler) this.primary).post(new EventTask(this, format));
                }
                return;
        }
    }

    @Override
    public String toString() {
        switch (type) {
            // Closing the Base64 stream first flushes its last encoded bytes into the buffer
            // before the text is read.
            case 16:
                try {
                    ((Base64OutputStream) secondary).close();
                } catch (IOException e) {
                    // A failed encoder close is only logged, and the buffer's text is still
                    // returned.
                    diagnostics.Logger.error("HashManager: Unable to convert to Base64.", e);
                }
                try {
                    try {
                        ((ByteArrayOutputStream) primary).close();
                        return ((ByteArrayOutputStream) primary).toString();
                    } finally {
                        // The finally block runs after the return value is computed, so clearing
                        // both fields does not change the returned string.
                        primary = null;
                        secondary = null;
                    }
                } catch (IOException e) {
                    diagnostics.Logger.error("HashManager: Unable to convert to Base64.", e);
                    return "";
                }
            // Type 17 returns the description cached at construction, which may be null.
            case 17:
                return (String) primary;
        }
        return super.toString();
    }

    // Type 16 collects Base64 output; any other type keeps a weakly keyed exception registry.
    public BannerShim(int type) {
        this.type = type;
        if (type != 16) {
            // Any type other than 16 gets a concurrent map keyed by throwable with a reference
            // queue for getExceptionList.
            primary = new ConcurrentHashMap<>(16, 0.75F, 10);
            secondary = new ReferenceQueue<>();
            return;
        }
        // The 4 KB buffer receives URL-safe Base64 without line breaks from the encoder in
        // secondary.
        primary = new ByteArrayOutputStream(4096);
        secondary = new Base64OutputStream((ByteArrayOutputStream) primary, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public BannerShim(RemoteInfo remoteInfo) {
        type = 17;
        this.secondary = remoteInfo;
        String description;
        // The description is fetched once; a RemoteException is logged and leaves it null.
        try {
            description = remoteInfo.getDescription();
        } catch (RemoteException e) {
            diagnostics.Logger.error("", e);
            description = null;
        }
        this.primary = description;
    }

    @Override
    public void handleError(Throwable error) {
        // Type 3 runs its failure action and ignores the throwable; other types handle it as a
        // banner manager failure under the y4 lock.
        switch (type) {
            case 3:
                ((FailureAction) secondary).run();
                return;
            default:
                AdError adError = AdErrors.fromThrowable(error);
                // While holding the lock, n is cleared, an ErrorEvent with 0 is dispatched, an
                // optional EventTask is queued, 60 is passed to i.G0 where attachBanner passes the
                // refresh interval, and the error code is reported.
                synchronized ((y4) this.secondary) {
                    ((y4) secondary).n = null;
                    ((ListenerSource) primary).getListener().dispatchError(new ErrorEvent(adError, 0));
                    if (AdSettings.instance.flags.get(adcore.Flags.BANNER_EVENTS).booleanValue()) {
                        ((y4) secondary).b.d().execute(new EventTask(this, adError));
                    }
                    ((y4) secondary).i.G0(60);
                    diagnostics.ErrorReporter.report(adError.code, error, "BannerAdManagerShim.onFailure");
                }
        }
    }

    /**
     * Same one-element set as buildRequestSet, for subscription listeners.
     */
    public Set<ListenerPair<SubscriptionListener>> buildSubscriptionSet(CombinedListener listener) {
        ListeningExecutor executor = AdExecutors.defaultExecutor;
        return Collections.singleton(new ListenerPair<>(listener, executor));
    }

    public void postLayoutEvent(int width, int height, int rotation, float pixelRatio) {
        // Posting is skipped when no listener is set.
        if (this.secondary != null) {
            ((Handler) this.primary).post(new LayoutTask(this, width, height, rotation, pixelRatio));
        }
    }

    public void sendError(String message) {
        try {
            // Calling sendError("x") on an instance with the default action sends
            // {"message":"x","action":""}; a null web view sends nothing.
            JSONObject event = new JSONObject().put("message", message).put("action", (String) this.secondary);
            if (this.primary != null) {
                ((com.google.android.gms.internal.ads.d1_2) primary).c("onError", event);
            }
        } catch (JSONException e) {
            diagnostics.Logger.error("Error occurred while dispatching error event.", e);
        }
    }

    @Override
    public Object get() {
        // Reads the Flag in secondary from the e field of the a_2 source in primary.
        com.google.android.gms.internal.ads.a_2 source = (com.google.android.gms.internal.ads.a_2) primary;
        return ((adcore.Flag) secondary).readFrom(source.e);
    }

    /**
     * Unlike sendError, this does not check primary for null; a JSONException is logged and the
     * event is dropped.
     */
    public void sendSizeChanged(int x, int y, int width, int height) {
        try {
            ((com.google.android.gms.internal.ads.d1_2) primary).c("onSizeChanged", new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height));
        } catch (JSONException e) {
            diagnostics.Logger.error("Error occurred while dispatching size change.", e);
        }
    }

    @Override
    public File getCacheFile() {
        // The first call builds the volley directory under the context's cache dir and stores it
        // in primary; later calls return that same File.
        if (primary == null) {
            primary = new File(((Context) secondary).getCacheDir(), "volley");
        }
        return (File) primary;
    }

    /**
     * Sends the given state as onStateChanged.
     */
    public void sendStateChanged(String state) {
        try {
            ((com.google.android.gms.internal.ads.d1_2) primary).c("onStateChanged", new JSONObject().put("state", state));
        } catch (JSONException e) {
            diagnostics.Logger.error("Error occurred while dispatching state change.", e);
        }
    }

    /**
     * Packs the six values into one onScreenInfoChanged event, with maxWidth and maxHeight sent as
     * maxSizeWidth and maxSizeHeight.
     */
    public void sendScreenInfo(int width, int height, int maxWidth, int maxHeight, float density, int rotation) {
        try {
            ((com.google.android.gms.internal.ads.d1_2) primary).c("onScreenInfoChanged", new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxWidth).put("maxSizeHeight", maxHeight).put("density", density).put("rotation", rotation));
        } catch (JSONException e) {
            diagnostics.Logger.error("Error occurred while obtaining screen information.", e);
        }
    }

}
