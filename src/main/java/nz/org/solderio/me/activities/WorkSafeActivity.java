package nz.org.solderio.me.activities;

/**
 * How to tell WorkSafe of serious harm.
 */
public class WorkSafeActivity extends MEActivity {
}
