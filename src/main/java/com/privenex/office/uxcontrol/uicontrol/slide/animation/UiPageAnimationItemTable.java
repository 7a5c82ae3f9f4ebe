/*
 * Holds static lookup data for a slide transition picker. Two SparseIntArrays turn an icon
 * drawable id into an effect number or an option code. Three category tables give each effect's
 * icon, label and submenu resource ids, and one table lists the option codes each effect accepts.
 * The effect number links them all: it is the value stored in the effect map and the row index
 * into the option-type table, and each category table's row position converts to it by a fixed
 * offset for that category. Every map entry and table is filled during class initialization, so
 * the data is complete before any outside code first reads a member.
 */
package com.privenex.office.uxcontrol.uicontrol.slide.animation;

import android.util.SparseIntArray;

import com.privenex.office.evengine.E;
import com.privenex.office.link.R;

/**
 * Animation Resource Table
 */
public class UiPageAnimationItemTable implements E.EV_SLIDESHOW_EFFECT_OPTION_TYPE {

    /** Animation Resource index **/
    public static final int ANIMATION_ICON = 0;
    /**
     * Column indices into each row of the three category tables, in the order of the column
     * comment above the first table. For example,
     * mTransition_dynamic_resource_Table[1][ANIMATION_STRING] yields the label string id of the
     * first dynamic effect. A row holding 0 in both submenu columns has no submenu.
     */
    public static final int ANIMATION_STRING = 1;
    public static final int ANIMATION_SUBMENU_ICON_ARRAY = 2;
    public static final int ANIMATION_SUBMENU_STRING_ARRAY = 3;

    /**
     * Maps a transition icon drawable id to its effect number, from 0 for no effect up to 34.
     * Values are unique, so indexOfValue finds the single icon for a number. get on an id that was
     * never appended returns 0 by the SparseIntArray default, which is the same value as the
     * no-effect entry; telling the two apart needs get with an explicit fallback or indexOfKey.
     */
    public static final SparseIntArray PAGE_ANIMATION_EFFECT_TYPE_MAP = new SparseIntArray();
    /**
     * Maps an option icon drawable id to its option code. Unlike in the effect map, codes repeat
     * across effects: 3 is shared by push right, wipe right, uncover right, cover right and more.
     * A code alone therefore cannot identify an icon, and a reverse search by value returns only
     * the entry with the smallest key. An unknown id yields 0, the same value as the cut effect's
     * first option.
     */
    public static final SparseIntArray PAGE_ANIMATION_OPTION_TYPE_MAP = new SparseIntArray();

    static {
        // append is cheap only when the key exceeds every stored key; otherwise SparseIntArray
        // falls back to a sorted insert. Because every key here is a distinct drawable id, the
        // order of these lines affects only load cost, never lookups. A repeated key would
        // overwrite the earlier value. Number 0 also heads each category table below.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_effectnone, 0);

        // subtle
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle01cut, 1);
        // Subtle effects take numbers 1 to 11, equal to their row in mTransition_resource_Table.
        // Fade, in row 2, is effect 2, and its options come from row 2 of
        // mTransition_option_type_Table, {1, 2}.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle02fade, 2);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle03push, 3);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle04wipe, 4);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle05split, 5);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle06reveal, 6);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle07randombar, 7);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle08shape, 8);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle09unconver, 9);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle10conver, 10);
        // Flash, effect 11, has no options: its category row carries 0 in both submenu columns,
        // and its option-type row is {-1}.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle11flash, 11);

        // exciting
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit01dissolve, 12);
        // Exciting effects start at 12 (dissolve, just above) and end at 27. Row k above 0 in
        // mTransition_exciting_resource_Table is effect 11 + k, so checkerboard in row 2 is effect
        // 13.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit02checkerboard, 13);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit03blinds, 14);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit04clock, 15);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit05ripple, 16);
        // Honeycomb, effect 17, is like flash and dissolve: it has no submenu in its category row,
        // and its option-type row is {-1}.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit06honeycomb, 17);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit07glitter, 18);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit08vortex, 19);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit09shred, 20);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit10switch, 21);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit11flip, 22);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit12gallery, 23);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit13cube, 24);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit14door, 25);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit15box, 26);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit16zoom, 27);

        // dynamic
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic01pan, 28);
        // Dynamic effects run from 28 (pan, just above) to 34. Row k above 0 in
        // mTransition_dynamic_resource_Table is effect 27 + k, so ferris in row 2 is effect 29.
        // The highest number, 34, is the last index of mTransition_option_type_Table, which has 35
        // rows.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic02ferris, 29);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic03convey, 30);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic04rotate, 31);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic05window, 32);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic06orbit, 33);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic07fly, 34);

        // Option entries are grouped per effect in effect-number order. Inside each group, the
        // codes appear in the same order as that effect's row of mTransition_option_type_Table;
        // cut is row 1, {0, 2}. Adding an option therefore takes a map entry here and a matching
        // element at the same position in that row.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncut01none, 0);
        // Cut and fade both use code 2 for their dark-screen variant. Because the two keys are
        // different drawables, both entries are kept.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncut02darkscr, 2);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionfade01soft, 1);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionfade02darkscr, 2);

        // Push lists bottom, left, right and top, giving 6, 5, 3, 4, the same sequence as row 3 of
        // the option-type table. Codes follow icon order, not numeric order.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpush01bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpush02left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpush03right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpush04top, 4);

        // Wipe, uncover and cover each use the eight codes 3 to 10 in ascending order, matching
        // rows 4, 9 and 10 of the option-type table.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe02top, 4);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe04bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe05righttop, 7);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe06rightbottom, 8);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe07lefttop, 9);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe08leftbottom, 10);

        // Split runs 29, 30, 31, 28, so its last icon takes the lowest code; row 5 keeps the same
        // order.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionsplit01vertout, 29);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionsplit02horiin, 30);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionsplit03horispread, 31);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionsplit04vertin, 28);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionreveal01rightsoft, 14);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionreveal02leftsoft, 15);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionreveal03rightdrak, 16);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionreveal04leftdark, 17);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionrandombar01vert, 26);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionrandombar02hori, 27);

        // Shape mixes its own codes 40 to 42 with 36 and 37, which zoom and fly also use. Row 8
        // holds all five codes in this order.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshape01circle, 40);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshape02diamond, 41);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshape03cross, 42);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshape04in, 36);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshape05spread, 37);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover02top, 4);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover04bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover05righttop, 7);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover06rightbottom, 8);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover07lefttop, 9);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover08leftbottom, 10);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover02top, 4);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover04bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover05righttop, 7);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover06rightbottom, 8);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover07lefttop, 9);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover08leftbottom, 10);

        // Checkerboard offers only left and top, codes 5 and 4, as in row 13.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncheck01left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncheck02top, 4);

        // Blinds, door and window all map their vertical and horizontal icons to 26 and 27, the
        // same pair as randombar.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionblind01vert, 26);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionblind02hori, 27);

        // Clock's codes 43 to 45 belong to no other effect; row 15 lists them in this order.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionclock01clockwise, 43);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionclock02counterclockwise, 44);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionclock03v, 45);

        // Ripple pairs a centre code, 11, with the corner codes 7 to 10 in a non-ascending order.
        // Row 16 repeats that order: {11, 10, 8, 7, 9}.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionripple01center, 11);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionripple02leftbottom, 10);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionripple03rightbottom, 8);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionripple04righttop, 7);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionripple05lefttop, 9);

        // Glitter's eight codes, 18 to 25, appear neither ascending nor in pairs, so row 18 must
        // copy this exact sequence.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter01hexagonleft, 21);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter02hexagontop, 19);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter03hexagonright, 18);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter04hexagonbottom, 20);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter05diamondleft, 25);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter06diamondtop, 23);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter07diamondright, 22);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter08diamondbottom, 24);

        // Vortex uses left, top, right and bottom as 5, 4, 3, 6, matching row 19.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionvortex01left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionvortex02top, 4);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionvortex03right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionvortex04bottom, 6);

        // Shred holds the only codes from 32 to 35, in ascending order as in row 20.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshred01attractchip, 32);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshred02spreadchip, 33);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshred03attractparticle, 34);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshred04spreadparticle, 35);

        // Switch and flip share the pair {12, 13}, in rows 21 and 22.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionswitch01right, 12);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionswitch02left, 13);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionsflip01right, 12);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionsflip02left, 13);

        // Gallery offers just right and left, codes 3 and 5, as do ferris and convey below.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptiongallery01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptiongallery02left, 5);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncube01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncube02bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncube03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncube04top, 4);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptiondoor01vert, 26);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptiondoor02hori, 27);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionbox01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionbox02bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionbox03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionbox04top, 4);

        // Zoom lists 37 before 36, the reverse of fly and shape; row 27 keeps this order.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionzoom01spread, 37);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionzoom02in, 36);

        // Pan repeats push's order of bottom, left, right and top, as 6, 5, 3, 4 in row 28.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpan01bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpan02left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpan03right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpan04top, 4);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionferris01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionferris02left, 5);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionconvey01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionconvey02left, 5);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionrotate01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionrotate02bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionrotate03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionrotate04top, 4);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwindow01vert, 26);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwindow02hori, 27);

        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionorbit01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionorbit02bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionorbit03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionorbit04top, 4);

        // Fly is the last effect, number 34. Its four codes, 36 to 39, fill the final row of the
        // option-type table.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionfly01in, 36);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionfly02spread, 37);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionfly03boundin, 38);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionfly04boundspread, 39);
    }

    /**
     * Slide show transition resources
     */

    // { Icon Drawable, String Resource, Submenu Icon Array Drawable, Submenu String Array Resource }
    public static final int[][] mTransition_resource_Table = {
            {R.drawable.p7_rb_ico_effectnone, R.string.slide_show_transition_subtle_txt1, 0, 0},
            {R.drawable.p7_rb_ico_transsubtle01cut, R.string.slide_show_transition_subtle_txt2, R.array.array_ani_option_transitions_cut, R.array.string_array_ani_option_transitions_cut},
            {R.drawable.p7_rb_ico_transsubtle02fade, R.string.slide_show_transition_subtle_txt3, R.array.array_ani_option_transitions_fade, R.array.string_array_ani_option_transitions_fade},
            {R.drawable.p7_rb_ico_transsubtle03push, R.string.slide_show_transition_subtle_txt4, R.array.array_ani_option_transitions_push, R.array.string_array_ani_option_transitions_push},
            {R.drawable.p7_rb_ico_transsubtle04wipe, R.string.slide_show_transition_subtle_txt5, R.array.array_ani_option_transitions_wipe, R.array.string_array_ani_option_transitions_wipe},
            {R.drawable.p7_rb_ico_transsubtle05split, R.string.slide_show_transition_subtle_txt6, R.array.array_ani_option_transitions_split, R.array.string_array_ani_option_transitions_split},
            {R.drawable.p7_rb_ico_transsubtle06reveal, R.string.slide_show_transition_subtle_txt7, R.array.array_ani_option_transitions_reveal, R.array.string_array_ani_option_transitions_reveal},
            {R.drawable.p7_rb_ico_transsubtle07randombar, R.string.slide_show_transition_subtle_txt8, R.array.array_ani_option_transitions_randombar, R.array.string_array_ani_option_transitions_randombar},
            {R.drawable.p7_rb_ico_transsubtle08shape, R.string.slide_show_transition_subtle_txt9, R.array.array_ani_option_transitions_shape, R.array.string_array_ani_option_transitions_shape},
            {R.drawable.p7_rb_ico_transsubtle09unconver, R.string.slide_show_transition_subtle_txt10, R.array.array_ani_option_transitions_uncover, R.array.string_array_ani_option_transitions_uncover},
            {R.drawable.p7_rb_ico_transsubtle10conver, R.string.slide_show_transition_subtle_txt11, R.array.array_ani_option_transitions_cover, R.array.string_array_ani_option_transitions_cover},
            {R.drawable.p7_rb_ico_transsubtle11flash, R.string.slide_show_transition_subtle_txt12, 0, 0
        }
    };
    
    /**
     * Exciting effects. Row 0 repeats the no-effect icon and label from the subtle table, and rows
     * 1 to 16 are effects 12 to 27 in the effect map's order. The dissolve and honeycomb rows have
     * 0 in both submenu columns, matching their {-1} option rows.
     */
    public static final int[][] mTransition_exciting_resource_Table = {
            {R.drawable.p7_rb_ico_effectnone, R.string.slide_show_transition_subtle_txt1, 0, 0},
            {R.drawable.p7_rb_ico_transexcit01dissolve, R.string.slide_show_transition_exciting_txt1, 0, 0},
            {R.drawable.p7_rb_ico_transexcit02checkerboard, R.string.slide_show_transition_exciting_txt2, R.array.array_ani_option_transitions_checkerboard, R.array.string_array_ani_option_transitions_checkerboard},
            {R.drawable.p7_rb_ico_transexcit03blinds, R.string.slide_show_transition_exciting_txt3, R.array.array_ani_option_transitions_blinds, R.array.string_array_ani_option_transitions_blinds},
            {R.drawable.p7_rb_ico_transexcit04clock, R.string.slide_show_transition_exciting_txt4, R.array.array_ani_option_transitions_clock, R.array.string_array_ani_option_transitions_clock},
            {R.drawable.p7_rb_ico_transexcit05ripple, R.string.slide_show_transition_exciting_txt5, R.array.array_ani_option_transitions_ripple, R.array.string_array_ani_option_transitions_ripple},
            {R.drawable.p7_rb_ico_transexcit06honeycomb, R.string.slide_show_transition_exciting_txt6, 0, 0},
            {R.drawable.p7_rb_ico_transexcit07glitter, R.string.slide_show_transition_exciting_txt7, R.array.array_ani_option_transitions_glitter, R.array.string_array_ani_option_transitions_glitter},
            {R.drawable.p7_rb_ico_transexcit08vortex, R.string.slide_show_transition_exciting_txt8, R.array.array_ani_option_transitions_vortex, R.array.string_array_ani_option_transitions_vortex},
            {R.drawable.p7_rb_ico_transexcit09shred, R.string.slide_show_transition_exciting_txt9, R.array.array_ani_option_transitions_shred, R.array.string_array_ani_option_transitions_shred},
            {R.drawable.p7_rb_ico_transexcit10switch, R.string.slide_show_transition_exciting_txt10, R.array.array_ani_option_transitions_switch, R.array.string_array_ani_option_transitions_switch},
            {R.drawable.p7_rb_ico_transexcit11flip, R.string.slide_show_transition_exciting_txt11, R.array.array_ani_option_transitions_flip, R.array.string_array_ani_option_transitions_flip},
            {R.drawable.p7_rb_ico_transexcit12gallery, R.string.slide_show_transition_exciting_txt12, R.array.array_ani_option_transitions_gallery, R.array.string_array_ani_option_transitions_gallery},
            {R.drawable.p7_rb_ico_transexcit13cube, R.string.slide_show_transition_exciting_txt13, R.array.array_ani_option_transitions_cube, R.array.string_array_ani_option_transitions_cube},
            {R.drawable.p7_rb_ico_transexcit14door, R.string.slide_show_transition_exciting_txt14, R.array.array_ani_option_transitions_doors, R.array.string_array_ani_option_transitions_doors},
            {R.drawable.p7_rb_ico_transexcit15box, R.string.slide_show_transition_exciting_txt15, R.array.array_ani_option_transitions_box, R.array.string_array_ani_option_transitions_box},
            {R.drawable.p7_rb_ico_transexcit16zoom, R.string.slide_show_transition_exciting_txt16, R.array.array_ani_option_transitions_zoom, R.array.string_array_ani_option_transitions_zoom
        } 
    };
    
    /**
     * Dynamic effects. Row 0 is again the no-effect entry, and rows 1 to 7 are effects 28 to 34,
     * each with a submenu.
     */
    public static final int[][] mTransition_dynamic_resource_Table = {
            {R.drawable.p7_rb_ico_effectnone, R.string.slide_show_transition_subtle_txt1, 0, 0},
            {R.drawable.p7_rb_ico_transdynamic01pan, R.string.slide_show_transition_dynamic_txt1, R.array.array_ani_option_transitions_pan, R.array.string_array_ani_option_transitions_pan},
            {R.drawable.p7_rb_ico_transdynamic02ferris, R.string.slide_show_transition_dynamic_txt2, R.array.array_ani_option_transitions_ferriswheel, R.array.string_array_ani_option_transitions_ferriswheel},
            {R.drawable.p7_rb_ico_transdynamic03convey, R.string.slide_show_transition_dynamic_txt3, R.array.array_ani_option_transitions_conveyor, R.array.string_array_ani_option_transitions_conveyor},
            {R.drawable.p7_rb_ico_transdynamic04rotate, R.string.slide_show_transition_dynamic_txt4, R.array.array_ani_option_transitions_rotate, R.array.string_array_ani_option_transitions_rotate},
            {R.drawable.p7_rb_ico_transdynamic05window, R.string.slide_show_transition_dynamic_txt5, R.array.array_ani_option_transitions_window, R.array.string_array_ani_option_transitions_window},
            {R.drawable.p7_rb_ico_transdynamic06orbit, R.string.slide_show_transition_dynamic_txt6, R.array.array_ani_option_transitions_orbit, R.array.string_array_ani_option_transitions_orbit},
            {R.drawable.p7_rb_ico_transdynamic07fly, R.string.slide_show_transition_dynamic_txt7, R.array.array_ani_option_transitions_flythrough, R.array.string_array_ani_option_transitions_flythrough}
    };
    
    /**
     * Indexed by effect number, not by category row. Each row lists that effect's option codes in
     * the order their icons are appended to PAGE_ANIMATION_OPTION_TYPE_MAP, and {-1} marks the
     * four effects with no options: 0, 11, 12 and 17. For example, exciting row 5 (ripple) is
     * effect 11 + 5 = 16, so its codes are {11, 10, 8, 7, 9} and its first option code is 11. Rows
     * range from one to eight entries, so a position must be checked against the row's length
     * before it is used.
     */
    public static final int[][] mTransition_option_type_Table = {
            {-1},
            {0, 2},
            {1, 2},
            {6, 5, 3, 4},
            {3, 4, 5, 6, 7, 8, 9, 10},
            {29, 30, 31, 28},
            {14, 15, 16, 17},
            {26, 27},
            {40, 41, 42, 36, 37},
            {3, 4, 5, 6, 7, 8, 9, 10},
            {3, 4, 5, 6, 7, 8, 9, 10},
            {-1},
            {-1},
            {5, 4},
            {26, 27},
            {43, 44, 45},
            {11, 10, 8, 7, 9},
            {-1},
            {21, 19, 18, 20, 25, 23, 22, 24},
            {5, 4, 3, 6},
            {32, 33, 34, 35},
            {12, 13},
            {12, 13},
            {3, 5},
            {3, 6, 5, 4},
            {26, 27},
            {3, 6, 5, 4},
            {37, 36},
            {6, 5, 3, 4},
            {3, 5},
            {3, 5},
            {3, 6, 5, 4},
            {26, 27},
            {3, 6, 5, 4},
            {36, 37, 38, 39}
    };
}
