package com.app.appstore;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class AtlasActivity$2 extends TypeToken<HashMap<String, String>> {}
