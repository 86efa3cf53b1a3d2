/*
 * Shows a dynamic-content video row as an embedded YouTube player and reports the first playback
 * to the tracker. onBindViewHolder paints the row background from the item's dci settings, then
 * initializes the player view manually with a listener. Once the player is ready, the listener
 * stores it on the holder and cues the video named by the item's URL. onViewDetachedFromWindow
 * uses that stored player to pause playback when the row leaves the window. The hasTrackedVideo
 * flag lives on the delegate, so it is shared by every video row it binds.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentVideo;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VideoHelper;
import com.fendario.vetfacilbrasil.logs.VETLogAction;
import com.fendario.vetfacilbrasil.logs.VETTracker;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.List;

public class DynamicContentVideoAdapterDelegate extends AdapterDelegate<List<Object>> {
    /**
     * Tag used when the background color fails to parse.
     */
    private static final String TAG = "DynamicContentVideoAdapterDelegate";

    private final LayoutInflater inflater;

    private final OnClickListener listener;

    /**
     * Set on the first PLAYING state seen by any row of this delegate and never reset, so at most
     * one tracking call is made per delegate instance.
     */
    private boolean hasTrackedVideo = false;

    public DynamicContentVideoAdapterDelegate(Activity activity, OnClickListener listener) {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        // Claims only DynamicContentVideo items.
        return items.get(position) instanceof DynamicContentVideo;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflates the video layout without attaching it; RecyclerView attaches the row.
        return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_dc_video, parent, false));
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The base class is called first, then the row's own player is paused.
        super.onViewDetachedFromWindow(holder);

        ViewHolderDefaultRow vh = ((ViewHolderDefaultRow) holder);
        // The player is stored only after onReady fires for a YouTube URL, so rows still
        // initializing or holding another kind of link have nothing to pause.
        if (vh.youTubePlayer != null) {
            vh.youTubePlayer.pause();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull List<Object> items,
                                 int i,
                                 @NonNull RecyclerView.ViewHolder viewHolder,
                                 @NonNull List<Object> payloads) {
        ViewHolderDefaultRow holder = (ViewHolderDefaultRow) viewHolder;
        DynamicContentVideo item = (DynamicContentVideo) items.get(i);

        if (item != null) {
            if (item.getDci() != null) {
                // background color
                int colorFrom;
                try {
                    if (item.getDci().getSettings().getBackgroundColor() != null) {
                        // A missing color and a parse failure both end as transparent, so
                        // colorFrom is always assigned before use.
                        colorFrom = Color.parseColor("#" + item.getDci().getSettings().getBackgroundColor());
                    } else {
                        colorFrom = Color.TRANSPARENT;
                    }
                } catch (Exception ex) {
                    BSLog.e(TAG, ex.getLocalizedMessage(), ex);
                    colorFrom = Color.TRANSPARENT;
                }
                holder.root_view.setBackgroundColor(colorFrom);
            }

            // The player library rejects a manual initialize call while automatic initialization
            // is on, so it is switched off first.
            holder.youTubePlayerView.setEnableAutomaticInitialization(false);
            holder.youTubePlayerView.initialize(new YouTubePlayerListener() {
                // Only onReady and onStateChange act; the other callbacks are required by the
                // interface and are left empty.
                @Override
                public void onApiChange(YouTubePlayer youTubePlayer) {

                }

                @Override
                public void onCurrentSecond(YouTubePlayer youTubePlayer, float v) {

                }

                @Override
                public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError playerError) {

                }

                @Override
                public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {

                }

                @Override
                public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {

                }

                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    // Needs both a URL and a positive YouTube check from VideoHelper; otherwise
                    // the player is not stored and nothing is cued.
                    if (item.getUrl() != null && VideoHelper.isYouTubeVideo(item.getUrl())) {
                        holder.youTubePlayer = youTubePlayer;
                        String videoId = VideoHelper.youTubeVideoId(item.getUrl().toString());
                        if (videoId != null) {
                            // cueVideo loads the video at second 0 without starting it, so
                            // playback waits for the user.
                            youTubePlayer.cueVideo(videoId, 0);
                        }
                    }
                }

                @Override
                public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState playerState) {
                    // Fires on the first PLAYING state and sends the Accessed action with the
                    // "Vídeo" label, the URL or an empty string when it is missing, and the item's
                    // tracker content, id and detail values.
                    if (playerState == PlayerConstants.PlayerState.PLAYING && ! hasTrackedVideo) {
                        // track
                        VETTracker.Companion.trackAction(VETLogAction.Accessed,
                                "Vídeo",
                                item.getUrl() != null ? item.getUrl().toString() : "",
                                item.getContentForTracker().getRawValue(),
                                item.getContentIdForTracker(),
                                item.getContentDetailForTracker().getRawValue(),
                                null,
                                null);
                        // Set after the call, so later PLAYING events, including replays and other
                        // rows, are ignored.
                        hasTrackedVideo = true;
                    }
                }

                @Override
                public void onVideoDuration(YouTubePlayer youTubePlayer, float v) {

                }

                @Override
                public void onVideoId(YouTubePlayer youTubePlayer, String s) {

                }

                @Override
                public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float v) {

                }
            }, true);
        }
    }

    /**
     * Ties the row views to the player instance that the ready callback hands over.
     */
    static class ViewHolderDefaultRow extends RecyclerView.ViewHolder {

        View root_view;
        YouTubePlayerView youTubePlayerView;

        /**
         * Null until onReady stores it; onViewDetachedFromWindow checks for that.
         */
        YouTubePlayer youTubePlayer;

        public ViewHolderDefaultRow(View view) {
            super(view);

            // fetch views
            root_view = view.findViewById(R.id.root_view);
            // Looked up once so every bind reuses the same player view.
            youTubePlayerView = view.findViewById(R.id.youtube_player_view);
        }
    }
}
