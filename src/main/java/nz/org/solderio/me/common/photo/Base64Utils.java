package nz.org.solderio.me.common.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.net.URISyntaxException;

import nz.org.solderio.me.common.FileUtils;
import nz.org.solderio.me.common.Utils;

/**
 * Contains utility methods for Base64 value of different files types
 */

public final class Base64Utils {
    /**
     * Images always get the jpg prefix, because encodeImage re-encodes every image as JPEG.
     */
    public static final String BASE_64_IMAGE_PREFIX = "data:image/jpg;base64,";
    public static final String BASE_64_VIDEO_PREFIX = "data:video/mp4;base64,";
    public static final String BASE_64_AUDIO_MP3_PREFIX = "data:audio/mpeg;base64,";
    public static final String BASE_64_AUDIO_WAV_PREFIX = "data:audio/wav;base64,";
    public static final String BASE_64_DOCUMENT_PREFIX = "data:document/pdf;base64,";

    public static final String TAG = "Base64Utils";

    /**
     * Returns base64 string with associated prefix for the file specified by the given uri,
     * or null for unsupported file types.
     */
    public static String encode(final Uri uri, final Context context) {

        try {
            final String path = FileUtils.getPath(context, uri);
            // The extension is the text after the last dot; a path without a dot yields the whole
            // path, which then matches no case.
            final String[] fileParts = path.split("\\.");
            final String fileExtension = fileParts[fileParts.length - 1];

            String prefix = "";

            // Extensions are compared in lower case, so "JPG" and "jpg" take the same branch.
            switch (fileExtension.toLowerCase()) {
                case "jpg":
                case "jpeg":
                    return encodeImage(uri, context);
                case "mp4":
                    prefix = BASE_64_VIDEO_PREFIX;
                    break;
                case "mp3":
                    prefix = BASE_64_AUDIO_MP3_PREFIX;
                    break;
                case "wav":
                    prefix = BASE_64_AUDIO_WAV_PREFIX;
                    break;
                case "pdf":
                    prefix = BASE_64_DOCUMENT_PREFIX;
                    break;
            }

            // An empty prefix means the extension is not supported, and the method falls through
            // to return null.
            if (!TextUtils.isEmpty(prefix)) {
                final String base64String = FileUtils.getBase64(path);
                return prefix + base64String;
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns base64 string with associated prefix for an image file specified by the given uri.
     *
     * @param uri of the image
     */
    private static String encodeImage(final Uri uri,
                                      final Context context) {

        String encodedString = null;

        Bitmap bitmap = ImageUtils.openBitmap(uri, context);

        if (bitmap != null) {

            // On Samsung devices the bitmap may need rotating; the original is kept if rotation
            // returns null.
            if (Utils.isSamsung()) {
                Bitmap bm = ImageUtils.rotateBitmapIfPortrait(bitmap, uri, context);
                if (bm != null) {
                    bitmap = bm;
                }
            }

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // The file is re-encoded rather than copied, so the original bytes are not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, PhotoHelper.JPEG_QUALITY, byteArrayOutputStream);

            byte[] byteArray = byteArrayOutputStream.toByteArray();

            encodedString = BASE_64_IMAGE_PREFIX + FileUtils.getBase64(byteArray);
        }
        return encodedString;
    }
}
