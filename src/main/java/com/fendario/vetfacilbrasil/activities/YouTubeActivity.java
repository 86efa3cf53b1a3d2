/*
 * Plays one YouTube video in an embedded player and logs analytics page views for it. A caller
 * builds the intent with createIntent and can add tracker values with
 * setArgsTrackerParametersForIntent, which onCreate reads back. onCreate then takes the video id
 * from the URL's v parameter and a start offset from its t parameter. The player listener's
 * onReady uses those two fields to start playback, and onDestroy releases the player.
 */
package com.fendario.vetfacilbrasil.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.logs.VETAnalytics;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * An activity that plays a Youtube video
 */
public class YouTubeActivity extends DefaultActivity {

    private static final String ARG_CONTENT_FOR_TRACKER = "ARG_CONTENT_FOR_TRACKER";
    private static final String ARG_CONTENT_DETAIL_FOR_TRACKER = "ARG_CONTENT_DETAIL_FOR_TRACKER";
    /**
     * Extra url from Bundle
     */
    public static final String VIDEO_URL = "video_url";
    private static final int RECOVERY_REQUEST = 1;
    private final boolean hasTrackedVideo = false;
    /**
     * Defaults to Empty so getScreenName has a value even before onCreate; onCreate replaces Empty
     * with Video.
     */
    public VETLogContent contentForTracker = VETLogContent.Empty;
    public VETLogContentDetail contentDetailForTracker = VETLogContentDetail.Empty;
    private YouTubePlayerView youTubeView;
    /**
     * videoId and startTime are set in onCreate before the player is initialized, then read by
     * onReady; when the URL has no v parameter, an empty id is passed on unchanged.
     */
    private String videoId = "";
    private int startTime = 0;

    /**
     * Stores raw values so readArgsTrackerParameters can rebuild the enums from the same extra
     * keys.
     */
    public static void setArgsTrackerParametersForIntent(Intent intent, VETLogContent contentForTracker, VETLogContentDetail contentDetailForTracker) {
        intent.putExtra(ARG_CONTENT_FOR_TRACKER, contentForTracker.getRawValue());
        intent.putExtra(ARG_CONTENT_DETAIL_FOR_TRACKER, contentDetailForTracker.getRawValue());
    }

    @Override
    public void readArgsTrackerParameters() {

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                String argRawValue = getIntent().getExtras().getString(ARG_CONTENT_FOR_TRACKER, "");
                VETLogContent tempValue = VETLogContent.Companion.loadFromRawValue(argRawValue);
                // A raw value that loadFromRawValue cannot match falls back to Empty, so these
                // fields never become null.
                this.contentForTracker = (tempValue == null) ? VETLogContent.Empty : tempValue;

                argRawValue = getIntent().getExtras().getString(ARG_CONTENT_DETAIL_FOR_TRACKER, "");
                VETLogContentDetail tempValue2 = VETLogContentDetail.Companion.loadFromRawValue(argRawValue);
                this.contentDetailForTracker = (tempValue2 == null) ? VETLogContentDetail.Empty : tempValue2;
            }
        }
    }

    @Override
    public String getScreenName() {

        // For example, content raw value A and detail raw value B give the screen name "A - B"; an
        // empty detail gives just "A".
        if (!TextUtils.isEmpty(this.contentDetailForTracker.getRawValue())) {
            return this.contentForTracker.getRawValue() + " - " + this.contentDetailForTracker.getRawValue();
        }

        return this.contentForTracker.getRawValue();
    }

    @Override
    public void logPageView() {
        VETAnalytics.logPageView(this.getScreenName());
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an activity.
     */
    public static Intent createIntent(Context context, Uri url) {
        Intent intent = new Intent(context, YouTubeActivity.class);
        intent.putExtra(VIDEO_URL, url.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        logPageView();
    }

    @Override
    protected void onDestroy() {
        // The player view is assigned only in onCreate, so it can be null if the activity is
        // destroyed before that assignment.
        if (this.youTubeView != null) {
            this.youTubeView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.youtube_custom_player);

        // Parametros de contexto para o trackerCurrentContentDetail
        readArgsTrackerParameters();
        if (this.contentForTracker == VETLogContent.Empty) {
            this.contentForTracker = VETLogContent.Video;
            this.contentDetailForTracker = VETLogContentDetail.Empty;
        }

        final Intent intent = getIntent();

        Uri videoUri = null;
        // A missing extra or a parse failure leaves videoUri null, which skips id and start-time
        // extraction; the player then loads an empty id at second 0.
        try {
            videoUri = Uri.parse(intent.getStringExtra(VIDEO_URL));
        } catch (Exception e) {
        }

        if (videoUri != null) {
            this.videoId = videoUri.getQueryParameter("v");
            if (this.videoId == null) {
                this.videoId = "";
            }

            if (videoUri.getQueryParameter("t") != null) {
                String timeString = videoUri.getQueryParameter("t");
                if (timeString == null) {
                    timeString = "";
                }

                // Every "s" is stripped before parsing; the player takes seconds. For example, t=90s
                // gives "90" and startTime 90.
                int timeInt = VETUtil.getIntegerFromString(timeString.replaceAll("s", ""));

                this.startTime = timeInt;
            }
        }

        this.youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        // Automatic initialization is turned off so the player starts only through the explicit
        // initialize call below, with this listener.
        this.youTubeView.setEnableAutomaticInitialization(false);
        youTubeView.initialize(new YouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // The int start time is passed as the player's offset in seconds; without a t
                // parameter it stays 0.
                youTubePlayer.loadVideo(videoId, startTime);
            }

            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState playerState) {

            }

            @Override
            public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {

            }

            @Override
            public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {

            }

            @Override
            public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError playerError) {
                // The string resource is a format pattern that receives the error value, and the
                // toast uses the application context rather than the activity.
                String msg = String.format(YouTubeActivity.this.getString(R.string.player_error), playerError);
                Toast.makeText(MyApplication.Companion.getInstance(), msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onApiChange(YouTubePlayer youTubePlayer) {

            }

            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float v) {

            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float v) {

            }

            @Override
            public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float v) {

            }

            @Override
            public void onVideoId(YouTubePlayer youTubePlayer, String s) {

            }
        });

    }

}
