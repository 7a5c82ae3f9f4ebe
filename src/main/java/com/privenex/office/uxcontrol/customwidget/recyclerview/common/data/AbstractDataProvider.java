package com.privenex.office.uxcontrol.customwidget.recyclerview.common.data;

/**
 * The items of a draggable list: a count, the item at a position, and moving or removing one.
 */
public abstract class AbstractDataProvider {

	/**
	 * One item; its id stays with it when it moves.
	 */
	public static abstract class Data {
		public abstract long getId();
	}

	public abstract int getCount();

	public abstract Data getItem(int index);

	public abstract void moveItem(int fromPosition, int toPosition);

	public abstract void removeItem(int position);
}
