/*
 * Retrofit service with one generic method per HTTP verb. @Url takes the whole path built by
 * ApiClient.formatPath, resolved against the base URL. Every request sends a JSON Content-Type and
 * passes the stored token as the Authorization header. Post and put send an arbitrary object
 * converted to JSON, and each method returns the raw ResponseBody for ApiCallback to parse.
 */
package nz.org.solderio.me.endpoint;

import com.squareup.okhttp.ResponseBody;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Url;

public interface ApiInterface {

    @GET
    @Headers("Content-Type: application/json")
    Call<ResponseBody> get(@Url String url,
                           @Header("Authorization") String authToken);


    @Headers("Content-Type: application/json")
    @POST
    Call<ResponseBody> post(@Url String url,
                            @Header("Authorization") String authToken,
                            @Body Object requestObject);

    @Headers("Content-Type: application/json")
    @PUT
    Call<ResponseBody> put(@Url String url,
                           @Header("Authorization") String authToken,
                           @Body Object requestObject);


    @DELETE
    @Headers("Content-Type: application/json")
    Call<ResponseBody> delete(@Url String url,
                              @Header("Authorization") String authToken);
}
