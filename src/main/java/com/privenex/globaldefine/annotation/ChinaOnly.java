/*
 * Marker annotation with two defaulted text attributes, not visible to runtime reflection.
 */
package com.privenex.globaldefine.annotation;

public @interface ChinaOnly {
	String createdBy() default "devuser"; 
	String lastModified() default "02/02/2015";
}
