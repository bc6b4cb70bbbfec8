package com.app.music.fragment;

import java.util.HashMap;

/**
 * Type token so the JSON parser builds a HashMap<String, Object>.
 */
public final class SettingsTypeToken extends reflect.TypeToken<HashMap<String, Object>> {
}
