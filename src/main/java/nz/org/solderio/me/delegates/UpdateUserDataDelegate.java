/*
 * Single-method callback contract for handing a new data string to an implementer.
 */
package nz.org.solderio.me.delegates;

public interface UpdateUserDataDelegate {

    public void addNewData(String data);
}
