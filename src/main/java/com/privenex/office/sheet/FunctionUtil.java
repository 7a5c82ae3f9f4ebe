/*
 * Splits a formula string at its trailing run of ASCII letters, so a partly typed function name
 * can be read or removed.
 */
package com.privenex.office.sheet;

public class FunctionUtil {
	
	public static String getFunctionName(String functionFullName){
		if(functionFullName == null || functionFullName.length() == 0){
			return functionFullName;
		}
		
		int point = getLastWordStartPoint(functionFullName) ;
		functionFullName = functionFullName.substring(point,functionFullName.length());
		
		return functionFullName;		
	}
	
	/**
	 * Returns where the trailing letters start. For "=SUM(AV" the scan stops at '(' with i=5, so
	 * getFunctionName gives "AV" and removeLastWord gives "=SUM(".
	 */
	private static int getLastWordStartPoint(String functionFullName){
		
		int size = functionFullName.length();
		int result = size;
		
		int stringCode = functionFullName.codePointAt(size - 1);
		// A string ending in a non-letter returns 0, so getFunctionName returns it whole and
		// removeLastWord returns "".
		if(!isEnglishChar(stringCode)){ 
			return 0;
		}
		
		for(int i=size;i>0;i--){
			stringCode = functionFullName.codePointAt(i-1);
			if(!isEnglishChar(stringCode)){
				result = i ;
				break;
			}
		}
		
		// If every character is a letter, no break occurs and the start is 0, so the whole string
		// is the word.
		if(result == size){
			result = 0;
		}
		
		return result;
		
	}
	
	private static boolean isEnglishChar(int stringCode){
		return 	(stringCode >= "a".codePointAt(0) && stringCode <= "z".codePointAt(0)) ||
				(stringCode >= "A".codePointAt(0) && stringCode <= "Z".codePointAt(0));
	}
	
	public static String removeLastWord(String functionFullName){
		if(functionFullName == null || functionFullName.length() == 0){
			return functionFullName;
		}
		
		int point = getLastWordStartPoint(functionFullName) ;
		functionFullName = functionFullName.substring(0,point);
		
		return functionFullName;	
	}
	
}
