package nz.org.solderio.me.activities.workplace;

import nz.org.solderio.me.activities.MEActivity;

/**
 * A job's risks and meetings.
 */
public class WorkplaceHealthAndSafetyActivity extends MEActivity {
}
