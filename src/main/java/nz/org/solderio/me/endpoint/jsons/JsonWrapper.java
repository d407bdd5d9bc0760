package nz.org.solderio.me.endpoint.jsons;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds request bodies where the payload must sit under one named key.
 */
public final class JsonWrapper {
    /**
     * Wraps an object in a map with a given key
     *
     * @param key the key to wrap the object
     * @param jsonObject the object to wrap
     * @return a map wrapping the object with the specified key
     */
    public static Map<String, Object> wrap(String key, Object jsonObject) {
        // Capacity 1 because the map only ever holds the single wrapped entry.
        HashMap<String, Object> wrapper = new HashMap<>(1);
        wrapper.put(key, jsonObject);
        return wrapper;
    }


}
