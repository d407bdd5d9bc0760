package nz.org.solderio.me.model.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import nz.org.solderio.me.endpoint.jsons.entities.UserJson;
import nz.org.solderio.me.model.enums.UserCategory;

/**
 *
 * Stores important Auth & profile data in the shared preferences.
 *
 */
public final class AuthDataStorage {
    private static final String PREFS_NAME = "auth_data_storage";
    private static final String DEFAULT_STRING = "";

    private static final String AUTHENTICATED = "authenticated";
    private static final String AUTH_EXPIRED = "auth_expired";

    private static final String USER_ID = "user_uuid";
    private static final String AUTH_TOKEN = "auth_token";

    private static final String USER_EMAIL = "user_email";
    private static final String USER_FIRST_NAME = "user_first_name";
    private static final String USER_LAST_NAME = "user_last_name";
    private static final String USER_PHONE = "user_phone";
    private static final String USER_CATEGORY = "user_category";

    private static final String USER_REG_NUMBER = "user_reg_number";

    private static final String PROFILE_IMAGE_URL = "profile_image_url";
    private static final String PROFILE_IMAGE_THUMB_URL = "profile_image_thumb_url";

    private static final String ORGANISATION_ID = "organisation_id";
    private static final String ORGANISATION_NAME = "organisation_name";



    /**
     * Standard Context object.
     */
    private static Context context;

    /**
     * Initialises this class.
     */
    public static void init(Context context) {
        // Must be called before any other method here, since every read and write goes through
        // this context.
        AuthDataStorage.context = context;
    }



    /**
     * Retrieves the shared preferences object required to store auth details.
     */
    private static SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }



    /**
     * Stores all the standard details related with the authenticated user.
     */
    public static void storeAuthData(@NonNull UserJson userJson) {
        storeAuthData(userJson, true);
    }

    /**
     * Update the stored auth data with new values, without updating the auth token. Used for
     * updating profile info.
     */
    public static void updateAuthData(@NonNull UserJson userJson) {
        storeAuthData(userJson, false);
    }




    /**
     * Stores all the standard details related with the authenticated user. Storing the auth token
     * is optional.
     */
    private static void storeAuthData(UserJson userJson, boolean storeAuthToken) {
        // All values go through one editor and one commit, so readers see either the old set or
        // the new set of values.
        SharedPreferences.Editor editor = getPreferences().edit();

        // Every store marks the user as authenticated and clears the expired flag.
        editor.putBoolean(AUTHENTICATED, true);
        editor.putBoolean(AUTH_EXPIRED, false);

        editor.putString(USER_ID, userJson.id);
        // When the token is not stored, the token from an earlier sign in is kept unchanged.
        if (storeAuthToken) {
            editor.putString(AUTH_TOKEN, userJson.authenticationToken);
        }

        editor.putString(USER_EMAIL, userJson.email);
        editor.putString(USER_FIRST_NAME, userJson.firstName);
        editor.putString(USER_LAST_NAME, userJson.lastName);
        editor.putString(USER_PHONE, userJson.phoneNumber);
        editor.putString(USER_CATEGORY, userJson.category);

        editor.putString(USER_REG_NUMBER, userJson.registrationNumber);

        editor.putString(PROFILE_IMAGE_URL, userJson.profileImageUrl);
        editor.putString(PROFILE_IMAGE_THUMB_URL, userJson.profileImageThumbUrl);

        // The organisation must not be null here, or this throws before commit and nothing is
        // saved.
        editor.putString(ORGANISATION_ID, userJson.organisation.id);
        editor.putString(ORGANISATION_NAME, userJson.organisation.name);

        // commit writes synchronously, so the values can be read back as soon as this returns.
        editor.commit();
    }

    /**
     * Clears the stored auth details related to the signed in user.
     */
    public static void clearAuthData() {
        SharedPreferences.Editor editor = getPreferences().edit();

        // AUTHENTICATED is set to false rather than removed, so isAuthenticated reads false either
        // way. AUTH_EXPIRED, the email and the category are not removed here and keep their last
        // values.
        editor.putBoolean(AUTHENTICATED, false);

        editor.remove(USER_ID);
        editor.remove(AUTH_TOKEN);
        editor.remove(USER_FIRST_NAME);
        editor.remove(USER_LAST_NAME);
        editor.remove(PROFILE_IMAGE_URL);
        editor.remove(PROFILE_IMAGE_THUMB_URL);
        editor.remove(USER_PHONE);
        editor.remove(USER_REG_NUMBER);

        editor.remove(ORGANISATION_ID);
        editor.remove(ORGANISATION_NAME);

        editor.commit();
    }

    /**
     * Set authentication as expired.
     */
    public static void setAuthExpired() {
        // Only the flag changes; the token and user data stay in place.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(AUTH_EXPIRED, true);
        editor.commit();
    }

    /**
     * Retrieves if the auth data is valid.
     */
    public static boolean isAuthenticated() {
        return getPreferences().getBoolean(AUTHENTICATED, false);
    }

    /**
     * Retrieves if the auth token is expired.
     */
    public static boolean isAuthExpired() {
        return getPreferences().getBoolean(AUTH_EXPIRED, false);
    }


    /**
     * Retrieves the UUID of the user.
     */
    public static String getUserId() {
        // Returns the empty string, never null, when no user is stored; the other string getters
        // do the same, except getProfileImageUrl.
        return getPreferences().getString(USER_ID, DEFAULT_STRING);
    }

    /**
     * Retrieves the auth token which is needed to make api calls to the server.
     */
    public static String getAuthToken() {
        return getPreferences().getString(AUTH_TOKEN, DEFAULT_STRING);
    }

    /**
     * Retrieves the email of the signed in user.
     */
    public static String getUserEmail() {
        return getPreferences().getString(USER_EMAIL, DEFAULT_STRING);
    }

    /**
     * Retrieves the first name of the signed in user.
     */
    public static String getUserFirstName() {
        return getPreferences().getString(USER_FIRST_NAME, DEFAULT_STRING);
    }

    /**
     * Retrieves the last name of the signed in user.
     */
    public static String getUserLastName() {
        return getPreferences().getString(USER_LAST_NAME, DEFAULT_STRING);
    }

    /**
     * Retrieves the phone number of the signed in user.
     */
    public static String getUserPhone() {
        return getPreferences().getString(USER_PHONE, DEFAULT_STRING);
    }

    /**
     * Retrieves the category of the signed in user.
     */
    public static UserCategory getUserCategory() {
        // An empty or unknown category maps to null.
        String category = getPreferences().getString(USER_CATEGORY, DEFAULT_STRING);
        return UserCategory.fromString(category);
    }

    /**
     * Retrieves the registration number of the signed in user.
     */
    public static String getUserRegNumber() {
        return getPreferences().getString(USER_REG_NUMBER, DEFAULT_STRING);
    }



    /**
     * Retrieves the profile image URL of the signed in user, or null if none is stored.
     */
    public static String getProfileImageUrl() {
        String url = getPreferences().getString(PROFILE_IMAGE_URL, DEFAULT_STRING);
        // An empty stored value is returned as null, unlike the other getters.
        return url.isEmpty() ? null : url;
    }

    /**
     * Retrieves the profile image thumbnail URL of the signed in user.
     */
    public static String getProfileImageThumbUrl() {
        return getPreferences().getString(PROFILE_IMAGE_THUMB_URL, DEFAULT_STRING);
    }

    /**
     * Retrieves the organisation UUID of the signed in user.
     */
    public static String getOrganisationId() {
        return getPreferences().getString(ORGANISATION_ID, DEFAULT_STRING);
    }

    /**
     * Retrieves the organisation name of the signed in user.
     */
    public static String getOrganisationName() {
        return getPreferences().getString(ORGANISATION_NAME, DEFAULT_STRING);
    }
}
