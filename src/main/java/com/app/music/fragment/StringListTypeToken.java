package com.app.music.fragment;

import java.util.ArrayList;

/**
 * Type token so the JSON parser builds an ArrayList<String>.
 */
public final class StringListTypeToken extends reflect.TypeToken<ArrayList<String>> {
}
