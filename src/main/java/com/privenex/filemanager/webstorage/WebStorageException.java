package com.privenex.filemanager.webstorage;

/**
 * Checked exception for web storage operations; its constructors only pass the message and cause
 * to Exception.
 */
public final class WebStorageException extends Exception
{
	/**
	 * Fixed serial version so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 1935450415319167758L;

	/**
     * Constructs a new {@code Exception} that includes the current stack trace.
     */
    public WebStorageException() {
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage
     *            the detail message for this exception.
     */
    public WebStorageException(final String detailMessage) {
        super(detailMessage);
    }

    /**
     * Create a new Exception with the specified cause
     * 
     * @param cause
     *          the cause for this exception.
     */
    public WebStorageException(final Throwable cause)
    {
    	super(cause);
    }
    
    /**
     * Constructs a new {@code Exception} with the current stack trace, the
     * specified detail message and the specified cause.
     *
     * @param detailMessage
     *            the detail message for this exception.
     * @param throwable
     *            the cause of this exception.
     */
    public WebStorageException(final String detailMessage, final Throwable throwable) 
    {
    	super(detailMessage, throwable);
    }
}
