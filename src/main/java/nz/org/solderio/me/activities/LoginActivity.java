package nz.org.solderio.me.activities;

/**
 * The sign-in screen.
 */
public class LoginActivity extends MEActivity {
}
