package nz.org.solderio.me.activities.certificates;

import nz.org.solderio.me.activities.MEActivity;

/**
 * Starts a certificate.
 */
public class CertificatesActivity extends MEActivity {
}
