// Stand-in for the ad SDK's flag store: the flag values set, by key.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Map<String, Object> e = new HashMap<>();
}
