/*
 * Adds nothing to WallOneAdapter; the column count is not set here.
 */
package com.app.lxkd6.adapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The wallpaper grid of two columns: one image per item, bound as in the three-column grid. */
public class WallTwoAdapter extends WallOneAdapter {

    public WallTwoAdapter(ArrayList<HashMap<String, Object>> array) {
        super(array);
    }
}
