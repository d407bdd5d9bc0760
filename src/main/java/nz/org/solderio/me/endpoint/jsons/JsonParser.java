package nz.org.solderio.me.endpoint.jsons;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonParser {
    private static String TAG = JsonParser.class.getSimpleName();

    /**
     * Returns GSON Json builder
     *
     * @return Gson
     */
    public static Gson getGsonBuilder() {
        // A new Gson is built on each call with default settings, so nulls are dropped and no
        // pretty printing is applied.
        return new GsonBuilder().create();
    }

    /**
     * Returns a new Gson for reading and writing the API's entities.
     */
    public static Gson createNewGson() {
        return getGsonBuilder();
    }

    /**
     * Returns a json string with the title as root
     */
    public static String addTitle(final Object object,
                                  final String title) {

        final Gson gson = JsonParser.getGsonBuilder();

        JsonElement jsonElement = gson.toJsonTree(object);

        JsonObject json = new JsonObject();

        // The whole serialised object becomes the single member named by title, e.g.
        // {"client":{...}}; a null object is added as JSON null.
        json.add(title, jsonElement);

        return json.toString();

    }
}
