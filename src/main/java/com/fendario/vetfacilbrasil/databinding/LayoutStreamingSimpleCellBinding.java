/*
 * Binds a cell layout with a CardView root holding two ImageViews and four TextViews. inflate
 * feeds its result into bind, which casts the root, looks up the six children in a fixed order and
 * builds the holder. cellRoot and getRoot share the one CardView. The first missing child ends the
 * lookups with a NullPointerException that names it, and later children are not searched.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutStreamingSimpleCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cellRoot;

  @NonNull
  public final ImageView speakersImg;

  @NonNull
  public final TextView speakersText;

  @NonNull
  public final ImageView sponsorImg;

  @NonNull
  public final TextView sponsorName;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  private LayoutStreamingSimpleCellBinding(@NonNull CardView rootView,
      @NonNull CardView cellRoot, @NonNull ImageView speakersImg, @NonNull TextView speakersText,
      @NonNull ImageView sponsorImg, @NonNull TextView sponsorName, @NonNull TextView statusText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.speakersImg = speakersImg;
    this.speakersText = speakersText;
    this.sponsorImg = sponsorImg;
    this.sponsorName = sponsorName;
    this.statusText = statusText;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStreamingSimpleCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamingSimpleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the CardView itself for bind to cast. A given parent only
    // contributes LayoutParams.
    View root = inflater.inflate(R.layout.layout_streaming_simple_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStreamingSimpleCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before the lookups, so a root that is not a CardView fails with
      // ClassCastException whatever its children.
      CardView cellRoot = (CardView) rootView;

      // Lookup order is speakers_img, speakers_text, sponsor_img, sponsor_name, status_text,
      // title. When several are absent, only the earliest in this order is reported.
      id = R.id.speakers_img;
      ImageView speakersImg = ViewBindings.findChildViewById(rootView, id);
      if (speakersImg == null) {
        break missingId;
      }

      id = R.id.speakers_text;
      TextView speakersText = ViewBindings.findChildViewById(rootView, id);
      if (speakersText == null) {
        break missingId;
      }

      id = R.id.sponsor_img;
      ImageView sponsorImg = ViewBindings.findChildViewById(rootView, id);
      if (sponsorImg == null) {
        break missingId;
      }

      id = R.id.sponsor_name;
      TextView sponsorName = ViewBindings.findChildViewById(rootView, id);
      if (sponsorName == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // This is the last check. Passing it means all six children were found and the constructor
      // receives no null.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutStreamingSimpleCellBinding((CardView) rootView, cellRoot, speakersImg,
          speakersText, sponsorImg, sponsorName, statusText, title);
    }
    // Example: if sponsor_img is absent, id was last set to R.id.sponsor_img, so the message ends
    // with com.fendario.vetfacilbrasil:id/sponsor_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
