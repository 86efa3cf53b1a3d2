/*
 * Binds ButtonRow items of a mixed-type RecyclerView list to a single button. The holder caches
 * the button once at creation. Each bind sets the button's label and visibility from the row's
 * primary text and attaches a click handler that passes the ButtonRow to the shared listener.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.ButtonRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class ButtonRowAdapterDelegate
        extends AdapterDelegate<List<Object>>
{

    private final LayoutInflater inflater;
    private final OnClickListener listener;


    public ButtonRowAdapterDelegate(Activity activity, OnClickListener listener)
    {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position)
    {
        return items.get(position) instanceof ButtonRow;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent)
    {
        return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_button_row, parent, false));
    }

    @Override
    public void onBindViewHolder(
            @NonNull List<Object> items,
            int position,
            @NonNull RecyclerView.ViewHolder holder,
            @NonNull List<Object> payloads
    )
    {
        ViewHolderDefaultRow viewHolder = (ViewHolderDefaultRow) holder;
        ButtonRow buttonRow = (ButtonRow) items.get(position);
        if (buttonRow != null) {
            // The handler sits on the button, not on the row's root view. It is cleared on a
            // recycled holder when there is no listener or the row has no id, so such a button
            // does nothing when tapped.
            if (this.listener != null && buttonRow.getId() != null) {
                viewHolder.btn.setOnClickListener((v) -> {
                    this.listener.onClick(buttonRow);
                });
            } else {
                viewHolder.btn.setOnClickListener(null);
            }

            // A null primary text hides the button with GONE, so it takes no space in the row; an
            // empty string still shows a button with no label.
            if (buttonRow.getPrimaryText() != null) {
                viewHolder.btn.setText(buttonRow.getPrimaryText());
                viewHolder.btn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btn.setVisibility(View.GONE);
            }

        }
    }

    static class ViewHolderDefaultRow
            extends RecyclerView.ViewHolder
    {
        View cell_root;
        Button btn;

        ViewHolderDefaultRow(@NonNull View itemView)
        {
            super(itemView);
            cell_root = itemView.findViewById(R.id.cell_root);
            btn = itemView.findViewById(R.id.btn);
        }
    }
}
