/*
 * Resolves an album folder as a child of the public pictures directory on external storage.
 */
package nz.org.solderio.me.common.photo;

import android.os.Environment;

import java.io.File;

/**
 * Albums under the shared pictures directory.
 */
public final class FroyoAlbumDirFactory extends AlbumStorageDirFactory {

    @Override
    public File getAlbumStorageDir(String albumName) {
        // Only a path is built; no folder is created here.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
    }
}
