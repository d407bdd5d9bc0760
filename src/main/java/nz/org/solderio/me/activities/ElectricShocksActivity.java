package nz.org.solderio.me.activities;

/**
 * What to do after an electric shock.
 */
public class ElectricShocksActivity extends MEActivity {
}
