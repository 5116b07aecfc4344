package cn.uc.paysdk.log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's log upload builder: the common parameters, the log type and the log
 * lines as one JSON text; "" when there are no lines.
 */
public abstract class LogHandler {

    private final String type;

    protected LogHandler(String type) {
        this.type = type;
    }

    public String buildUploadData(JSONObject common, JSONArray logs) throws JSONException {
        if (logs.length() == 0) {
            return "";
        }
        JSONObject data = new JSONObject(common.toString());
        data.put("type", type);
        data.put("logs", logs);
        return data.toString();
    }
}
