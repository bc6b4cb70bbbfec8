package com.app.appstore;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for parsing a search reply into one string-keyed map.
 */
public final class SearchReplyTypeToken extends TypeToken<HashMap<String, Object>> {}
