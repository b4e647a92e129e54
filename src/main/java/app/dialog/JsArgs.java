package app.dialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON arguments of a call from the game's JS; a missing or unreadable value reads as 0.
 */
public class JsArgs {

    private JSONObject json;

    public JsArgs(String args) {
        try {
            json = new JSONObject(args == null || args.isEmpty() ? "{}" : args);
        } catch (JSONException e) {
            json = new JSONObject();
        }
    }

    public int getInt(String key) {
        return json.optInt(key);
    }

    public float getFloat(String key) {
        return (float) json.optDouble(key, 0);
    }
}
