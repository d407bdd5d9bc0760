package nz.org.solderio.me.model.enums;

/**
 *
 * Describes the user category of a particular user.
 *
 */
public enum UserCategory {
    Electrician,
    Apprentice;

    /**
     * The match ignores case, so "ELECTRICIAN" gives Electrician; null or any other text gives
     * null.
     */
    public static UserCategory fromString(String name) {
        return "electrician".equalsIgnoreCase(name) ? Electrician :
                "apprentice".equalsIgnoreCase(name) ? Apprentice : null;
    }
}
