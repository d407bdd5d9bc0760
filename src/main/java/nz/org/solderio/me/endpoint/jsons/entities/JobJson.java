/*
 * Adds counts of electrical tests, meetings and risks to the job fields that Gson also maps from
 * the superclass.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

public class JobJson extends JobSubmissionJson {
    @SerializedName("electrical_tests_count")
    public int electricalTestsCount;

    @SerializedName("meetings_count")
    public int meetingsCount;

    @SerializedName("risks_count")
    public int risksCount;
}
