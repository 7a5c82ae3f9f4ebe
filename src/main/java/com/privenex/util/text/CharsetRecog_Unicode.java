package com.privenex.util.text;

/**
 * Base for the Unicode recognizers. Each match() returns a confidence from 0 to 100, and 0 means
 * no match.
 */
abstract class CharsetRecog_Unicode extends CharsetRecognizer {

    @Override
    abstract String getName();

    @Override
    abstract int match(CharsetDetector det);

	/**
	 * 
	 * Matching rules for Unicode charset verification.
	 * Implementation for UTF-16BE
	 *
	 */
	static class CharsetRecog_UTF_16_BE extends CharsetRecog_Unicode {
	    
	    @Override
	    String getName()
	    {
	        return "UTF-16BE";
	    }
	
	    @Override
	    int match(CharsetDetector det)
	    {
	        final byte[] input = det.fRawInput;
	        // Only a leading FE FF byte order mark counts here. UTF-16BE text without that mark
	        // always scores 0.
	        if (input.length >= 2
	                && ((input[0] & 0xFF) == 0xFE)
	                && (input[1] & 0xFF) == 0xFF)
	        {
	            return 100;
	        }
	        return 0;
	    }        
	}
	
	/**
	 * Matching rules for Unicode charset verification.
	 * Implementation for UTF-16LE
	 * 
	 */
	static class CharsetRecog_UTF_16_LE extends CharsetRecog_Unicode {
	
	    @Override
	    String getName()
	    {
	        return "UTF-16LE";
	    }
	
	    @Override
	    int match(CharsetDetector det)
	    {
	        final byte[] input = det.fRawInput;
	        if (input.length >= 2
	                && ((input[0] & 0xFF) == 0xFF)
	                && (input[1] & 0xFF) == 0xFE)
	        {
	            
	            // FF FE 00 00 is also how a little-endian UTF-32 mark begins, so this recognizer
	            // yields to UTF-32LE.
	            if (input.length >= 4 && input[2] == 0x00 && input[3] == 0x00) 
	            {            	
	                // This could be UTF-32 LE
	                return 0;
	            }
	            return 100;
	        }
	        return 0;
	    }
	}
	
	/**
	 * Matching rules for Unicode charset verification.
	 * Implementation for UTF-32 encoding.
	 * 
	 */
	abstract static class CharsetRecog_UTF_32 extends CharsetRecog_Unicode {
	    /**
	     * Abstract method which fetches 32 bits from the locations and encodes it in ***-ENDIAN format.
	     * @param input Input text to be encoded in 32 bits
	     * @param index Offset of the location of the 32 bits in the input text.
	     * @return the encoded 32 bits as an integer.
	     */
	    abstract int getChar(byte[] input, int index);
	
		@Override
		int match(CharsetDetector det) {
			// Rounds down to whole 4-byte units. For example, fRawLength 10 gives limit 8, and the
			// last 2 bytes are ignored. Under 4 bytes gives 0.
			int limit = (det.fRawLength / 4) * 4;
			int numValid = 0;
	        int numInvalid = 0;
	        boolean hasBOM = false;
	        int confidence = 0;
	        byte[] input = det.fRawInput;
            	        
	        if (limit == 0) 
	        {
	        	return 0;
	        }
	        // A leading 0xFEFF is a valid value, so the loop below also counts it in numValid.
	        if (getChar(input, 0) == 0x0000FEFF)
	        {
	            hasBOM = true;
	        }
	        
	        for (int i = 0; i < limit; i += 4) 
	        {
	            int ch = getChar(input, i);
	
	            // Negative values (top byte 0x80 or more), values from 0x10FFFF up, and the
	            // surrogate range D800-DFFF are counted as invalid.
	            if (ch < 0 || ch >= 0x10FFFF || (ch >= 0xD800 && ch <= 0xDFFF))
	            {
	                numInvalid += 1;
	            } 
	            else 
	            {
	                numValid += 1;
	            }
	        }
	
	        // Cook up some sort of confidence score, based on presence of a BOM
	        //    and the existence of valid and/or invalid multi-byte sequences.
	        if (hasBOM && numInvalid==0) 
	        {
	            confidence = 100;
	        } 
	        else if (hasBOM && numValid > numInvalid*10) 
	        {
	            // For example, with a BOM, 21 valid and 2 invalid units still score 80, because 21
	            // > 20.
	            confidence = 80;
	        } 
	        else if (numValid > 3 && numInvalid == 0) 
	        {
	            // Without a BOM, full confidence needs more than three valid units and no invalid
	            // ones. One to three valid units score 80.
	            confidence = 100;
	        } 
	        else if (numValid > 0 && numInvalid == 0) 
	        {
	            confidence = 80;
	        } 
	        else if (numValid > numInvalid*10) 
	        {
	            // Probably corrupt UTF-32BE data.  Valid sequences aren't likely by chance.
	            confidence = 25;
	        }
	        
	        return confidence;
		}
		
	}
	
	/**
	 * Matching rules for Unicode charset verification.
	 * Implementation for UTF-32BE.
	 * 
	 */
	static class CharsetRecog_UTF_32_BE extends CharsetRecog_UTF_32 {
	
	    /**
	     * Caller must keep index+3 inside the array. Bytes 00 00 FE FF give 0x0000FEFF.
	     */
	    @Override
	    int getChar(byte[] input, int index)
	    {
	    	// Encode the 32 bits into big endian. MSB shifted by 24 bits.
	        return (((input[index+0]&0xFF) << 24)  | ((input[index+1]&0xFF) << 16) |
	                ((input[index+2]&0xFF) << 8)   |  (input[index+3]&0xFF));
	    }
	
	    @Override
	    String getName()
	    {
	        return "UTF-32BE";
	    }
	}
	
	/**
	 * Matching rules for Unicode charset verification.
	 * Implementation for UTF-32LE.
	 * 
	 */
	static class CharsetRecog_UTF_32_LE extends CharsetRecog_UTF_32 {
	
	    /**
	     * Byte index+3 is the most significant byte, so FF FE 00 00 gives 0x0000FEFF.
	     */
	    @Override
	    int getChar(byte[] input, int index)
	    {  
	    	// Encode the 32 bits into little endian. MSB shifted by 24 bits.
	        return (((input[index+3] & 0xFF) << 24) | ((input[index+2] & 0xFF) << 16) |
	                ((input[index+1] & 0xFF) << 8)  |  (input[index+0] & 0xFF));
	    }
	
	    @Override
	    String getName()
	    {
	        return "UTF-32LE";
	    }
	};
}
