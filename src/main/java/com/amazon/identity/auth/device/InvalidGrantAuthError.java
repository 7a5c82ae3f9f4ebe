/*
 * Auth error fixed to the ERROR_INVALID_GRANT type; callers supply only the message.
 */
package com.amazon.identity.auth.device;

public class InvalidGrantAuthError extends AuthError {
   private static final long serialVersionUID = 1L;

   public InvalidGrantAuthError(String detailMessage) {
      super(detailMessage, AuthError.ERROR_TYPE.ERROR_INVALID_GRANT);
   }
}
