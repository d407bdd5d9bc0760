/*
 * A Gson body that asks the server to email a job's report. The three flags choose whether the
 * workplace, testing and certificates sections go in.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A request to email a job's report, with the sections it should hold.
 */
public class ReportJson {
    @SerializedName("email")
    public String email;
    @SerializedName("message")
    public String message;
    @SerializedName("workplace")
    public boolean workplace;
    @SerializedName("testing")
    public boolean testing;
    @SerializedName("certificates")
    public boolean certificates;

    /**
     * The factory sets every field. A bare constructor leaves the strings null and the flags
     * false.
     */
    public static ReportJson create(String email, String message, boolean workplace, boolean testing,
                                    boolean certificates) {
        ReportJson report = new ReportJson();
        report.email = email;
        report.message = message;
        report.workplace = workplace;
        report.testing = testing;
        report.certificates = certificates;
        return report;
    }
}
