// Stand-in for the ad SDK's ad web view: c dispatches a named event with its JSON data, o0 and
// h0().m() are called when the ad pauses.
package com.google.android.gms.internal.ads;

import adcore.ViewHost;
import org.json.JSONObject;

public interface d1_2 {
    void c(String event, JSONObject data);

    void o0();

    ViewHost h0();
}
