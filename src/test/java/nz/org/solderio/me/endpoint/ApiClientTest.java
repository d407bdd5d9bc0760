/*
 * Checks that ApiClient.get fills path placeholders by their position rather than their names, and
 * leaves a placeholder as written when no value is given, by waiting until both request lines
 * reach the test server.
 */
package nz.org.solderio.me.endpoint;

import org.junit.Test;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.TestServer;

public class ApiClientTest extends AppTest {

    @Test
    public void placeholdersAreFilledInOrder() {
        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
        ApiClient.get(new DefaultApiCallback(), "jobs/{jobs_id}/meetings/{id}", "j-1001", "m-9");
        ApiClient.get(new DefaultApiCallback(), "jobs/{job_id}/risks/");
        TestServer.waitUntil(() -> server.requests.contains("GET /api/v1/jobs/j-1001/meetings/m-9")
                && server.requests.contains("GET /api/v1/jobs/{job_id}/risks/"));
    }
}
