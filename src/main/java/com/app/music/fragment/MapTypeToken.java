package com.app.music.fragment;

import java.util.HashMap;

public final class MapTypeToken extends reflect.TypeToken<HashMap<String, Object>> {}
