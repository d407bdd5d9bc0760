package nz.org.solderio.me.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import nz.org.solderio.me.common.photo.ImageUtils;

/**
 * Provides utilities for reading generic file Path, Name, byte[] etc.
 */
public class FileUtils {

    /**
     * Maximum attachment file size in megabytes.
     */
    public static final int MAX_ATTACH_FILE_SIZE_MB = 10;

    /**
     * Turns a picked content URI into a filesystem path, using a resolver lookup that depends on
     * the API level. The URI must not be null.
     */
    public static String getPath(Context context, Uri intentUri) throws URISyntaxException {
        // Notifies observers of this URI before the path is resolved.
        context.getContentResolver().notifyChange(intentUri, null);
        String path;
        if (intentUri.toString().startsWith(BaseConstant.FILE_SCHEME)) {
            path = intentUri.toString().replace(BaseConstant.FILE_SCHEME, "");
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            path = ImageUtils.getMediaPathForKitKatOrLaterVersion(context, intentUri);
        } else {
            path = ImageUtils.getMediaPathForVersionBeforeKitKat(context, intentUri);
        }
        return path;
    }

    /**
     * Returns null for a null path, otherwise the last path segment.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return new File(path).getName();
    }

    /**
     * A null path counts as too large, so callers reject it.
     */
    public static boolean isFileSizeTooLarge(String path) {
        if (path == null) {
            return true;
        }
        // A file that does not exist reports length 0, so it passes this check.
        long fileSize = new File(path).length();
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, which fits in an int.
        return fileSize > MAX_ATTACH_FILE_SIZE_MB * 1024 * 1024;
    }

    /**
     * Returns the contents of the file passed.
     * @param uri uri of file to be read.
     * @return byte[] of the the file, null if parameter is null object.
     * @throws IOException
     */
    public static byte[] getByteArray(Uri uri) throws IOException {
        return uri == null? null: getByteArray(new File(uri.getPath()));
    }

    /**
     * Returns the contents of the file passed.
     * @param path file path of file to be read.
     * @return byte[] of the the file, null if parameter is null object.
     * @throws IOException
     */
    public static byte[] getByteArray(String path) throws IOException {
        return path == null? null: getByteArray(new File(path));
    }

    /**
     * Returns null after showing errorMsg if reading fails. It also returns null for a null path.
     */
    public static byte[] getFileByte(Context context, String path, String errorMsg) {
        byte[] byteAttachment = null;
        try {
            byteAttachment = getByteArray(path);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            Log.w("getFileByte", "Error creating byte[] with file path.");
        }
        return byteAttachment;
    }

    /**
     * Returns the contents of the file passed.
     * @param file parameter of file to be read.
     * @return byte[] of the the file, null if parameter is null object.
     * @throws IOException
     */
    public static byte[] getByteArray(File file) throws IOException {
        if (file == null) {
            return null;
        }
        ByteArrayOutputStream ous = null;
        InputStream ios = null;
        try {
            // Reads in 4 KB chunks until read returns -1 at end of file.
            byte[] buffer = new byte[4096];
            ous = new ByteArrayOutputStream();
            ios = new FileInputStream(file);
            int read;
            while ((read = ios.read(buffer)) != -1) {
                ous.write(buffer, 0, read);
            }
        } finally {
            // Each close is wrapped separately, so a failure closing one stream still lets the
            // other close.
            try {
                if (ous != null)
                    ous.close();
            } catch (IOException e) {
                // ignore
            }
            try {
                if (ios != null)
                    ios.close();
            } catch (IOException e) {
                // ignore
            }
        }
        // Closing a ByteArrayOutputStream keeps its contents, so toByteArray still works after the
        // finally block.
        return ous.toByteArray();
    }

    /**
     * Decodes image bytes into a Bitmap.
     * @param imageBytes bytes of the image.
     * @return Bitmap of the the image, null if parameter is null object or invalid image data or an empty byte array.
     */
    public static Bitmap getBitmap(byte[] imageBytes) {
        if (imageBytes == null || imageBytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

    }

    /**
     * returns base64 representation of provided byte[]
     * @param bytes byte array of image
     * @return empty string if parameter is null object or empty.
     */
    public static String getBase64(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        // DEFAULT output inserts line breaks, so the string is not one unbroken line for large
        // inputs.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    /**
     * Returns fileBytes base Base64 string.
     * @param uri of file to be converted.
     * @return base64 string of file passed, null return if error.
     */
    public static String getBase64(Uri uri) {
        // Returns null on a read error, but "" for a null URI or an empty file.
        try {
            return getBase64(getByteArray(uri));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns fileBytes base Base64 string.
     * @param path of file to be converted.
     * @return base64 string of file passed, null return if error.
     */
    public static String getBase64(String path) {
        try {
            return getBase64(getByteArray(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFileNameTimeStamp() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // output uses local time.
        DateFormat df = new SimpleDateFormat(BaseConstant.YYYYMMDD_HHMMSS, BaseConstant.LOCALE_ENGLISH);
        return df.format(Calendar.getInstance().getTime());
    }

}
