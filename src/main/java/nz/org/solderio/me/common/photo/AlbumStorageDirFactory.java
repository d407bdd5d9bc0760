/*
 * Abstract hook that returns the directory for a named album; PhotoHelper picks a subclass by SDK
 * level.
 */
package nz.org.solderio.me.common.photo;

import java.io.File;

public abstract class AlbumStorageDirFactory {
    public abstract File getAlbumStorageDir(String albumName);

}
