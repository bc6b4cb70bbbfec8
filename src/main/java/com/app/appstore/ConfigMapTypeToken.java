package com.app.appstore;

import java.util.HashMap;

import types.TypeHolder;

public final class ConfigMapTypeToken extends TypeHolder<HashMap<String, Object>> {
}
