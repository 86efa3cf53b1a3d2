/*
 * Asks whether to register the device for remote notifications and sends the answer to a subclass:
 * the positive button calls sim() and the negative button calls nao(). Because both buttons have
 * listeners, the subclass can act on a refusal as well as on consent.
 */
package com.fendario.vetfacilbrasil.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

public abstract class SetupInstallation extends DialogFragment
{
    private final static String TAG = SetupInstallation.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());

        b.setTitle("Vet Smart");
        b.setMessage("Deseja registrar seu dispositivo para receber notificações remotas?");

        b.setPositiveButton("Sim", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                sim();
            }
        });

        b.setNegativeButton("Não", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                nao();
            }
        });

        return b.create();
    }

    /**
     * Both callbacks run only from the button listeners; closing the dialog any other way, such as
     * with the back key, calls neither.
     */
    public abstract void sim();
    public abstract void nao();
}
