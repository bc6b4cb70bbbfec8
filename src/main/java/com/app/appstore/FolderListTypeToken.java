package com.app.appstore;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeHolder;

public final class FolderListTypeToken extends TypeHolder<ArrayList<HashMap<String, Object>>> {
}
