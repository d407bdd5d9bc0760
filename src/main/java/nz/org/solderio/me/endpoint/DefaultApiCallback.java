/*
 * ApiCallback with an optional tag and a data hook that does nothing, so only the status reaches
 * listeners.
 */
package nz.org.solderio.me.endpoint;

public class DefaultApiCallback extends ApiCallback {

    public DefaultApiCallback() {
    }

    public DefaultApiCallback(String callerTag) {
        setTag(callerTag);
    }

    @Override
    public void processResponseData(String responseBody) {
        // Do nothing
    }
}
