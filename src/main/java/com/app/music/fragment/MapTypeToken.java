package com.app.music.fragment;

import java.util.HashMap;

public final class MapTypeToken extends JsonTypes.TypeToken<HashMap<String, Object>> {}
