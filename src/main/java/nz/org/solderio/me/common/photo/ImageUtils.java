package nz.org.solderio.me.common.photo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens picked or captured images and finds the file behind a media URI.
 */
public class ImageUtils {

    /**
     * Returns null when the URI can't be read or holds no image.
     */
    public static Bitmap openBitmap(Uri uri, Context context) {
        // The stream is closed on every path. A provider that returns no stream gives null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // decodeStream gives null when the bytes are not an image it can read.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Turns the bitmap upright as its EXIF orientation asks; null when it needs no turn or can't
     * be read.
     */
    public static Bitmap rotateBitmapIfPortrait(Bitmap bitmap, Uri uri, Context context) {
        // A missing bitmap gives null, the same answer as "no turn needed".
        if (bitmap == null) {
            return null;
        }
        int degrees;
        // The URI is opened a second time because decoding consumed the first stream.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                // ORIENTATION_NORMAL, the flips and unknown values all return null, so the caller
                // keeps its bitmap as it is.
                default:
                    return null;
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        Matrix matrix = new Matrix();
        // For 90 and 270 the sides swap. 4000x3000 comes out 3000x4000.
        matrix.postRotate(degrees);
        // The input bitmap is not recycled here. The caller owns both bitmaps.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static String getMediaPathForKitKatOrLaterVersion(Context context, Uri uri) {
        // Both version paths read the same DATA column.
        return queryDataColumn(context, uri);
    }

    public static String getMediaPathForVersionBeforeKitKat(Context context, Uri uri) {
        return queryDataColumn(context, uri);
    }

    /**
     * The file path a content URI stands for, from its DATA column; null when it has none.
     */
    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The cursor is closed by the try. A null cursor falls through to null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the provider has no DATA column.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // A URI the resolver rejects, or one without read permission, ends in null rather than
            // an exception.
            return null;
        }
        return null;
    }
}
