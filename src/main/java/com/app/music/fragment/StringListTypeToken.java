/*
 * Gson type token for parsing a JSON array into an ArrayList of strings.
 */
package com.app.music.fragment;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
