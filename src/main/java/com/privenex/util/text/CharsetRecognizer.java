package com.privenex.util.text;

/**
 * 
 * Base class for recognizing different types of charset.
 * Provides an interface which should be implemented by actual classes which
 * recognize specific types of charset.
 * 
 */
abstract class CharsetRecognizer {

	/**
	 * Get the name of the charset in which text will be decoded upon.
	 * @return Name of the charset.
	 */
	abstract String getName();
	
    /**
     * Get the confidence score for the match, integer value between 0-100.
     * A score of 0 means no match at all, while 100 means a perfect match.
     *  
     * @param det The charset detector with input text in specific charset binary format.
     * @return the confidence score of the match.
     *  
     */
    abstract int match(CharsetDetector det);
    
    /**
     * Returns null unless a subclass overrides it, so by default no language is reported alongside
     * the charset.
     */
    public String getLanguage() {
    	return null;
    }
}
