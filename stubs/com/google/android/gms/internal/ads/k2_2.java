// Stand-in for the ad SDK's banner event delegate: the three listeners the banner manager sets.
package com.google.android.gms.internal.ads;

public class k2_2 {
    public Object d, e, f;
}
