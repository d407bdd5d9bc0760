/*
 * Single-method callback contract; implementers redraw their UI when refreshUI is called.
 */
package nz.org.solderio.me.delegates;

public interface UIRefreshDelegate {

    public void refreshUI();
}
