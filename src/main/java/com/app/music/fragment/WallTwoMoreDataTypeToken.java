/*
 * Gson type token for parsing a JSON object into a HashMap of String to Object.
 */
package com.app.music.fragment;

import com.google.gson.reflect.TypeToken;
import java.util.HashMap;

public final class WallTwoMoreDataTypeToken extends TypeToken<HashMap<String, Object>> {
}
