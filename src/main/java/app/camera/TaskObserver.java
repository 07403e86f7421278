package app.camera;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;

/**
 * The Firebase task roles once merged into SessionObserver: the messaging registration token read
 * out of a completed task (continuation), and the completion listener that finishes an intent,
 * completes a pending result or cancels a timeout.
 */
public final class TaskObserver implements k3.a_2, k3.d_2 {
   public final int kind;
   public final Object target;

   /**
    * Uses kind 10 with u7.b_2.d as target. Neither switch matches 10, so both g and m take their
    * default branches.
    */
   public TaskObserver() {
      this.kind = 10;
      u7.b_2 defaultTarget = u7.b_2.d;
      this.target = defaultTarget;
   }

   public TaskObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   // Reads the registration token out of the completed task's response bundle.
   @Override
   public Object d(k3.i_2 task) throws IOException {
      k3.p_2 completedTask = (k3.p_2)task;
      Object result;
      // The cancel flag, failure and result are read under the task's lock so they come from one
      // consistent state.
      synchronized (completedTask.a) {
         E2.B_2.i("Task is not yet complete", completedTask.c);
         if (completedTask.d) {
            throw new CancellationException("Task is already canceled.");
         }
         // IOException failures are rethrown as they are so callers see the original type. Any
         // other failure is wrapped in k3.g_2.
         if (IOException.class.isInstance(completedTask.f)) {
            throw IOException.class.cast(completedTask.f);
         }
         Exception failure = completedTask.f;
         if (failure != null) {
            throw new k3.g_2(failure);
         }
         result = completedTask.e;
      }
      // Keys are checked in order: registration_id, then unregistered, then error. "RST" becomes
      // INSTANCE_ID_RESET and any other error string becomes the exception message. A bundle with
      // none of the three keys, or a null result, ends as SERVICE_NOT_AVAILABLE.
      if (result != null) {
         Bundle bundle = (Bundle)result;
         String registrationId = bundle.getString("registration_id");
         if (registrationId != null) {
            return registrationId;
         } else {
            String unregistered = bundle.getString("unregistered");
            if (unregistered != null) {
               return unregistered;
            } else {
               String error = bundle.getString("error");
               if ("RST".equals(error)) {
                  throw new IOException("INSTANCE_ID_RESET");
               } else if (error != null) {
                  throw new IOException(error);
               } else {
                  // This Throwable is never thrown. It only attaches a stack trace to the warning.
                  Throwable trace = new Throwable();
                  StringBuilder message = new StringBuilder();
                  message.append("Unexpected response: ");
                  message.append(bundle);
                  Log.w("FirebaseMessaging", message.toString(), trace);
                  throw new IOException("SERVICE_NOT_AVAILABLE");
               }
            }
         }
      } else {
         throw new IOException("SERVICE_NOT_AVAILABLE");
      }
   }

   @Override
   public void m(k3.i_2 task) {
      // m casts target to Intent for 5, to n4.E_2 for 6 and to ScheduledFuture otherwise.
      switch(this.kind) {
      case 5:
         n4.C_2.b((Intent)this.target);
         return;
      case 6:
         ((n4.E_2)this.target).b.d(null);
         return;
      default:
         ((ScheduledFuture)this.target).cancel(false);
         return;
      }
   }
}
