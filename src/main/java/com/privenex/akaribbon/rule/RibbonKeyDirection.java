/*
 * Arrow-key directions used when focus moves between ribbon groups or leaves the ribbon.
 */
package com.privenex.akaribbon.rule;

public enum RibbonKeyDirection {
	LEFT,
	RIGHT,
	UP,
	DOWN,
}
