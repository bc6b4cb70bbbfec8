package com.app.appstore;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token used to parse the whole load-more reply into one map.
 */
public final class FolderMoreReplyTypeToken extends TypeToken<HashMap<String, Object>> {
}
