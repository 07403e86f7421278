/*
 * Integer predicate that accepts every value except zero, negatives included.
 */
package app.camera;

import java.util.function.IntPredicate;

public final class NonZeroPredicate implements IntPredicate {
   @Override
   public final boolean test(int value) {
      return value != 0;
   }
}
