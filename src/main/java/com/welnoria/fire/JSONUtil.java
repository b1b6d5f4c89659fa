/*
 * Wraps one name/value pair in a new JSONObject and rethrows any JSONException unchecked, after
 * printing its trace.
 */
package com.welnoria.fire;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
	public static JSONObject createJSON(String name, Object value) {
		JSONObject object=new JSONObject();
		try {
			object.put(name,value);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return object;
	}
}
