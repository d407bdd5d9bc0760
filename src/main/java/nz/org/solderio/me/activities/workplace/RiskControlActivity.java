package nz.org.solderio.me.activities.workplace;

import nz.org.solderio.me.activities.MEActivity;

/**
 * Edits one control of a risk.
 */
public class RiskControlActivity extends MEActivity {
}
