package com.app.music.fragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Type token for parsing into an ArrayList of string-keyed maps.
 */
public final class ArtistListTypeToken extends ufef1ufecdu630u643.ufeddu628u640u642_2<ArrayList<HashMap<String, Object>>> {
}
