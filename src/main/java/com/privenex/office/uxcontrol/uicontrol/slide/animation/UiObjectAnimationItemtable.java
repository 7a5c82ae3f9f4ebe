package com.privenex.office.uxcontrol.uicontrol.slide.animation;

import com.privenex.office.link.R;

/**
 * Effect-option tables of object animations, read by UiAnimationOptionFragment.
 *
 * A resource table row is indexed by the row the fragment picks from the animation type (fly 2,
 * float 3, split 4, wipe 5, shape 6, wheel 7, random bars 8, zoom 10; for emphasis spin 3,
 * grow/shrink 4, transparency 8) and holds
 * { icon, title, icon array of option group 0, icon array of option group 1 }, the same layout as
 * UiPageAnimationItemTable; the fragment reads only the two icon-array columns. A row without
 * options is all 0.
 *
 * An option-type row lists the engine value of every option of group 0 and then of group 1, in
 * icon order, so it is exactly as long as the two icon arrays together. Each first value is the
 * default that UiAnimationFragment gives a new animation of that type; spin's group 0 holds the
 * sign of the angle, and grow/shrink's group 0 (horizontal, vertical, both) is decided from the
 * scales, so its values are only positions.
 */
public class UiObjectAnimationItemtable {

    private static final int[] NO_OPTION = {0, 0, 0, 0};

    public static final int[][] mObject_Animation_Entrance_Table = {
            NO_OPTION,
            NO_OPTION,
            {0, 0, R.array.array_ani_option_object_fly, 0},
            {0, 0, R.array.array_ani_option_object_float, 0},
            {0, 0, R.array.array_ani_option_object_split, 0},
            {0, 0, R.array.array_ani_option_object_wipe, 0},
            {0, 0, R.array.array_ani_option_object_shape_direction, R.array.array_ani_option_object_shape},
            {0, 0, R.array.array_ani_option_object_wheel, 0},
            {0, 0, R.array.array_ani_option_object_randombars, 0},
            NO_OPTION,
            {0, 0, R.array.array_ani_option_object_zoom, 0}
    };

    public static final int[][] mObject_Animation_Emphasis_Table = {
            NO_OPTION,
            NO_OPTION,
            NO_OPTION,
            {0, 0, R.array.array_ani_option_object_spin_direction, R.array.array_ani_option_object_spin_amount},
            {0, 0, R.array.array_ani_option_object_grow_direction, R.array.array_ani_option_object_grow_amount},
            NO_OPTION,
            NO_OPTION,
            NO_OPTION,
            {0, 0, R.array.array_ani_option_object_transparency, 0},
            NO_OPTION,
            NO_OPTION
    };

    /** Group 1 of an exit animation is read from the entrance table, so only column 2 matters here. */
    public static final int[][] mObject_Animation_Exit_Table = mObject_Animation_Entrance_Table;

    public static final int[][] mAnimation_entrance_option_type_Table = {
            {},
            {},
            {1, 2, 3, 4, 5, 6, 7, 8},
            {17, 18},
            {25, 26, 27, 28},
            {1, 2, 3, 4},
            {21, 22, 1, 2, 3, 4},
            {1, 2, 3, 4, 8},
            {19, 20},
            {},
            {1, 2}
    };

    public static final int[][] mAnimation_Empha_option_type_Table = {
            {},
            {},
            {},
            {1, -1, 90, 180, 360, 720},
            {0, 1, 2, 25, 50, 150, 400},
            {},
            {},
            {},
            {25, 50, 75, 100},
            {},
            {}
    };

    public static final int[][] mAnimation_exit_option_type_Table = mAnimation_entrance_option_type_Table;
}
