/*
 * Gson type token for a list of string-keyed generic maps.
 */
package com.app.music.fragment;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;

public final class ListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {}
