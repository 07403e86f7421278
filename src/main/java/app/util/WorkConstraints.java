/*
 * An immutable value for the conditions a piece of work waits on: network request and type,
 * charging, idle, battery, storage, and content URI triggers with their delays. Instances come
 * from the no-argument constructor, which is shared as NONE, from the full constructor, or as a
 * copy of another instance. equals and hashCode both cover all nine fields, so equal instances
 * hash alike.
 */
package app.util;

import android.net.NetworkRequest;

import java.util.LinkedHashSet;
import java.util.Set;

import enums.CoreErrorUtils;
import app.network.NetworkWrapper;
import app.text.TextBuilder;
import app.types.NetworkTypes;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class WorkConstraints {

  /**
   * A shared instance made by the no-argument constructor.
   */
  public static final WorkConstraints NONE = new WorkConstraints();

  public final NetworkWrapper networkRequest;
  public final int requiredNetworkType;
  public final boolean requiresCharging;
  public final boolean requiresDeviceIdle;
  public final boolean requiresBatteryNotLow;
  public final boolean requiresStorageNotLow;
  public final long contentTriggerUpdateDelayMillis;
  public final long contentTriggerMaxDelayMillis;
  public final Set contentUriTriggers;

  /**
   * Network type 1 is validated like any other; both delays are -1, the trigger set is empty, and
   * the wrapper is built from null.
   */
  public WorkConstraints() {
    TextBuilder.checkParameter(1, "requiredNetworkType");
    EmptySet contentUriTriggers = EmptySet.INSTANCE;
    this.networkRequest = new NetworkWrapper(null);
    this.requiredNetworkType = 1;
    this.requiresCharging = false;
    this.requiresDeviceIdle = false;
    this.requiresBatteryNotLow = false;
    this.requiresStorageNotLow = false;
    this.contentTriggerUpdateDelayMillis = -1L;
    this.contentTriggerMaxDelayMillis = -1L;
    this.contentUriTriggers = contentUriTriggers;
  }

  public final long getContentTriggerMaxDelayMillis() {
    return this.contentTriggerMaxDelayMillis;
  }

  public final long getContentTriggerUpdateDelayMillis() {
    return this.contentTriggerUpdateDelayMillis;
  }

  public final Set getContentUriTriggers() {
    return this.contentUriTriggers;
  }

  /**
   * Unwraps the stored request; the cast requires the wrapper's request field to hold a
   * NetworkRequest or null.
   */
  public final NetworkRequest getRequiredNetworkRequest() {
    return (NetworkRequest) this.networkRequest.request;
  }

  public final int getRequiredNetworkType() {
    return this.requiredNetworkType;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    boolean equal = false;
    // A null argument or one of another type gives false, and then each flag and delay must match.
    if (o != null && WorkConstraints.class.equals(o.getClass())) {
      WorkConstraints other = (WorkConstraints) o;
      if (this.requiresCharging != other.requiresCharging) {
        return false;
      }
      if (this.requiresDeviceIdle != other.requiresDeviceIdle) {
        return false;
      }
      if (this.requiresBatteryNotLow != other.requiresBatteryNotLow) {
        return false;
      }
      if (this.requiresStorageNotLow != other.requiresStorageNotLow) {
        return false;
      }
      if (this.contentTriggerUpdateDelayMillis != other.contentTriggerUpdateDelayMillis) {
        return false;
      }
      if (this.contentTriggerMaxDelayMillis != other.contentTriggerMaxDelayMillis) {
        return false;
      }
      // Requests are compared with null-safe equality, and the network type and trigger set are
      // checked last.
      if (!Intrinsics.areEqual(getRequiredNetworkRequest(), other.getRequiredNetworkRequest())) {
        return false;
      }
      if (this.requiredNetworkType == other.requiredNetworkType) {
        equal = Intrinsics.areEqual(this.contentUriTriggers, other.contentUriTriggers);
      }
    }
    return equal;
  }

  public final boolean hasContentUriTriggers() {
    return !this.contentUriTriggers.isEmpty();
  }

  public final boolean isBatteryNotLowRequired() {
    return this.requiresBatteryNotLow;
  }

  public final boolean isChargingRequired() {
    return this.requiresCharging;
  }

  @Override
  public final int hashCode() {
    // A 31-multiplier hash over the network type's ordinal and the four flags, each counting 1 or
    // 0.
    int result = ((((CoreErrorUtils.ordinal(this.requiredNetworkType) * 31 + (this.requiresCharging ? 1 : 0)) * 31
        + (this.requiresDeviceIdle ? 1 : 0)) * 31 + (this.requiresBatteryNotLow ? 1 : 0)) * 31
        + (this.requiresStorageNotLow ? 1 : 0)) * 31;
    // Each delay is folded to an int with x ^ (x >>> 32); for the default -1 this gives
    // 0xFFFFFFFF00000000, whose low 32 bits are 0.
    long updateDelay = this.contentTriggerUpdateDelayMillis;
    long maxDelay = this.contentTriggerMaxDelayMillis;
    int combined = (this.contentUriTriggers.hashCode()
        + ((result + (int) (updateDelay ^ updateDelay >>> 32)) * 31 + (int) (maxDelay ^ maxDelay >>> 32)) * 31) * 31;
    // A null request adds 0, which fits equals treating two null requests as equal.
    NetworkRequest request = getRequiredNetworkRequest();
    return combined + (request != null ? request.hashCode() : 0);
  }

  public final boolean isDeviceIdleRequired() {
    return this.requiresDeviceIdle;
  }

  public final boolean isStorageNotLowRequired() {
    return this.requiresStorageNotLow;
  }

  @Override
  public final String toString() {
    // The network request is left out of the text, so two unequal instances can print the same.
    return "Constraints{requiredNetworkType=" + NetworkTypes.nameOf(this.requiredNetworkType) + ", requiresCharging="
        + this.requiresCharging + ", requiresDeviceIdle=" + this.requiresDeviceIdle + ", requiresBatteryNotLow="
        + this.requiresBatteryNotLow + ", requiresStorageNotLow=" + this.requiresStorageNotLow
        + ", contentTriggerUpdateDelayMillis=" + this.contentTriggerUpdateDelayMillis
        + ", contentTriggerMaxDelayMillis=" + this.contentTriggerMaxDelayMillis + ", contentUriTriggers="
        + this.contentUriTriggers + ", }";
  }

  /**
   * The network type is checked by checkParameter first, and the trigger set is kept by reference,
   * not copied.
   */
  public WorkConstraints(NetworkWrapper networkWrapper, int requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, LinkedHashSet contentUriTriggers) {
    TextBuilder.checkParameter(requiredNetworkType, "requiredNetworkType");
    this.networkRequest = networkWrapper;
    this.requiredNetworkType = requiredNetworkType;
    this.requiresCharging = requiresCharging;
    this.requiresDeviceIdle = requiresDeviceIdle;
    this.requiresBatteryNotLow = requiresBatteryNotLow;
    this.requiresStorageNotLow = requiresStorageNotLow;
    this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
    this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
    this.contentUriTriggers = contentUriTriggers;
  }

  /**
   * Copies every field; the network wrapper and the trigger set are shared with other, not
   * duplicated.
   */
  public WorkConstraints(WorkConstraints other) {
    Intrinsics.checkNotNullParameter(other, "other");
    this.requiresCharging = other.requiresCharging;
    this.requiresDeviceIdle = other.requiresDeviceIdle;
    this.networkRequest = other.networkRequest;
    this.requiredNetworkType = other.requiredNetworkType;
    this.requiresBatteryNotLow = other.requiresBatteryNotLow;
    this.requiresStorageNotLow = other.requiresStorageNotLow;
    this.contentUriTriggers = other.contentUriTriggers;
    this.contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis;
    this.contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis;
  }
}
