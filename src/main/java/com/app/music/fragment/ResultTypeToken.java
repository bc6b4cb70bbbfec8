package com.app.music.fragment;

import java.util.HashMap;

/**
 * Type token so the JSON parser builds a HashMap<String, Object>.
 */
public final class ResultTypeToken extends ufef1ufecdu630u643.ufeddu628u640u642_2<HashMap<String, Object>> {
}
