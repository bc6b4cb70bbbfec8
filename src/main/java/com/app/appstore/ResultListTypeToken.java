package com.app.appstore;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class ResultListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
