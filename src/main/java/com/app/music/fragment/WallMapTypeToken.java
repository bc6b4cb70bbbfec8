/*
 * Gson type token for the one-column wall response root.
 */
package com.app.music.fragment;

import com.google.gson.reflect.TypeToken;
import java.util.HashMap;

public final class WallMapTypeToken extends TypeToken<HashMap<String, Object>> {}
