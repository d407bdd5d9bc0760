/*
 * Starts a camera capture or gallery pick as soon as it is constructed, then turns the returned
 * image into a freshly written JPEG on external storage. The constructor sends the intent through
 * startActivityForResult, so the same instance must be kept and, once the result arrives,
 * handleCameraPhoto or handleGalleryPickedPhoto must be called on it. Both of these read or set
 * imageUri and pass it to prepareImage, which decodes the bitmap, rotates it on Samsung devices
 * and saves it at JPEG_QUALITY to a new temporary file in the album directory. The directory
 * factory is a static that all instances share.
 */
package nz.org.solderio.me.common.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import nz.org.solderio.me.common.FileUtils;
import nz.org.solderio.me.common.Utils;

public class PhotoHelper {
    public static final String ANDROID_INTENT_ACTION_MEDIA_SCANNER_SCAN_FILE = "android.intent.action.MEDIA_SCANNER_SCAN_FILE";

    /**
     * Both action codes also serve as the request code for startActivityForResult, so the caller's
     * result handler can tell which handle method to call.
     */
    public static final int ACTION_TAKE_PHOTO = 0x01;
    public static final int ACTION_PICK_IMAGE = 0x02;

    /**
     * Base64Utils uses this too, so both paths re-encode images at the same Bitmap.compress
     * quality, on its 0–100 scale.
     */
    public static final int JPEG_QUALITY = 85;

    public static final String JPEG_FILE_PREFIX = "IMG_";
    public static final String JPEG_FILE_SUFFIX = ".jpg";
    public static final String SOLDERIO_IMAGES = "SOLDERIO";

    private static final String TAG = "PhotoHelper";

    /**
     * Created on first use by getAlbumStorageDirFactory and then reused by every PhotoHelper.
     */
    private static AlbumStorageDirFactory mAlbumStorageDirFactory = null;
    private Activity activity = null;

    /**
     * Holds the camera's target file or the picked gallery URI, and prepareImage replaces it with
     * its re-encoded copy once that copy is written.
     */
    private Uri imageUri = null;

    /**
     * The intent is dispatched from inside the constructor, so the activity passed here is the one
     * whose onActivityResult receives the result.
     */
    public PhotoHelper(final Activity activity,
                       final int actionCode) {
        this.activity = activity;
        dispatchPictureIntent(activity, actionCode);
    }


    private void dispatchPictureIntent(final Activity activity,
                                       final int actionCode) {

        Intent pictureIntent = null;

        switch (actionCode) {
            case ACTION_TAKE_PHOTO:
                pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // If no file can be created, the camera starts without EXTRA_OUTPUT and imageUri
                // stays null, so handleCameraPhoto then returns null.
                File file = createImageFile();
                if (file != null) {
                    imageUri = Uri.fromFile(file);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                }
                break;
            case ACTION_PICK_IMAGE:
                pictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                break;
            default:
                break;
        }

        activity.startActivityForResult(pictureIntent, actionCode);
    }

    private void galleryAddPic(final Uri cameraPhotoUri) {
        if (cameraPhotoUri != null) {
            // Sending the file URI to the media scanner lets other apps' galleries list the new
            // photo.
            Intent mediaScanIntent = new Intent(ANDROID_INTENT_ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(cameraPhotoUri);
            activity.sendBroadcast(mediaScanIntent);
        }
    }

    private static File createImageFile() {

        File image = null;

        try {
            // createTempFile puts a generated number between prefix and suffix, giving names such
            // as IMG_<timestamp>_<number>.jpg. When getAlbumDir returns null, Java falls back to
            // its default temp directory.
            image = File.createTempFile(
                    getFileName(),
                    JPEG_FILE_SUFFIX,
                    getAlbumDir()
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Returns a file name prefix containing a timestamp
     */
    private static String getFileName() {
        // The trailing underscore separates the timestamp from the number that createTempFile
        // appends.
        return JPEG_FILE_PREFIX + FileUtils.getFileNameTimeStamp() + "_";
    }

    private static File getAlbumDir() {

        File storageDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            storageDir = getAlbumStorageDirFactory().getAlbumStorageDir(SOLDERIO_IMAGES);

            if (storageDir != null) {
                // mkdirs also returns false when the directory already exists, so exists()
                // separates that case from a real failure.
                if (!storageDir.mkdirs()) {
                    if (!storageDir.exists()) {
                        Log.d("CameraSample", "failed to create directory");
                        return null;
                    }
                }
            }

        } else {
            Log.w(TAG, "External storage is not mounted READ/WRITE.");
        }

        return storageDir;
    }

    private static AlbumStorageDirFactory getAlbumStorageDirFactory() {
        if (mAlbumStorageDirFactory == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                mAlbumStorageDirFactory = new FroyoAlbumDirFactory();
            } else {
                mAlbumStorageDirFactory = new BaseAlbumDirFactory();
            }
        }
        return mAlbumStorageDirFactory;
    }

    /**
     * Relies on the imageUri set when the capture intent was dispatched, so call it on the same
     * instance that started the camera.
     */
    public Uri handleCameraPhoto() {
        galleryAddPic(imageUri);
        prepareImage();
        return imageUri;
    }

    public Uri handleGalleryPickedPhoto(final Intent data) {
        // A missing result intent returns null and leaves imageUri as it was.
        if (data == null) {
            return null;
        }
        imageUri = data.getData();
        prepareImage();
        return imageUri;
    }

    private void prepareImage() {

        if (imageUri != null) {
            Bitmap bitmap = ImageUtils.openBitmap(imageUri, activity);

            // A null result from rotateBitmapIfPortrait keeps the bitmap as it was decoded.
            if (Utils.isSamsung()) {
                Bitmap bm = ImageUtils.rotateBitmapIfPortrait(bitmap, imageUri, activity);
                if (bm != null) {
                    bitmap = bm;
                }
            }
            if (bitmap != null) {
                // Each call writes a new file, so the camera's original file or the gallery source
                // is left untouched beside the copy.
                File imageFile = createImageFile();
                if(imageFile!=null) {
                    FileOutputStream out = null;

                    try {
                        out = new FileOutputStream(imageFile);
                        // imageUri points at the new file only once the image is written to it.
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                            imageUri = Uri.fromFile(imageFile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally releases the stream even when compress or the open
                        // throws.
                        try {
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
