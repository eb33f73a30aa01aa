// Stand-in for the ad SDK's banner manager: its executors (b), container (d), ad listener (e), the
// event delegate's listeners (f, g, h), refresh scheduler (i), current banner (m), pending load (n)
// and l(), the name of the ad's source.
package com.google.android.gms.internal.ads;

import adcore.AdExecutors;
import adcore.BannerAd;
import adcore.CombinedListener;
import adcore.Scheduler;
import android.view.ViewGroup;

public abstract class y4 {
    public AdExecutors b;
    public ViewGroup d;
    public CombinedListener e;
    public Object f, g, h;
    public Scheduler i;
    public BannerAd m;
    public Object n;

    public abstract Object l();
}
