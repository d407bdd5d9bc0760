/*
 * Callback that AbstractDatabase invokes on registration and after each data change.
 */
package nz.org.solderio.me.database;

public interface DatabaseListener {

    public void onDataUpdated();
}
