/*
 * Asks whether the user wants to log in, using a two-button alert whose answer goes to a subclass.
 * Only the positive button calls sim(); the negative button has no listener and just closes the
 * dialog.
 */
package com.fendario.vetfacilbrasil.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

public abstract class DialogLogar extends DialogFragment
{
    private final static String TAG = DialogLogar.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());

        b.setTitle("Vet Smart");
        b.setMessage("Deseja se logar?");

        b.setPositiveButton("Sim", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                sim();
            }
        });

        b.setNegativeButton("Não", null);

        return b.create();
    }

    /**
     * The subclass supplies the action for a yes answer; it runs inside the button's click
     * listener, and nothing is called when the user declines.
     */
    public abstract void sim();
}
