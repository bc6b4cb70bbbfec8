package com.app.music.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListTypeToken extends reflect.TypeToken<ArrayList<HashMap<String, Object>>> {}
