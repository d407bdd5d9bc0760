/*
 * Gson mapping of an organisation's id and name, both held as strings.
 */
package nz.org.solderio.me.endpoint.jsons;

import com.google.gson.annotations.SerializedName;

public class OrganisationJson {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
