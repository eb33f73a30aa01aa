/*
 * Logs the received intent and a fixed message, and takes no other action.
 */
package com.dratetro.audio.enhancer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GlobalBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("HELLO", "action:" + intent);
        Log.i("INFO","Global receiver works:");
    }

}
