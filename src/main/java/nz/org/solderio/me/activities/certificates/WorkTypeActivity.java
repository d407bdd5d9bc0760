package nz.org.solderio.me.activities.certificates;

import nz.org.solderio.me.activities.MEActivity;

/**
 * The type of work a certificate covers.
 */
public class WorkTypeActivity extends MEActivity {
}
