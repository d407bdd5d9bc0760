/*
 * Gson mapping of one risk control. RiskControlEndpoint reads riskId to build the create and
 * update paths and id to build the update path.
 */
package nz.org.solderio.me.endpoint.jsons;

import com.google.gson.annotations.SerializedName;

/**
 * JSON object for a Risk Control
 */
public class RiskControlJson {

    @SerializedName("id")
    public String id;
    @SerializedName("risk_id")
    public String riskId;
    @SerializedName("owner_id")
    public String ownerId;
    @SerializedName("category")
    public String category;
    /**
     * The Java name description maps to the key full_description, so searching for either name
     * alone misses the other.
     */
    @SerializedName("full_description")
    public String description;
    @SerializedName("attachment_url")
    public String attachmentUrl;
    @SerializedName("attachment_thumb_url")
    public String attachmentThumbUrl;
    @SerializedName("attachment_content_type")
    public String attachmentContentType;
    @SerializedName("attachment")
    public String attachmentBase64;
    @SerializedName("_destroy_attachment")
    public String destroyAttachment;
    @SerializedName("_destroy")
    public String _destroy;

}
