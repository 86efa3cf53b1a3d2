/*
 * Renders a StreamingRow in a RecyclerView built with AdapterDelegates. isForViewType claims
 * positions that hold a StreamingRow, onCreateViewHolder inflates the simple streaming cell and
 * caches its child views in ViewHolderStreamingRow, and onBindViewHolder fills those views from
 * the row's streaming object. Each optional text view is shown or hidden on every bind, and images
 * are either loaded or cleared with Glide, so a recycled holder does not keep another row's
 * content.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.StreamingRow;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.bumptech.glide.Glide;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class StreamingRowDelegate extends AdapterDelegate<List<Object>> {

  private final LayoutInflater inflater;
  /**
   * Receives the StreamingRow when a cell is tapped; when it is null, no cell is made clickable.
   */
  private final OnClickListener listener;

  public StreamingRowDelegate(Activity activity, OnClickListener listener) {
    inflater = activity.getLayoutInflater();
    this.listener = listener;
  }

  @Override
  protected boolean isForViewType(@NonNull List<Object> items, int position) {
    return items.get(position) instanceof StreamingRow;
  }

  @NonNull
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    return new ViewHolderStreamingRow(inflater.inflate(R.layout.layout_streaming_simple_cell, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    ViewHolderStreamingRow localHolder = (ViewHolderStreamingRow) holder;
    StreamingRow localData = (StreamingRow) items.get(position);

    // Returns before touching any view when the row or its streaming object is null.
    if (localData == null || localData.getStreaming() == null) {
      return;
    }


    // A tap is wired only when there is a listener and the streaming object has an objectId.
    // Otherwise the click listener is removed, so a recycled cell cannot fire for a row it no
    // longer shows.
    if (listener != null && localData.getStreaming().getObjectId() != null) {
      localHolder.cell_root.setOnClickListener(v -> listener.onClick(localData));
    } else {
      localHolder.cell_root.setOnClickListener(null);
    }


    // Rows not shown horizontally get a full-width card with a fixed height of
    // VETUtil.dpToPx(200), side margins of dpToPx(16) and top and bottom margins of dpToPx(8).
    // Horizontal rows keep whatever layout params the card already has.
    if (!localData.getDisplayAsHorizontal()) {
      FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, VETUtil.dpToPx(200));
      fl.setMargins(VETUtil.dpToPx(16), VETUtil.dpToPx(8), VETUtil.dpToPx(16), VETUtil.dpToPx(8));

      localHolder.cell_root.setLayoutParams(fl);
    }


    if (!TextUtils.isEmpty(localData.getStreaming().getDisplayStatusText())) {
      localHolder.statusText.setText(localData.getStreaming().getDisplayStatusText());
      localHolder.statusText.setVisibility(VISIBLE);
    } else {
      localHolder.statusText.setVisibility(GONE);
    }
    if (!TextUtils.isEmpty(localData.getStreaming().getTitle())) {
      localHolder.title.setText(localData.getStreaming().getTitle());
      localHolder.title.setVisibility(VISIBLE);
    } else {
      localHolder.title.setVisibility(GONE);
    }


    if (!TextUtils.isEmpty(localData.getStreaming().getSpeakersListName())) {
      localHolder.speakersText.setText(localData.getStreaming().getSpeakersListName());
      localHolder.speakersText.setVisibility(VISIBLE);
    } else {
      localHolder.speakersText.setVisibility(GONE);
    }

    // Takes the first speaker's image URL. An empty speaker list, a null first speaker or a null
    // URL each yield null; otherwise the URL string is parsed into a Uri. For example, speakers
    // [null, s2] gives null, because only index 0 is examined.
    Uri speakerUri = localData.getStreaming().getSpeakers().isEmpty() ? null : localData.getStreaming().getSpeakers().get(0) == null ? null : localData.getStreaming().getSpeakers().get(0).getImageUrl() != null ? Uri.parse(localData.getStreaming().getSpeakers().get(0).getImageUrl()) : null;
    // Clearing the ImageView when there is no Uri cancels any pending Glide load and drops the
    // image a recycled cell showed for an earlier row.
    if (speakerUri != null) {
      Glide.with(localHolder.speakersImg.getContext()).load(speakerUri).into(localHolder.speakersImg);
    } else {
      Glide.with(localHolder.speakersImg.getContext()).clear(localHolder.speakersImg);
    }

    // Applies the same first-item rule as for speakers, this time to the sponsors list.
    Uri sponsorUri = localData.getStreaming().getSponsors().isEmpty() ? null : localData.getStreaming().getSponsors().get(0) == null ? null : localData.getStreaming().getSponsors().get(0).getImageUrl() != null ? Uri.parse(localData.getStreaming().getSponsors().get(0).getImageUrl()) : null;
    if (sponsorUri != null) {
     Glide.with(localHolder.sponsorImg.getContext()).load(sponsorUri).into(localHolder.sponsorImg);
    } else {
      Glide.with(localHolder.sponsorImg.getContext()).clear(localHolder.sponsorImg);
    }

    String sponsorName = null;
    if (!TextUtils.isEmpty(sponsorName)) {
      localHolder.sponsorName.setText(sponsorName);
      localHolder.sponsorName.setVisibility(VISIBLE);
    } else {
      localHolder.sponsorName.setVisibility(GONE);
    }

  }

  /**
   * Caches the cell's child views once per inflation, so each bind avoids repeated findViewById
   * lookups.
   */
  static class ViewHolderStreamingRow extends RecyclerView.ViewHolder {
    public CardView cell_root;
    ImageView speakersImg;
    ImageView sponsorImg;
    public TextView title;
    TextView statusText;
    TextView speakersText;
    TextView sponsorName;


    ViewHolderStreamingRow(View view) {
      super(view);

      cell_root = view.findViewById(R.id.cell_root);
      speakersImg = view.findViewById(R.id.speakers_img);
      sponsorImg = view.findViewById(R.id.sponsor_img);
      title = view.findViewById(R.id.title);
      statusText = view.findViewById(R.id.status_text);
      speakersText = view.findViewById(R.id.speakers_text);
      sponsorName = view.findViewById(R.id.sponsor_name);
    }
  }
}
