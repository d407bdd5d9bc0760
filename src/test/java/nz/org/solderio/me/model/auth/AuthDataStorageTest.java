/*
 * Walks stored sign-in data through storing, updating and clearing, checking which fields each
 * step changes and how the expired flag behaves.
 */
package nz.org.solderio.me.model.auth;

import org.junit.Test;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.endpoint.jsons.OrganisationJson;
import nz.org.solderio.me.endpoint.jsons.entities.UserJson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AuthDataStorageTest extends AppTest {

    /**
     * Only the token and first name vary between calls, so the update step shows which of those
     * two fields it takes.
     */
    private static UserJson user(String token, String firstName) {
        UserJson user = new UserJson();
        user.id = "u-1";
        user.authenticationToken = token;
        user.email = "a@example.com";
        user.firstName = firstName;
        user.organisation = new OrganisationJson();
        user.organisation.id = "org-1";
        user.organisation.name = "Org";
        return user;
    }

    @Test
    public void storeUpdateAndClear() {
        // Marking the session expired first shows that storing new auth data resets the flag.
        AuthDataStorage.setAuthExpired();
        AuthDataStorage.storeAuthData(user("token-1", "Anna"));
        assertTrue(AuthDataStorage.isAuthenticated());
        assertFalse(AuthDataStorage.isAuthExpired());
        assertEquals("token-1", AuthDataStorage.getAuthToken());
        assertEquals("org-1", AuthDataStorage.getOrganisationId());

        AuthDataStorage.updateAuthData(user("token-2", "Ana"));
        // Updating keeps the token from the first store while taking the new first name.
        assertEquals("token-1", AuthDataStorage.getAuthToken());
        assertEquals("Ana", AuthDataStorage.getUserFirstName());

        // The flag is set again before clearing to show that clearing leaves it set, while the
        // cleared fields read back as empty strings.
        AuthDataStorage.setAuthExpired();
        AuthDataStorage.clearAuthData();
        assertFalse(AuthDataStorage.isAuthenticated());
        assertTrue(AuthDataStorage.isAuthExpired());
        assertEquals("", AuthDataStorage.getUserId());
        assertEquals("", AuthDataStorage.getAuthToken());
    }
}
