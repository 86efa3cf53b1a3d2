package com.fendario.vetfacilbrasil.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

/**
 * The message comes in through the constructor, which keeps it in the arguments Bundle so the
 * system can recreate the dialog through the no-argument one; this lint check on the extra
 * constructor is silenced for the class.
 */
@SuppressLint("ValidFragment")
public class DialogFaltaCampos extends DialogFragment
{
    private final static String TAG = DialogFaltaCampos.class.getSimpleName();

    public DialogFaltaCampos()
    {
    }

    public DialogFaltaCampos(String message)
    {
        Bundle args = new Bundle();
        args.putString("message", message);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());

        b.setTitle("Vet Smart");
        // The caller's text is appended after the fixed header as given, with no separator or
        // formatting added here.
        b.setMessage("Seu cadastro não pode ser salvo.\nFavor verificar:\n\n-Preenchimento obrigatório:\n" + requireArguments().getString("message"));
        // A null listener means OK only dismisses the dialog and reports nothing back.
        b.setPositiveButton("OK", null);

        return b.create();
    }
}
