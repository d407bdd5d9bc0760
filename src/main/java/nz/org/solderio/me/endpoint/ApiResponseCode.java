package nz.org.solderio.me.endpoint;

/**
 * This enum represents network API call responses.
 */
public enum ApiResponseCode {
    /**
     * UnknownError also covers unmapped HTTP codes and transport failures; NetworkError means no
     * connection was found before sending.
     */
    Success, 
    Unauthorized, 
    Forbidden, 
    NotFound,
    BadRequest,
    ServerError,
    UnknownError,
    NetworkError
}
