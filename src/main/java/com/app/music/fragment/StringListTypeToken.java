package com.app.music.fragment;

import java.util.ArrayList;

/**
 * Type token so the JSON parser builds an ArrayList<String>.
 */
public final class StringListTypeToken extends ufef1ufecdu630u643.ufeddu628u640u642_2<ArrayList<String>> {
}
