/*
 * Routes Android activity results back to an AttachmentPicker, with the mode given at construction
 * choosing the branch: 0 for a permission map, 1 for a file-picking result, and any other value
 * for a photo-capture flag. Each branch builds a list, either RuntimePermissionState entries or
 * FileUploadInfo entries from AttachmentPicker.toUploadInfo. It then completes the picker's
 * matching CompletableDeferred, permissionsResult or filesResult, and reassigns that field from
 * z_2.a(). Branches that do not complete leave the waiting deferred pending.
 */
package app.zendesk.attachments;

import F.f_2;

import H.g_2;

import kotlin.collections.CollectionsKt;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import files.FileUploadInfo;

import h.a_2;
import h.b_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import k.j_2;

import kotlinx.coroutines.CompletableDeferred;
import k7.z_2;

import picker.AttachmentPicker;

public final class ActivityResultHandler implements b_2 {
   public final int mode;
   public final AttachmentPicker picker;

   public ActivityResultHandler(AttachmentPicker picker, int mode) {
      this.mode = mode;
      this.picker = picker;
   }

   @Override
   public final void f(Object result) {
      switch (this.mode) {
         case 0:
            {
               // Result of a permissions request.
               Map permissionsMap = (Map)result;
               AttachmentPicker picker = this.picker;
               ArrayList states = new ArrayList<>(permissionsMap.size());
               for (Map.Entry entry : (Set<Map.Entry>)permissionsMap.entrySet()) {
                  String permission = (String)entry.getKey();
                  boolean isGranted = (Boolean)entry.getValue();
                  j_2 activity = (j_2)picker.activity;
                  // isGranted is copied from the map value; shouldShowRational is true only when
                  // g_2.c returns non-zero and f_2.h also returns true for that permission.
                  states.add(new RuntimePermissionState(permission, isGranted, g_2.c(activity, permission) != 0 && f_2.h(activity, permission)));
               }
               ((CompletableDeferred)picker.permissionsResult).complete(states);
               picker.permissionsResult = z_2.a();
               return;
            }
         case 1:
            {
               // Result of picking one or more files.
               a_2 activityResult = (a_2)result;
               AttachmentPicker picker = this.picker;
               // -1 is Android's RESULT_OK; any other value goes straight to the return, and
               // filesResult is not completed.
               if (activityResult.h == -1) {
                  ClipData clipData = null;
                  Intent intent = activityResult.i;
                  Uri uri;
                  if (intent != null) {
                     uri = intent.getData();
                  } else {
                     uri = null;
                  }

                  if (intent != null) {
                     clipData = intent.getClipData();
                  }

                  j_2 activity = (j_2)picker.activity;
                  // A single data URI takes priority: when it is set, any ClipData on the same
                  // intent is ignored and the list has exactly one entry.
                  if (uri != null) {
                     ArrayList files = CollectionsKt.arrayListOf(new FileUploadInfo[]{AttachmentPicker.toUploadInfo(activity, uri)});
                     ((CompletableDeferred)picker.filesResult).complete(files);
                     picker.filesResult = z_2.a();
                  } else {
                     int index = 0;
                     if (clipData != null) {
                        int itemCount = clipData.getItemCount();
                        ArrayList files = new ArrayList<>(itemCount);
                        for (; index < itemCount; index++) {
                           Uri itemUri = clipData.getItemAt(index).getUri();
                           // Only multi-item picks take a persistable grant, with flag 1 being
                           // Intent.FLAG_GRANT_READ_URI_PERMISSION; for example, three selected
                           // items give three grants and a three-entry list in ClipData order.
                           ContentResolver contentResolver = activity.getContentResolver();
                           if (contentResolver != null) {
                              contentResolver.takePersistableUriPermission(itemUri, 1);
                           }

                           files.add(AttachmentPicker.toUploadInfo(activity, itemUri));
                        }
                        ((CompletableDeferred)picker.filesResult).complete(files);
                        picker.filesResult = z_2.a();
                     } else {
                        // With neither a URI nor ClipData, the activity's result is set to 0
                        // (RESULT_CANCELED) and filesResult stays uncompleted.
                        activity.setResult(0);
                     }
                  }
               }

               return;
            }
         default:
            {
               // Result of taking a photo.
               Boolean isSuccess = (Boolean)result;
               AttachmentPicker picker = this.picker;
               // Unboxing requires a non-null flag; a false result, or a true one with no photoUri
               // on the picker, completes nothing.
               if (isSuccess) {
                  Uri photoUri = (Uri)picker.photoUri;
                  if (photoUri != null) {
                     ArrayList files = CollectionsKt.arrayListOf(new FileUploadInfo[]{AttachmentPicker.toUploadInfo((j_2)picker.activity, photoUri)});
                     ((CompletableDeferred)picker.filesResult).complete(files);
                     picker.filesResult = z_2.a();
                  }
               }

               return;
            }
      }
   }
}
