/*
 * Renders SwitchRow items as a text label with a SwitchCompat, where tapping anywhere on the row
 * flips the value. onBindViewHolder copies the row's checked state, disabled flag and primary text
 * into the cached views. The row object itself holds the toggled state, and the switch is set from
 * it again on every bind.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.SwitchRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class SwitchRowAdapterDelegate extends AdapterDelegate<List<Object>> {

  private final LayoutInflater inflater;
  private final OnClickListener listener;

  public SwitchRowAdapterDelegate(Activity activity, OnClickListener listener) {
    inflater = activity.getLayoutInflater();
    this.listener = listener;
  }

  @Override
  protected boolean isForViewType(@NonNull List<Object> items, int position) {
    return items.get(position) instanceof SwitchRow;
  }

  @NonNull
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    return new ViewHolder(inflater.inflate(R.layout.layout_switch_row, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    ViewHolder localHolder = (ViewHolder) holder;
    SwitchRow localData = (SwitchRow) items.get(position);

    if (localData != null) {

      // adding listener
      if (listener != null) {
        // The click reads the switch's current state, stores the inverse in the row, pushes that
        // back to the switch, and only then notifies the listener, so the listener sees the new
        // value. For example, a checked switch becomes unchecked and the listener gets a row whose
        // getChecked() is false. Taps on disabled rows do nothing.
        localHolder.cell_root.setOnClickListener((v) -> {
          if (!localData.getDisabled()) {
            localData.setChecked(!localHolder.aSwitch.isChecked());
            localHolder.aSwitch.setChecked(localData.getChecked());
            listener.onClick(localData);
          }
        });
      }

      // is it disabled
      if (localData.getDisabled()) {
        // Disabled rows are dimmed to half opacity. Enabled rows are set back to full opacity,
        // because a recycled view may have been dimmed.
        localHolder.cell_root.setAlpha(0.5f);
      } else {
        localHolder.cell_root.setAlpha(1.0f);
      }

      // primary text
      if (localData.getPrimaryText() != null) {
        localHolder.primaryText.setText(localData.getPrimaryText());
        localHolder.primaryText.setVisibility(VISIBLE);
      } else {
        localHolder.primaryText.setVisibility(GONE);
      }
      // Set on every bind so a recycled switch shows this row's state rather than the previous
      // row's.
      localHolder.aSwitch.setChecked(localData.getChecked());

    }

  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    public View cell_root;
    public TextView primaryText;
    public SwitchCompat aSwitch;

    public ViewHolder(View view) {
      super(view);

      cell_root = view.findViewById(R.id.cell_root);
      primaryText = view.findViewById(R.id.primaryText);
      aSwitch = view.findViewById(R.id.aSwitch);
    }
  }
}
