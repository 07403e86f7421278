/*
 * Failure carrying the Throwable that stopped initialization, with equality, hashing and getCause
 * all based on that cause alone.
 */
package app.zendesk.core;

import kotlin.jvm.internal.Intrinsics;

public final class InitializationFailedException extends ZendeskException {
   /**
    * The cause is kept here because the super constructor receives only the message, so
    * Throwable's own cause slot is never set and getCause returns this field instead.
    */
   public final Throwable cause;

   public InitializationFailedException(Throwable cause) {
      super("Zendesk failed to initialize.", 0);
      this.cause = cause;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InitializationFailedException)) {
         return false;
      } else {
         InitializationFailedException exception = (InitializationFailedException)other;
         return Intrinsics.areEqual(this.cause, exception.cause);
      }
   }

   @Override
   public final Throwable getCause() {
      return this.cause;
   }

   @Override
   public final int hashCode() {
      // A null cause hashes to 0, which agrees with equals treating two null causes as equal.
      Throwable cause = this.cause;
      int hash;
      if (cause == null) {
         hash = 0;
      } else {
         hash = cause.hashCode();
      }

      return hash;
   }

   @Override
   public final String toString() {
      return "FailedToInitialize(cause=" + this.cause + ")";
   }
}
