/*
 * Builds plain-text ACTION_SEND intents for drugs, protocols and drug companies and hands them to
 * the system chooser. Drugs and protocols both go through shareItem as CDItem, which prefers the
 * item's sharing URL. Companies assemble their own text, and every path ends in share.
 */
package com.fendario.vetfacilbrasil.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompanyContact;
import com.fendario.vetfacilbrasil.datamodel.CDItem;
import com.fendario.vetfacilbrasil.datamodel.CDProtocol;

import java.util.ArrayList;

/**
 * Opens the system share sheet with a content's name as subject and its web link as text.
 */
public class Share {

    public static void shareDrug(Context context, CDDrug drug) {
        shareItem(context, drug);
    }

    public static void shareProtocol(Context context, CDProtocol protocol) {
        shareItem(context, protocol);
    }

    /**
     * Companies have no share page, so the text is the name followed by the first website contact
     * when there is one.
     */
    public static void shareDrugCompany(Context context, CDDrugCompany drugCompany) {
        String text = drugCompany.getDrugCompanyName();
        ArrayList<CDDrugCompanyContact> websites = drugCompany.getListOfWebsiteContact();
        // These checks run in order, so get(0) is never reached on a null or empty list. A first
        // website without a URI adds nothing, and later websites are not tried.
        if (websites != null && !websites.isEmpty() && websites.get(0).websiteAddressUri() != null) {
            text += "\n" + websites.get(0).websiteAddressUri().toString();
        }
        share(context, drugCompany.getDrugCompanyName(), text);
    }

    private static void shareItem(Context context, CDItem item) {
        Uri url = item.getHtmlUrlForItemSharing();
        // Without a sharing URL, the name itself becomes the text, so the share still carries
        // content.
        share(context, item.getItemName(), (url != null) ? url.toString() : item.getItemName());
    }

    private static void share(Context context, String subject, String text) {
        // A null context or empty text sends nothing, e.g. an item with no URL and an empty name
        // is dropped.
        if (context == null || TextUtils.isEmpty(text)) return;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // The null title leaves the chooser with the system's default heading.
        context.startActivity(Intent.createChooser(sendIntent, null));
    }
}
