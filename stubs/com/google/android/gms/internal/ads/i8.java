// Stand-in for the ad SDK's supplier.
package com.google.android.gms.internal.ads;

public interface i8 {
    Object get();
}
