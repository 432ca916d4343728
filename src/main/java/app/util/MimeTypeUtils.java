/*
 * Sorts MIME type strings by prefix into media codes, and checks for GIF and video types.
 */
package app.util;

import android.text.TextUtils;

public class MimeTypeUtils {

    public static int getMediaType(String mimeType) {
        // Null, empty and any type not starting with video or audio all map to 1, and the prefix
        // test is case-sensitive.
        if (TextUtils.isEmpty(mimeType)) {
            return 1;
        } else if (mimeType.startsWith("video")) {
            return 2;
        } else if (mimeType.startsWith("audio")) {
            return 3;
        } else {
            return 1;
        }
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}
