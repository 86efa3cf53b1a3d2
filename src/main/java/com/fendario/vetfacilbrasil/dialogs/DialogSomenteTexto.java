/*
 * Shows a plain alert with an optional title, a message and a single neutral OK button. The text
 * arrives through the two-argument constructor into public fields. It is written to the saved
 * state bundle and read back when the dialog is rebuilt, so it survives recreation through the
 * empty constructor.
 */
package com.fendario.vetfacilbrasil.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;

@SuppressLint("ValidFragment")
public class DialogSomenteTexto extends DialogFragment
{
    private final static String TAG = DialogSomenteTexto.class.getSimpleName();

    public String title;
    public String msg;

    public DialogSomenteTexto(String title, String msg)
    {
        this.title = title;
        this.msg = msg;
    }

    public DialogSomenteTexto()
    {
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("msg", msg);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // After recreation only the empty constructor has run and both fields are null, so the
        // values stored by onSaveInstanceState must be restored here before the builder reads
        // them.
        if (savedInstanceState != null)
        {
            title = savedInstanceState.getString("title");
            msg = savedInstanceState.getString("msg");
        }

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());

        // A null or empty title leaves the dialog without a title instead of setting a blank one.
        if (!TextUtils.isEmpty(title))
        {
            b.setTitle(this.title);
        }

        b.setMessage(this.msg);
        b.setNeutralButton("OK", null);

        return b.create();
    }
}
