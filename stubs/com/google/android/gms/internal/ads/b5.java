// Stand-in for the ad SDK's configuration listener: takes a named value.
package com.google.android.gms.internal.ads;

public interface b5 {
    void o(String name, String value);
}
