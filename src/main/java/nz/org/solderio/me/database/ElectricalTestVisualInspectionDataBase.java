/*
 * Extends AbstractDatabase, gaining its listener list and query helpers, and declares a
 * no-argument addTest.
 */
package nz.org.solderio.me.database;

public class ElectricalTestVisualInspectionDataBase extends AbstractDatabase {

    public void addTest() {
    }

}
