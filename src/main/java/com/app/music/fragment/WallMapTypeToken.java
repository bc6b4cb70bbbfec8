package com.app.music.fragment;

import java.util.HashMap;

public final class WallMapTypeToken extends reflect.TypeToken<HashMap<String, Object>> {}
