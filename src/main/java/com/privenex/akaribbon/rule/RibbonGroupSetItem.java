/*
 * Pairs a ribbon group with its priority.
 */
package com.privenex.akaribbon.rule;

public class RibbonGroupSetItem {

	AbstractRibbonGroup<?>					RibbonGroup ;

	/**
	 * Starts as THEREST. The two-argument constructor overwrites it only when it is given a
	 * non-null priority. So passing null, or using the one-argument constructor, both leave
	 * THEREST.
	 */
	RibbonGroupPriority						GroupPriorty = RibbonGroupPriority.THEREST;

	public RibbonGroupSetItem(AbstractRibbonGroup<?> RibbonGroup, RibbonGroupPriority GroupPriorty) {
		
		super();

		this.RibbonGroup = RibbonGroup;

		if (GroupPriorty != null)
			this.GroupPriorty = GroupPriorty;
	}
	
	public RibbonGroupSetItem(AbstractRibbonGroup<?> RibbonGroup) {
		
		super();

		this.RibbonGroup = RibbonGroup; 

	}

	public RibbonGroupPriority	getRibbonGroupPriority() 	{

		return	this.GroupPriorty;

	}

	public AbstractRibbonGroup<?>	getRibbonGroup()	{

		return	this.RibbonGroup;

	}
}
