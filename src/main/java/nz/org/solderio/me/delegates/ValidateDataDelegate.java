/*
 * Contract for reading and setting an implementer's boolean data-error flag.
 */
package nz.org.solderio.me.delegates;

public interface ValidateDataDelegate {

    public boolean isDataHasError();

    public void setDataHasError(boolean isDataHasError);
}
