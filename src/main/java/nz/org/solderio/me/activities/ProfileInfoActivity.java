package nz.org.solderio.me.activities;

/**
 * The signed-in user's profile.
 */
public class ProfileInfoActivity extends MEActivity {
}
