package com.app.appstore;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for a JSON array of search results as maps.
 */
public final class SearchResultListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {}
