/*
 * Tests BannerShim, a class whose constructor picks which job an instance does: attaching loaded
 * banners, sending JSON events to a web object, posting player events through a Handler,
 * collecting base64, keeping per-throwable lists, and small one-call adapters. Every callback here
 * appends to got, so the assertions check the exact order and identity of what arrived.
 */
package app.shim;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adcore.*;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64OutputStream;
import android.view.View;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.internal.ads.*;
import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerShimTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Cleared between phases; the order of its entries is what the tests assert.
     */
    private final List<Object> got = new ArrayList<>();

    // Records every call of every listener it stands for.
    private class Rec implements PlaybackListener, RendererListener, CombinedListener {
        public void onProgress(String name, long timestamp, long duration) { got.add(name + timestamp + duration); }
        public void onCallback(DecoderStats stats) { got.add("callback"); }
        public void onSignal(DecoderStats stats) { got.add("signal"); }
        public void onFormat(TrackFormat format) { got.add(format); }
        public void onLayout(int width, int height, int rotation, float ratio) { got.add(width + "x" + height + "@" + rotation + ":" + ratio); }
        public void onAdLoaded() { got.add("loaded"); }
        public void onAdFailed(AdError error) { got.add(error); }
        public void onError(ErrorEvent event) { got.add(event.error); }
    }

    /**
     * Logs each event name joined to its JSON; the host returned by h0 logs m when run.
     */
    private final d1_2 web = new d1_2() {
        public void c(String event, JSONObject data) { got.add(event + data); }
        public void o0() { got.add("o0"); }
        public ViewHost h0() { return () -> got.add("m"); }
    };

    /**
     * Logs destroy and attach with its refresh interval, which tells the old banner (0) from the
     * new one (45).
     */
    private class Banner extends BannerAd {
        final View view;
        final int refresh;
        Banner(View view, int refresh) { this.view = view; this.refresh = refresh; }
        public View getView() { return view; }
        public void destroy() { got.add("destroy" + refresh); }
        public void onAttached() { got.add("attached" + refresh); }
        public int getRefreshInterval() { return refresh; }
    }

    @Test
    public void loadedBannerIsAttachedAndFailedLoadReachesListeners() {
        // The container's existing child and the view's other parent let the test see attaching
        // empty one and detach from the other.
        FrameLayout container = new FrameLayout(ctx), oldParent = new FrameLayout(ctx);
        container.addView(new View(ctx));
        View view = new View(ctx);
        oldParent.addView(view);
        List<Integer> refresh = new ArrayList<>();
        y4 manager = new y4() { public Object l() { return "source"; } };
        // Runs each task inline, so attaching completes without idling a looper.
        manager.b = () -> Runnable::run;
        manager.d = container;
        manager.e = new Rec();
        manager.f = "f";
        manager.g = "g";
        manager.h = "h";
        manager.i = refresh::add;
        // A previous banner and a non-null n show that attaching destroys the old banner and
        // clears n.
        manager.m = new Banner(null, 0);
        manager.n = new Object();
        Banner banner = new Banner(view, 45);
        k2_2 delegate = new k2_2();
        banner.source.eventHub.delegate = delegate;
        ListenerSource source = new ListenerSource();
        source.eventHub.setListener(new Rec());
        BannerShim shim = new BannerShim(manager, source);

        shim.attachBanner(banner);
        // Attaching replaces m, moves the view into the container, gives the banner's hub the
        // manager's listener and f, g, h, destroys the old banner before attaching the new one,
        // then reports loaded and a refresh of 45.
        assertNull(manager.n);
        assertSame(banner, manager.m);
        assertEquals(1, container.getChildCount());
        assertSame(view, container.getChildAt(0));
        assertEquals(0, oldParent.getChildCount());
        assertSame(manager.e, banner.source.eventHub.listener);
        assertEquals(List.of("f", "g", "h"), List.of(delegate.d, delegate.e, delegate.f));
        assertEquals(List.of("destroy0", "attached45", "loaded"), got);
        assertEquals(List.of(45), refresh);

        got.clear();
        manager.n = new Object();
        // An IOException clears n, reaches two listeners with one shared AdError of code 2, and
        // reports a refresh of 60.
        shim.handleError(new IOException());
        assertNull(manager.n);
        assertEquals(2, got.size());
        assertSame(got.get(0), got.get(1));
        assertEquals(2, ((AdError) got.get(0)).code);
        assertEquals(List.of(45, 60), refresh);
    }

    @Test
    public void webViewEventsCarryTheirJson() {
        // Without an action argument the JSON action is empty; a null web target drops the event
        // without failing.
        new BannerShim(web).sendError("boom");
        new BannerShim((d1_2) null).sendError("nobody");
        BannerShim shim = new BannerShim(web, "load");
        shim.sendError("bad");
        shim.sendSizeChanged(1, 2, 3, 4);
        shim.sendStateChanged("expanded");
        shim.sendScreenInfo(5, 6, 7, 8, 1.5f, 90);
        // Each entry is the event name followed by its JSON, keys in the order shown.
        assertEquals(List.of("onError{\"message\":\"boom\",\"action\":\"\"}",
                "onError{\"message\":\"bad\",\"action\":\"load\"}",
                "onSizeChanged{\"x\":1,\"y\":2,\"width\":3,\"height\":4}",
                "onStateChanged{\"state\":\"expanded\"}",
                "onScreenInfoChanged{\"width\":5,\"height\":6,\"maxSizeWidth\":7,\"maxSizeHeight\":8,\"density\":1.5,\"rotation\":90}"), got);
    }

    @Test
    public void playerEventsArePostedToTheListenerOfEitherDispatcher() {
        Handler handler = new Handler(getMainLooper());
        DecoderStats stats = new DecoderStats();
        TrackFormat format = new TrackFormat();
        // Playback and renderer flavours, each with and without a listener; the null ones must
        // drop every event without throwing.
        BannerShim video = new BannerShim(handler, (PlaybackListener) new Rec());
        BannerShim[] shims = {video, new BannerShim(handler, (RendererListener) new Rec()),
                new BannerShim(handler, (PlaybackListener) null), new BannerShim(handler, (RendererListener) null)};
        for (BannerShim shim : shims) {
            shim.onProgress("dec", 1, 2);
            shim.postCallback(stats);
            shim.postSignal(stats);
            shim.postFormEvent(format);
        }
        video.postLayoutEvent(3, 4, 90, 1.5f);
        shims[2].postLayoutEvent(3, 4, 90, 1.5f);
        // Empty until the looper runs, so every event is posted through the handler rather than
        // called directly.
        assertTrue(got.isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("dec12", "callback", "signal", format, "dec12", "callback", "signal", format, "3x4@90:1.5"), got);
    }

    @Test
    public void base64CollectorAndRemoteDescription() throws IOException {
        // This constructor writes into a Base64OutputStream held in secondary, and toString
        // returns its text.
        BannerShim collector = new BannerShim(16);
        ((Base64OutputStream) collector.secondary).write(new byte[] {(byte) 0xfb, (byte) 0xff});
        // 0xfb 0xff split into six-bit groups 62, 63 and 60, written -, _ and 8 in the URL-safe
        // alphabet, then one = for the missing byte.
        assertEquals("-_8=", collector.toString());
        assertNull(collector.primary);
        assertEquals("remote", new BannerShim((RemoteInfo) () -> "remote").toString());
        // toString gives the remote description, or null when the remote call throws
        // RemoteException.
        assertNull(new BannerShim((RemoteInfo) () -> { throw new RemoteException(); }).toString());
    }

    @Test
    public void throwableRegistryKeepsOneListPerThrowable() {
        // primary is a map keyed by references to throwables, each key holding one list.
        BannerShim registry = new BannerShim(0);
        Throwable error = new Throwable();
        // Create false never adds an entry; create true adds one once, and after that both modes
        // return the same list.
        assertNull(registry.getExceptionList(error, false));
        List<Throwable> list = registry.getExceptionList(error, true);
        assertNotNull(list);
        assertSame(list, registry.getExceptionList(error, true));
        assertSame(list, registry.getExceptionList(error, false));
        assertNull(registry.getExceptionList(new Throwable(), false));
        // A key whose throwable is reclaimed is dropped on the next lookup.
        ((Reference<?>) ((Map<?, ?>) registry.primary).keySet().iterator().next()).enqueue();
        assertNull(registry.getExceptionList(error, false));
    }

    @Test
    public void smallAdapters() {
        // getCacheFile is the volley directory under the app cache, and the same File object on
        // later calls.
        BannerShim cache = new BannerShim(ctx);
        File dir = cache.getCacheFile();
        assertEquals(new File(ctx.getCacheDir(), "volley"), dir);
        assertSame(dir, cache.getCacheFile());

        // The system classifier is used until secondary holds one, which then wins.
        BannerShim classifier = new BannerShim(new TextView(ctx));
        assertSame(ctx.getSystemService(TextClassificationManager.class).getTextClassifier(), classifier.getTextClassifier());
        classifier.secondary = TextClassifier.NO_OP;
        assertSame(TextClassifier.NO_OP, classifier.getTextClassifier());

        StreamHandle inner = new StreamHandle() { };
        // Wraps the supplier's handle and the bytes; length is the array length, and source reads
        // the bytes in order.
        BoundedStream stream = (BoundedStream) new BannerShim(() -> inner, new byte[] {7, 8}).openStream();
        assertEquals(2, stream.length);
        assertEquals(7, stream.source.read());
        assertSame(inner, stream.handle);

        FailedLoad load = new FailedLoad();
        load.request = new k6();
        load.details = "details";
        Throwable error = new Throwable();
        // Passes the request, the details and the constructor's throwable to the listener, in that
        // order.
        new BannerShim(load, error).notifyFailed((FailureListener) (request, details, e) -> got.addAll(List.of(request, details, e)));
        assertEquals(List.of(load.request, "details", error), got);
        got.clear();

        new BannerShim("key", "value").applyConfig((b5) (name, value) -> got.add(name + "=" + value));
        // onPause(true) resets the tracker, then calls o0 and runs the host from h0, logging
        // reset, o0 and m.
        new BannerShim((VisibilityTracker) () -> got.add("reset"), web).onPause(true);
        // Here attachBanner hands its argument to the sink, and handleError runs the failure
        // action.
        BannerShim sink = new BannerShim((ResultSink) got::add, (FailureAction) () -> got.add("failed"));
        sink.attachBanner("result");
        sink.handleError(error);
        assertEquals(List.of("key=value", "reset", "o0", "m", "result", "failed"), got);

        a_2 store = new a_2();
        store.e.put("on", false);
        BannerShim flag = new BannerShim(1);
        flag.primary = store;
        flag.secondary = new Flag<>("on", true);
        // A stored value wins over the flag's default, so false beats true; the default 7 comes
        // back when the key is missing.
        assertEquals(false, flag.get());
        flag.secondary = new Flag<>("unset", 7);
        assertEquals(7, flag.get());
    }
}
