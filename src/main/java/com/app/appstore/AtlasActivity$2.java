package com.app.appstore;

import java.util.HashMap;

import reflect.TypeHolder;

public final class AtlasActivity$2 extends TypeHolder<HashMap<String, String>> {}
