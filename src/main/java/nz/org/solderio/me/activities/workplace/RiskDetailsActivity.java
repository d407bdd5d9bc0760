package nz.org.solderio.me.activities.workplace;

import nz.org.solderio.me.activities.MEActivity;

/**
 * Shows, edits or creates a risk.
 */
public class RiskDetailsActivity extends MEActivity {
}
