/*
 * Recognizes YouTube links and extracts their video id. A full youtube.com URL yields its v query
 * parameter, and a short youtu.be URL yields its last path segment.
 */
package com.fendario.vetfacilbrasil.common;

import android.net.Uri;

public class VideoHelper {
    public static Boolean isYouTubeVideo(Uri videoUri) {
        Boolean isYouTube = false;

        // The host may be missing
        if (videoUri.getHost() != null) {
            isYouTube =
                    videoUri.getHost().contains("youtube.com") ||
                    videoUri.getHost().contains("youtu.be");
        }

        return isYouTube;
    }

    public static String youTubeVideoId(String videoUrl) {
        String result = null;

        try {
            Uri parseUri = Uri.parse(videoUrl);
            // Only this host check lowercases the URL. A parse failure or a URL matching neither
            // host yields null.
            if (parseUri.toString().toLowerCase().contains("youtube.com")) {
                result = parseUri.getQueryParameter("v");
            } else if (parseUri.toString().contains("youtu.be")) {
                result = parseUri.getLastPathSegment();
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
