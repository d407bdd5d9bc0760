package nz.org.solderio.me.common.photo;

import android.os.Environment;

import java.io.File;

/**
 * Albums under the camera folder of external storage, for versions before Froyo.
 */
public final class BaseAlbumDirFactory extends AlbumStorageDirFactory {

    private static final String CAMERA_DIR = "/dcim/";

    @Override
    public File getAlbumStorageDir(String albumName) {
        // The path is built by string concatenation, e.g. external root + "/dcim/" + "Jobs". The
        // directory is not created here.
        return new File(Environment.getExternalStorageDirectory() + CAMERA_DIR + albumName);
    }
}
