/*
 * Immutable value holding a permission name, whether it was granted, and whether a rationale
 * should be shown, with equality, hashing and text form built from all three fields.
 */
package app.zendesk.attachments;

import kotlin.jvm.internal.Intrinsics;

public final class RuntimePermissionState {
   public final String permission;
   public final boolean isGranted;
   public final boolean shouldShowRational;

   public RuntimePermissionState(String permission, boolean isGranted, boolean shouldShowRational) {
      this.permission = permission;
      this.isGranted = isGranted;
      this.shouldShowRational = shouldShowRational;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RuntimePermissionState)) {
         return false;
      } else {
         RuntimePermissionState state = (RuntimePermissionState)other;
         // Intrinsics.areEqual makes two states with null permission names compare equal instead
         // of throwing.
         if (!Intrinsics.areEqual(this.permission, state.permission)) {
            return false;
         } else if (this.isGranted != state.isGranted) {
            return false;
         } else {
            return this.shouldShowRational == state.shouldShowRational;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Fields are folded in declaration order with multiplier 31; for example, a granted
      // permission whose name hashes to 100, with no rationale, gives (100*31+1)*31+0 = 96131.
      int hash = (this.permission == null ? 0 : this.permission.hashCode()) * 31;
      hash = (hash + (this.isGranted ? 1 : 0)) * 31;
      return hash + (this.shouldShowRational ? 1 : 0);
   }

   @Override
   public final String toString() {
      return "RuntimePermissionState(permission=" + this.permission + ", isGranted=" + this.isGranted + ", shouldShowRational=" + this.shouldShowRational + ")";
   }
}
