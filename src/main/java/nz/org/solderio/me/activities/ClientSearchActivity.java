package nz.org.solderio.me.activities;

/**
 * Lists the organisation's clients to start a new job for one.
 */
public class ClientSearchActivity extends MEActivity {
}
