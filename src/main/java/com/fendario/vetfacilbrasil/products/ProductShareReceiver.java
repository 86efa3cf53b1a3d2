/*
 * Relays a share result inside the app: when the VETUtilKt helper finds a non-empty component name
 * in the received intent, the receiver logs it and sends a local broadcast with action
 * "VETProductDetailActivityDidShareProduct" that carries the name as an extra.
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

public class ProductShareReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        String componentNameFromIntentShare = VETUtilKt.Companion.componentNameFromIntentShare(intent);
        // TextUtils.isEmpty is true for null as well as for "", so nothing is logged or sent when
        // no component name is found.
        if (!TextUtils.isEmpty(componentNameFromIntentShare)) {
            BSLog.v("ProductShareReceiver.onReceive", "clickedComponent: " + componentNameFromIntentShare);
            // Listeners must register for this exact action string and read the name under this
            // exact extra key, since both are written out here rather than shared as constants.
            Intent shareIntent = new Intent("VETProductDetailActivityDidShareProduct");
            shareIntent.putExtra("VETProductDetailActivityDidShareProductComponentName", componentNameFromIntentShare);

            // Broadcasts the Intent to receivers in this app.
            LocalBroadcastManager.getInstance(MyApplication.Companion.getInstance()).sendBroadcast(shareIntent);
        }
    }
}
