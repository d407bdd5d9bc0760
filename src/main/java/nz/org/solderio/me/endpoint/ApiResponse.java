package nz.org.solderio.me.endpoint;

import nz.org.solderio.me.common.Utils;

/**
 * This class is a representative of network API call responses, carrying extra information other
 * than callee-specific response data/object.
 */
public class ApiResponse {

    /**
     * Tag keeps the reference for the caller object, so that caller object can update itself
     * according to this {@link ApiResponse}
     */
    private String tag = "";

    /**
     * This field carries the endpoint path to which the {@link ApiResponse} you
     * now hold is a response for.
     */
    private String endpointPath = "";

    /**
     * Response code for a network API call
     */
    private ApiResponseCode responseCode = ApiResponseCode.UnknownError;

    /**
     * Every string field holds a non-null value because each setter runs through Utils.getNotNull.
     */
    private String errorCode = "";
    /**
     * This field holds error message that could be displayed to users.
     */
    private String errorMessage = "";


    public ApiResponse(String tag, String endpointPath) {
        setTag(tag);
        setEndpointPath(endpointPath);
    }

    public ApiResponse(String tag, String endpointPath, ApiResponseCode responseCode) {
        setTag(tag);
        setEndpointPath(endpointPath);
        setResponseCode(responseCode);
    }

    public String getEndpointPath() {
        return endpointPath;
    }

    public void setEndpointPath(String endpointPath) {
        this.endpointPath = Utils.getNotNull(endpointPath);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = Utils.getNotNull(tag);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = Utils.getNotNull(errorCode);
    }

    public boolean isSucceeded() {
        return responseCode == ApiResponseCode.Success;
    }

    /**
     * Any code other than Success, including NetworkError, counts as failed.
     */
    public boolean isFailed() {
        return !isSucceeded();
    }

    /**
     * Get the response code for this network API call.
     */
    public ApiResponseCode getResponseCode() {
        return responseCode;
    }

    /**
     * Null is refused so that isSucceeded and the switch statements that test responseCode can
     * rely on a value.
     */
    public void setResponseCode(ApiResponseCode responseCode) {
        if (responseCode == null) {
            throw new IllegalArgumentException("responseCode must not be null");
        }
        this.responseCode = responseCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = Utils.getNotNull(errorMessage);
    }
}
