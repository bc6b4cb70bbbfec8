package com.app.appstore;

import java.util.HashMap;

import reflect.TypeToken;

public final class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {}
