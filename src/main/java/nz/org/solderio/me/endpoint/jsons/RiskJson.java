/*
 * Gson mapping of a risk together with its nested controls; RiskEndpoint reads jobId to build its
 * request paths.
 */
package nz.org.solderio.me.endpoint.jsons;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON object for a Risk
 */
public class RiskJson {

    @SerializedName("id")
    public String id;
    @SerializedName("job_id")
    public String jobId;
    @SerializedName("owner_id")
    public String ownerId;
    @SerializedName("title")
    public String title;
    @SerializedName("date")
    public String date;
    /**
     * The ratings are primitive ints, so a key missing from the JSON leaves them at 0 rather than
     * null. overallRating is stored as sent and is not derived from the other two here.
     */
    @SerializedName("likelihood_rating")
    public int likelihoodRating;
    @SerializedName("consequence_rating")
    public int consequenceRating;
    @SerializedName("overall_rating")
    public int overallRating;
    @SerializedName("image")
    public String image;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("assessment")
    public String assessment;
    @SerializedName("post_control_likelihood_rating")
    public int postControlLikelihoodRating;
    @SerializedName("post_control_consequence_rating")
    public int postControlConsequenceRating;
    /**
     * Nested controls travel under the key risk_controls_attributes, not a plain risk_controls
     * key.
     */
    @SerializedName("risk_controls_attributes")
    public List<RiskControlJson> riskControls;

}
