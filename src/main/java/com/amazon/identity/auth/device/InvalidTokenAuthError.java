/*
 * Auth error fixed to the ERROR_INVALID_TOKEN type; callers supply only the message.
 */
package com.amazon.identity.auth.device;

public class InvalidTokenAuthError extends AuthError {
   private static final long serialVersionUID = 1L;

   public InvalidTokenAuthError(String detailMessage) {
      super(detailMessage, AuthError.ERROR_TYPE.ERROR_INVALID_TOKEN);
   }
}
