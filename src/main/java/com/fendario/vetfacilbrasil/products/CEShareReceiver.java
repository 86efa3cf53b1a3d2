/*
 * Receives the broadcast sent after the user picks a target in a share chooser, reads the chosen
 * component's name, and re-sends it as an in-app local broadcast. The product detail screen
 * listens for that local broadcast to learn where the content was shared.
 */
package com.fendario.vetfacilbrasil.products;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETUtilKt;

public class CEShareReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null or empty component name means no target could be read from the intent, so nothing
        // is logged or forwarded.
        String s = VETUtilKt.Companion.componentNameFromIntentShare(intent);
        if (!TextUtils.isEmpty(s)) {
            BSLog.v("CEShareReceiver.onReceive", "clickedComponent: " + s);
            // notify the product detail screen which component the CE was shared with
            Intent i = new Intent("VETProductDetailActivityDidShareCE");
            i.putExtra("VETProductDetailActivityDidShareCEComponentName", s);
            // The local broadcast stays inside the app's process. The action and extra key strings
            // must match what the receiving screen registers for.
            LocalBroadcastManager.getInstance(MyApplication.Companion.getInstance()).sendBroadcast(i);
        }

    }
}
