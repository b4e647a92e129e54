package app.dialog;

import com.google.gson.Gson;

/**
 * JSON text of a reply to the game's JS.
 */
public class JsonHelper {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
