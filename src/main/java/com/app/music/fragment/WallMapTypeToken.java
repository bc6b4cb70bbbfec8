package com.app.music.fragment;

import java.util.HashMap;

public final class WallMapTypeToken extends JsonTypes.TypeToken<HashMap<String, Object>> {}
