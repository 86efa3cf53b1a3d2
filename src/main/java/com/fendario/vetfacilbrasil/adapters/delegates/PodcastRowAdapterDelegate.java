/*
 * Binds PodcastRow items to a card from layout_podcast_row that shows a thumbnail, an episode
 * label, a title and an authors line. Every step of binding runs only when a listener was passed
 * in: the click handler, the optional horizontal sizing and all content. A row without a podcast
 * clears the card and returns early. Each field is shown or hidden on every bind, because holders
 * are recycled.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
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
import com.fendario.vetfacilbrasil.adapters.pojo.PodcastRow;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.bumptech.glide.Glide;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PodcastRowAdapterDelegate extends AdapterDelegate<List<Object>> {
   private final LayoutInflater inflater;
   private final OnClickListener listener;

   public PodcastRowAdapterDelegate(Activity activity, OnClickListener listener) {
      inflater = activity.getLayoutInflater();
      this.listener = listener;
   }


   @Override
   protected boolean isForViewType(@NonNull List<Object> items, int position) {
      return items.get(position) instanceof PodcastRow;
   }

   @NotNull
   @Override
   protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
      return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_podcast_row, parent, false));
   }

   @Override
   public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
      // The cast holds because onCreateViewHolder here always returns a ViewHolderDefaultRow.
      ViewHolderDefaultRow viewHolder = (ViewHolderDefaultRow) holder;

      PodcastRow podcastRow = (PodcastRow) items.get(position);

      if (listener != null) {
         viewHolder.cell_root.setOnClickListener(view -> listener.onClick(podcastRow));

         // In horizontal display the card gets a fixed width of VETUtil.dpToPx(300), with a left
         // margin of 16 and a top margin of 8 given to the same helper. Its height wraps its
         // content.
         if (podcastRow.getDisplayAsHorizontal()) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(VETUtil.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(VETUtil.dpToPx(16), VETUtil.dpToPx(8), 0, 0);
            viewHolder.cell_root.setLayoutParams(params);
         }

         // With no podcast, the pending Glide request is cleared so a load started for an earlier
         // row cannot land in this recycled image. The image is blanked, all three texts are
         // hidden, and the method stops.
         if (podcastRow.getPodcast() == null) {
            Glide.with(viewHolder.image.getContext()).clear(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
            viewHolder.ep_text.setVisibility(View.GONE);
            viewHolder.title_text.setVisibility(View.GONE);
            viewHolder.contributors_text.setVisibility(View.GONE);
            return;
         }

         // The thumbnail URL is loaded asynchronously by Glide. Without a URL, the request is
         // cleared and the drawable removed for the same recycling reason as above.
         if (podcastRow.getPodcast().getThumbnailUrl() != null) {
            Glide.with(viewHolder.image.getContext())
                    .load(podcastRow.getPodcast().getThumbnailUrl())
                    .into(viewHolder.image);
         } else {
            Glide.with(viewHolder.image.getContext()).clear(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
         }

         // The number is prefixed with "Episódio ", so episode 12 shows as "Episódio 12".
         if (podcastRow.getPodcast().getEpisodeNumber() != null) {
            String text = "Episódio " + podcastRow.getPodcast().getEpisodeNumber().toString();
            viewHolder.ep_text.setText(text);
            viewHolder.ep_text.setVisibility(View.VISIBLE);
         } else {
            viewHolder.ep_text.setVisibility(View.GONE);
         }


         // A null title hides the line. An empty title stays visible but shows no text.
         if (podcastRow.getPodcast().getTitle() != null) {
            String text = podcastRow.getPodcast().getTitle();
            viewHolder.title_text.setText(text);
            viewHolder.title_text.setVisibility(View.VISIBLE);
         } else {
            viewHolder.title_text.setVisibility(View.GONE);
         }

         // getAuthorsListName supplies the whole authors line; when it is null, the line is
         // hidden.
         if (podcastRow.getPodcast().getAuthorsListName() != null) {
            String text = podcastRow.getPodcast().getAuthorsListName();
            viewHolder.contributors_text.setText(text);
            viewHolder.contributors_text.setVisibility(View.VISIBLE);
         } else {
            viewHolder.contributors_text.setVisibility(View.GONE);
         }

      }

   }


   /**
    * Caches the card root, the image and the three texts, looked up once per inflated card.
    */
   static class ViewHolderDefaultRow extends RecyclerView.ViewHolder {
      ImageView image;
      CardView cell_root;
      TextView ep_text;
      TextView title_text;
      TextView contributors_text;


      ViewHolderDefaultRow(View view) {
         super(view);
         cell_root = view.findViewById(R.id.cell_root);
         ep_text = view.findViewById(R.id.ep_text);
         title_text = view.findViewById(R.id.title_text);
         contributors_text = view.findViewById(R.id.contributors_text);
         image = view.findViewById(R.id.image);

      }
   }
}
