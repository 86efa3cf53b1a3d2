/*
 * Shows an alert asking the user to log in. The Login button records two analytics events and
 * starts ProfileActivity in its login view for a result; Cancelar records one event and lets the
 * dialog close. A single lazily created instance serves every caller. The three open overloads
 * build the same dialog and differ only in the request code: fixed at 10 in two of them and chosen
 * by the caller in the other.
 */
package com.fendario.vetfacilbrasil.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.logs.VETAnalytics;
import com.fendario.vetfacilbrasil.logs.VETLogCategory;
import com.fendario.vetfacilbrasil.profiles.ProfileActivity;
import com.fendario.vetfacilbrasil.profiles.ProfileTabViewType;
import com.fendario.vetfacilbrasil.profiles.ProfileViewType;

public class DialogLogin {
    /**
     * volatile is required so the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile DialogLogin instance;

    private DialogLogin() {
        // Rejects a second construction, for example through reflection, once the shared instance
        // exists.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static DialogLogin getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DialogLogin.class) {
                if (instance == null) {
                    instance = new DialogLogin();
                }
            }
        }
        return instance;
    }

    //makes sure only one instance
    protected DialogLogin readResolve() {
        return getInstance();
    }

    /**
     * The dialog keeps no state of its own, so the shared instance can serve any activity. The
     * login result comes back to the caller's onActivityResult with request code 10.
     */
    public void open(Activity context, String message, String logName, String title) {
        AlertDialog.Builder alertDg = new AlertDialog.Builder(context);
        alertDg.setMessage(message);
        alertDg.setPositiveButton("Login", (dialog, which) -> {
            // logName records where the login was reached from, while title names the dialog in
            // the Message events so that Login and Cancelar choices can be told apart.
            VETAnalytics.logEvent(VETLogCategory.Navigation, "Acessou Login", logName);
            VETAnalytics.logEvent(VETLogCategory.Message, title, "Login");

            Intent mainActivityIntent = ProfileActivity.createIntent(context, "Login", ProfileViewType.Login, ProfileTabViewType.None);
            context.startActivityForResult(mainActivityIntent, 10);
        });
        alertDg.setNegativeButton("Cancelar", (dialog, which) -> VETAnalytics.logEvent(VETLogCategory.Message, title, "Cancelar"));
        alertDg.create().show();
    }

    /**
     * Identical to the first overload, except that the login result returns under the caller's
     * requestCode. This lets one activity tell several login prompts apart.
     */
    public void open(Activity context, String message, String logName, String title, int requestCode) {
        AlertDialog.Builder alertDg = new AlertDialog.Builder(context);
        alertDg.setMessage(message);
        alertDg.setPositiveButton("Login", (dialog, which) -> {
            VETAnalytics.logEvent(VETLogCategory.Navigation, "Acessou Login", logName);
            VETAnalytics.logEvent(VETLogCategory.Message, title, "Login");

            Intent mainActivityIntent = ProfileActivity.createIntent(context, "Login", ProfileViewType.Login, ProfileTabViewType.None);
            context.startActivityForResult(mainActivityIntent, requestCode);
        });
        alertDg.setNegativeButton("Cancelar", (dialog, which) -> VETAnalytics.logEvent(VETLogCategory.Message, title, "Cancelar"));
        alertDg.create().show();
    }

    /**
     * Behaves like the first overload, and its login result also returns with request code 10.
     */
    public void open(Activity context, CDDrugCompany company, String message, String logName, String title) {
        AlertDialog.Builder alertDg = new AlertDialog.Builder(context);
        alertDg.setMessage(message);
        alertDg.setPositiveButton("Login", (dialog, which) -> {
            VETAnalytics.logEvent(VETLogCategory.Navigation, "Acessou Login", logName);
            VETAnalytics.logEvent(VETLogCategory.Message, title, "Login");

            Intent mainActivityIntent = ProfileActivity.createIntent(context, "Login", ProfileViewType.Login, ProfileTabViewType.None);
            context.startActivityForResult(mainActivityIntent, 10);
        });
        alertDg.setNegativeButton("Cancelar", (dialog, which) -> VETAnalytics.logEvent(VETLogCategory.Message, title, "Cancelar"));
        alertDg.create().show();
    }
}
