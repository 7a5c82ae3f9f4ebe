package com.privenex.office.ribbon;

import java.util.HashMap;

/**
 * Object type (as the activation manager reports it) to the key of the contextual group set that
 * the Format tab shows for it; a type with no key has no Format tab.
 */
public class UxRibbonTabGroupKeyMapConverter extends HashMap<Integer, String> {
}
