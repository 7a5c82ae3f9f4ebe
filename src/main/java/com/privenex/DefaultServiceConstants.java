package com.privenex;

/**
 * 
 * [DefaultServiceConstants]
 *
 * local, global 설정값을 정의한다.
 */
public class DefaultServiceConstants  
{
 	/**
 	 * Build flavour selector; ServiceConstants fixes one value per build.
 	 */
 	public enum Type
	{
		GLOBAL,				
		AMAZON,		
		CHINA,
		LGE,
		ACER,
	}
}
