/*
 * Gson reads the JSON "error" key into errorMessage, which stays null when the key is absent.
 */
package nz.org.solderio.me.common.json.entities;

import com.google.gson.annotations.SerializedName;

public class ErrorJson {

    @SerializedName("error")
    public String errorMessage;

}
