package nz.org.solderio.me.activities;

/**
 * Shows and edits a client, or creates one.
 */
public class EditClientInfoActivity extends MEActivity {
}
