package com.privenex.globaldefine.annotation;

/**
 * 긴급패치용 annotation
 */
public @interface FixFixFixFixFix {
	
}
