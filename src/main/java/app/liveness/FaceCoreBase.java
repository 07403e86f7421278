/*
 * Converts face-processing requests into JSON strings for a backend, and turns its JSON replies
 * and native liveness feedback into result objects. serializeDetectRequest and
 * serializeMatchRequest build the top-level request and hand nested sections to the put helpers.
 * Each helper skips null or empty input and logs a JsonException instead of rethrowing it.
 * parseResponse reads the reply body twice, first for per-image detections and then for match
 * results, which are linked back to those detections by image and face index. The transport error
 * is then converted through the shared tables in toErrorCode, inverseErrorCode and
 * mapErrorCategory. The native wrapper is created lazily and cached in a static field that every
 * caller shares.
 */
package app.liveness;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Base64;
import android.util.Size;

import com.ralnevio.liveness.NativeWrapper;

import io.sentry.P0_2;
import io.sentry.Y1;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.customization.ApiConfig;
import app.facesdk.ActivityHolder;
import app.facesdk.FaceSdkManager;
import app.delegate.CameraContext;
import app.delegate.ImageRenderingBuilder;
import app.delegate.TransactionInfo;
import app.settings.SimpleSettings;
import attributes.AttributeName;
import configuration.MethodChannelWrapper;
import core.NativeWrapperHolder;
import enums.EnumNames;
import face.errors.CameraException;
import face.errors.DetectionException;
import face.errors.ProcessException;
import image.ImageInfo;
import imageparams.ChannelHandler;
import json.JsonArray;
import json.JsonException;
import json.JsonObject;
import orientation.OrientationInfo;
import request.MatchColorParams;
import request.ProcessParams;
import request.QualityRange;
import app.response.ResponseWrapper;
import results.ComparedFace;
import results.FaceDetection;
import results.ImageDetection;
import results.MatchResult;
import util.DiscardedEventCounter;
import util.TextUtil;

/**
 * Nearly everything here is static; the only instance members are the inProcess flag and the
 * abstract parseError that subclasses must supply.
 */
public abstract class FaceCoreBase {
   /**
    * The eleven error types in the order inverseErrorCode scans them; because toErrorCode gives
    * each type a distinct backend code, at most one type can match a given code.
    */
   public static final int[] errorCodes = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
   /**
    * Filled by getNativeWrapper on first use; it stays null while the native class cannot be
    * loaded, so every later call tries again.
    */
   public static NativeWrapperHolder nativeWrapperHolder;
   /**
    * Process-wide flags shared by all instances; of these, only ready is read here, through
    * isReady.
    */
   public static boolean libraryLoaded;
   public static boolean libraryChecked;
   public static boolean loading;
   public static boolean licensed;
   public static boolean ready;
   public boolean inProcess;

   /** True once the core's Init succeeded. */
   public static boolean isReady() {
      return ready;
   }

   /**
    * The result has the shape {"processParam":{...},"image":"<base64>","tag":...}; any exception
    * while building it is logged and turned into DetectionException code 8.
    */
   public static String serializeDetectRequest(ProcessParams params) throws DetectionException {
      try {
         String request = null;

         try {
            JsonObject json = new JsonObject();
            // processParam is written first; buildDetectParams never throws a JsonException, so at
            // worst it supplies an empty or partial object.
            json.put(buildDetectParams(params), "processParam");
            FaceSdkManager.getInstance().logger.logInfo("detectFacesRequest = " + json);
            Bitmap image = params.image;
            String encodedImage;
            // A missing bitmap is passed to put as a null value rather than being skipped.
            if (image == null) {
               encodedImage = null;
            } else {
               ByteArrayOutputStream stream = new ByteArrayOutputStream();
               // The bitmap is re-encoded as a JPEG at quality 100; flag 2 is Base64.NO_WRAP, so
               // the encoded string has no line breaks.
               image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
               encodedImage = Base64.encodeToString(stream.toByteArray(), 2);
            }

            json.put(encodedImage, "image");
            String tag = params.tag;
            if (tag != null) {
               json.put(tag, "tag");
            }
            request = json.toString();
         } catch (Exception e) {
            FaceSdkManager.getInstance().logger.logInfoException(e);
         }

         // request stays null only when the catch above ran, which is the single path to the
         // "Input request error" exception.
         if (request == null) {
            throw new DetectionException(8, "Input request error");
         }
         return request;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Without a configuration this returns an empty object; if a JsonException occurs, the keys
    * written before it stay in the returned object.
    */
   public static JsonObject buildDetectParams(ProcessParams params) {
      JsonObject json = new JsonObject();

      try {
         MethodChannelWrapper configuration = params.configuration;
         if (configuration != null) {
            Boolean onlyCentralFace = (Boolean) configuration.onlyCentralFace;
            if (onlyCentralFace != null) {
               json.put(onlyCentralFace, "onlyCentralFace");
            }

            // Sections are added in the order attributes, quality, output parameters, and each
            // helper adds nothing when its input is null or empty.
            putAttributes(json, (ArrayList) (List) configuration.attributes);
            putQualityParams(json, (ArrayList) (List) configuration.quality);
            putOutputParams(json, (CameraContext) configuration.outputImageParams);
         }
      } catch (JsonException e) {
         FaceSdkManager.getInstance().logger.logErrorException(e);
      }

      return json;
   }

   /**
    * The "outputImageParams" key is added only when the background color or the crop section
    * actually produced a field, so an all-null CameraContext leaves the request without it.
    */
   public static void putOutputParams(JsonObject json, CameraContext outputParams) {
      if (outputParams != null) {
         try {
            JsonObject params = new JsonObject();
            putColor(params, "backgroundColor", (Long) outputParams.backgroundColor);
            putCropParams(params, (ChannelHandler) outputParams.crop);
            if (!params.fields.isEmpty()) {
               json.put(params, "outputImageParams");
            }
         } catch (JsonException e) {
            FaceSdkManager.getInstance().logger.logErrorException(e);
         }

      }
   }

   /**
    * The color is written as [r, g, b] with alpha dropped; for example 0xFF336699 becomes [51,
    * 102, 153]. The Long is truncated to an int first, so only its low 32 bits count.
    */
   public static void putColor(JsonObject json, String key, Long color) {
      if (color != null) {
         int rgb = color.intValue();

         try {
            JsonArray channels = new JsonArray();
            channels.putInt(Color.red(rgb));
            channels.putInt(Color.green(rgb));
            channels.putInt(Color.blue(rgb));
            json.put(channels, key);
         } catch (JsonException e) {
            FaceSdkManager.getInstance().logger.logErrorException(e);
         }

      }
   }

   /**
    * Writes {"quality":{"config":[{"name":...,"range":[min,max]}, ...]}}, and adds
    * "backgroundMatchColor" as well when an item carries a match color; null items are skipped.
    */
   public static void putQualityParams(JsonObject json, ArrayList list) {
      if (list != null && !list.isEmpty()) {
         JsonObject quality = new JsonObject();

         try {
            JsonArray config = new JsonArray();
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
               QualityRange item = (QualityRange) iterator.next();
               if (item != null) {
                  try {
                     JsonObject entry = new JsonObject();
                     entry.put(TextUtil.qualityCharacteristicName(item.characteristic), "name");
                     // a custom range takes precedence over the recommended one
                     TransactionInfo range = item.customRange;
                     if (range == null) {
                        range = item.recommendedRange;
                     }

                     // A range is written only when both min and max are non-null; otherwise the
                     // entry carries its name alone.
                     if (range != null) {
                        Double min = (Double) range.min;
                        if (min != null) {
                           Double max = (Double) range.max;
                           if (max != null) {
                              try {
                                 JsonArray bounds = new JsonArray();
                                 bounds.put(min);
                                 bounds.put(max);
                                 entry.put(bounds, "range");
                              } catch (JsonException e) {
                                 FaceSdkManager.getInstance().logger.logErrorException(e);
                              }
                           }
                        }
                     }

                     // Each non-null item adds one entry, whether or not it has a range.
                     config.put(entry);
                  } catch (JsonException e) {
                     FaceSdkManager.getInstance().logger.logErrorException(e);
                  }
               }

               // This check is separate from the range logic, so a MatchColorParams item adds both
               // its config entry and, when its color is non-null, the background match color.
               if (item instanceof MatchColorParams) {
                  putColor(quality, "backgroundMatchColor", ((MatchColorParams) item).color);
               }
            }

            // Because only the list itself is checked for emptiness, a list made entirely of nulls
            // still writes an empty "config" array.
            quality.put(config, "config");
            json.put(quality, "quality");
         } catch (JsonException e) {
            FaceSdkManager.getInstance().logger.logErrorException(e);
         }
      }
   }

   /**
    * Writes {"attributes":{"config":[{"name":value}, ...]}}. A null element raises a
    * NullPointerException that the JsonException handler does not catch; serializeDetectRequest
    * then reports it as "Input request error".
    */
   public static void putAttributes(JsonObject json, ArrayList list) {
      if (list != null && !list.isEmpty()) {
         JsonObject attributes = new JsonObject();

         try {
            JsonArray config = new JsonArray();

            for (AttributeName attribute : (ArrayList<AttributeName>) list) {
               JsonObject entry = new JsonObject();
               entry.put(attribute.value, "name");
               config.put(entry);
            }

            attributes.put(config, "config");
            json.put(attributes, "attributes");
         } catch (JsonException e) {
            FaceSdkManager.getInstance().logger.logErrorException(e);
         }

      }
   }

   /**
    * Crop type 0 writes nothing at all. Otherwise the section holds padColor, size, type and
    * returnOriginalRect, and each of these is added only when set.
    */
   public static void putCropParams(JsonObject json, ChannelHandler crop) {
      if (crop != null) {
         int type = crop.type;
         if (type != 0) {
            try {
               JsonObject params = new JsonObject();
               putColor(params, "padColor", (Long) crop.padColor);
               Size size = (Size) crop.size;
               if (size != null) {
                  try {
                     JsonArray dimensions = new JsonArray();
                     // The size is written height first, so a 640x480 (width x height) Size
                     // becomes [480, 640].
                     dimensions.putInt(size.getHeight());
                     dimensions.putInt(size.getWidth());
                     params.put(dimensions, "size");
                  } catch (JsonException e) {
                     FaceSdkManager.getInstance().logger.logErrorException(e);
                  }
               }

               params.put(EnumNames.cropTypeName(type), "type");
               Boolean returnOriginalRect = (Boolean) crop.returnOriginalRect;
               if (returnOriginalRect != null) {
                  params.put(returnOriginalRect, "returnOriginalRect");
               }

               json.put(params, "crop");
            } catch (JsonException e) {
               FaceSdkManager.getInstance().logger.logErrorException(e);
            }

         }
      }
   }

   /**
    * Subclasses convert an error JSON object into the exception they report.
    */
   public abstract Exception parseError(JsonObject json);

   /**
    * Returns detections, match results, the request tag and a mapped error. The body is parsed
    * separately in each labeled block, and detections are built first because results look up
    * faces in them. An empty or malformed body leaves both lists empty, but response.error is
    * still converted.
    */
   public static ImageRenderingBuilder parseResponse(ImageRenderingBuilder request, ResponseWrapper response) {
      ArrayList detections = new ArrayList<>();
      List images = (List) request.images;
      String body = (String) response.body;
      // A parse failure breaks out of this block only, so result parsing and error mapping still
      // run.
      parseDetections: {
         if (body != null && !body.isEmpty()) {
            JsonObject json;
            try {
               json = new JsonObject(body);
            } catch (JsonException e) {
               break parseDetections;
            }

            JsonArray detectionsJson = json.optArray("detections");
            if (detectionsJson != null) {
               for (int i = 0; i < detectionsJson.values.size(); i++) {
                  JsonObject detectionJson = detectionsJson.optObject(i);
                  if (detectionJson != null) {
                     // A missing imageIndex reads as 0; the index must lie within request.images,
                     // or the get below throws IndexOutOfBoundsException.
                     int imageIndex = detectionJson.optInt(0, "imageIndex");
                     int status = detectionJson.optInt(0, "status");
                     ImageInfo image = (ImageInfo) images.get(imageIndex);
                     ImageDetection detection = new ImageDetection(imageIndex, image);
                     // A non-zero status is treated as a backend code: status 200 maps to type 6
                     // and then category 9, and an unknown status such as 999 maps to type 11 and
                     // then category 8. Faces are not read in this case.
                     if (status != 0) {
                        int category = mapErrorCategory(inverseErrorCode(status));
                        String message = TextUtil.concat(status, "Mapped error from backend: ");
                        CameraException cause = new CameraException(message);
                        detection.exception = new ProcessException(category, cause);
                     } else {
                        JsonArray facesJson = detectionJson.optArray("faces");
                        if (facesJson != null) {
                           for (int faceNumber = 0; faceNumber < facesJson.values.size(); faceNumber++) {
                              JsonObject faceJson = facesJson.optObject(faceNumber);
                              if (faceJson != null) {
                                 int faceIndex = faceJson.optInt(0, "faceIndex");
                                 // rotationAngle is null when the key is absent and falls back to
                                 // NaN when the key is present but its value is not numeric.
                                 Double rotationAngle = faceJson.fields.containsKey("rotationAngle")
                                         ? Double.valueOf(faceJson.optDouble("rotationAngle", Double.NaN)) : null;
                                 JsonArray landmarksJson = faceJson.optArray("landmarks");
                                 ArrayList landmarks = new ArrayList<>();
                                 if (landmarksJson != null) {
                                    for (int pointNumber = 0; pointNumber < landmarksJson.values.size(); pointNumber++) {
                                       Object point = landmarksJson.opt(pointNumber);
                                       JsonArray pointJson = point instanceof JsonArray ? (JsonArray) point : null;
                                       // Landmarks that are not two-element arrays are dropped, so
                                       // the list can be shorter than the JSON array.
                                       if (pointJson != null && pointJson.values.size() == 2) {
                                          int x = pointJson.optInt(0, 0);
                                          int y = pointJson.optInt(1, 0);
                                          landmarks.add(new Point(x, y));
                                       }
                                    }
                                 }

                                 // rectangles arrive as [left, top, width, height]
                                 JsonArray roiJson = faceJson.optArray("roi");
                                 Rect roi;
                                 // Width and height are added to the origin: [10, 20, 30, 40]
                                 // becomes Rect(10, 20, 40, 60). Arrays of any other length give
                                 // null.
                                 if (roiJson != null && roiJson.values.size() == 4) {
                                    int left = roiJson.optInt(0, 0);
                                    int top = roiJson.optInt(1, 0);
                                    int right = roiJson.optInt(2, 0) + left;
                                    int bottom = roiJson.optInt(3, 0) + top;
                                    roi = new Rect(left, top, right, bottom);
                                 } else {
                                    roi = null;
                                 }

                                 // Converted in the same way as roi, with [left, top, width,
                                 // height] becoming a Rect.
                                 JsonArray originalRectJson = faceJson.optArray("originalRect");
                                 Rect originalRect;
                                 if (originalRectJson != null && originalRectJson.values.size() == 4) {
                                    int left = originalRectJson.optInt(0, 0);
                                    int top = originalRectJson.optInt(1, 0);
                                    int right = originalRectJson.optInt(2, 0) + left;
                                    int bottom = originalRectJson.optInt(3, 0) + top;
                                    originalRect = new Rect(left, top, right, bottom);
                                 } else {
                                    originalRect = null;
                                 }

                                 FaceDetection face = new FaceDetection(faceIndex, rotationAngle, landmarks, roi, originalRect);
                                 // The crop is Base64 without wrapping; decodeByteArray leaves
                                 // face.crop null if the bytes are not a decodable image, while
                                 // malformed Base64 makes Base64.decode throw
                                 // IllegalArgumentException.
                                 String crop = faceJson.optString("crop", "");
                                 if (!crop.isEmpty()) {
                                    byte[] bytes = Base64.decode(crop, Base64.NO_WRAP);
                                    face.crop = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                 }

                                 detection.faces.add(face);
                              }
                           }
                        }
                     }

                     // Every object entry yields one ImageDetection, including entries that carry
                     // an error status.
                     detections.add(detection);
                  }
               }
            }
         }
      }

      ArrayList results = new ArrayList<>();
      // Match results are read from the "results" array of the same body.
      parseResults: {
         if (body != null && !body.isEmpty()) {
            JsonObject json;
            try {
               json = new JsonObject(body);
            } catch (JsonException e) {
               break parseResults;
            }

            JsonArray resultsJson = json.optArray("results");
            if (resultsJson != null) {
               for (int i = 0; i < resultsJson.values.size(); i++) {
                  JsonObject resultJson = resultsJson.optObject(i);
                  if (resultJson != null) {
                     HashMap map = resultJson.fields;
                     // similarity and score stay null when their keys are absent, which is
                     // different from a value that failed to parse.
                     Float similarity = map.containsKey("similarity")
                             ? Float.valueOf((float) resultJson.optDouble("similarity", Double.NaN)) : null;
                     Float score = map.containsKey("score")
                             ? Float.valueOf((float) resultJson.optDouble("score", Double.NaN)) : null;
                     int firstIndex;
                     int firstFaceIndex;
                     int secondIndex;
                     int secondFaceIndex;
                     // All four indexes are required; a result missing any of them is skipped
                     // entirely.
                     try {
                        firstIndex = resultJson.getInt("firstIndex");
                        firstFaceIndex = resultJson.getInt("firstFaceIndex");
                        secondIndex = resultJson.getInt("secondIndex");
                        secondFaceIndex = resultJson.getInt("secondFaceIndex");
                     } catch (JsonException e) {
                        continue;
                     }

                     MatchResult match = null;
                     if (firstIndex <= images.size() && secondIndex <= images.size()) {
                        FaceDetection firstFace = null;
                        // Finds the first detection for firstIndex that contains firstFaceIndex;
                        // if none matches, firstFace stays null while the ComparedFace still
                        // records both indexes.
                        searchFirst:
                        for (Object element : detections) {
                           ImageDetection detection = (ImageDetection) element;
                           if (detection.imageIndex != firstIndex) {
                              continue;
                           }
                           for (Object faceElement : detection.faces) {
                              FaceDetection face = (FaceDetection) faceElement;
                              if (face.faceIndex == firstFaceIndex) {
                                 firstFace = face;
                                 break searchFirst;
                              }
                           }
                        }

                        FaceDetection secondFace = null;
                        searchSecond:
                        for (Object element : detections) {
                           ImageDetection detection = (ImageDetection) element;
                           if (detection.imageIndex != secondIndex) {
                              continue;
                           }
                           for (Object faceElement : detection.faces) {
                              FaceDetection face = (FaceDetection) faceElement;
                              if (face.faceIndex == secondFaceIndex) {
                                 secondFace = face;
                                 break searchSecond;
                              }
                           }
                        }

                        ImageInfo firstImage = (ImageInfo) images.get(firstIndex);
                        ComparedFace first = new ComparedFace(firstIndex, firstImage, Integer.valueOf(firstFaceIndex), firstFace);
                        ImageInfo secondImage = (ImageInfo) images.get(secondIndex);
                        ComparedFace second = new ComparedFace(secondIndex, secondImage, Integer.valueOf(secondFaceIndex), secondFace);
                        ProcessException matchError;
                        // The error code is mapped like a detection status; for example errorCode
                        // 201 gives type 7 and category 8, and the cause keeps 201 together with
                        // errorMsg, or an empty string when errorMsg is absent.
                        if (map.containsKey("errorCode")) {
                           int category = mapErrorCategory(inverseErrorCode(resultJson.optInt(0, "errorCode")));
                           String message = resultJson.optString("errorMsg", "");
                           int code = resultJson.optInt(0, "errorCode");
                           CameraException cause = new CameraException(message, code, 2);
                           matchError = new ProcessException(category, cause);
                        } else {
                           matchError = null;
                        }

                        match = new MatchResult(first, second, matchError, similarity, score);
                     }

                     if (match != null) {
                        results.add(match);
                     }
                  }
               }
            }
         }
      }

      // A transport-level error, separate from the per-detection and per-match errors above;
      // without one, the result carries no error.
      FaceException error = (FaceException) response.error;
      if (error == null) {
         String tag = (String) request.tag;
         return new ImageRenderingBuilder(detections, results, tag, null);
      }

      int type = error.errorCode;
      // A non-null error must carry a non-zero errorCode.
      if (type == 0) {
         throw new NullPointerException();
      }

      ProcessException processError;
      // Types 1 and 3 to 9 all become category 7, each with its own 2000-range code: type 1 gives
      // 2001, type 4 gives 2005 and type 9 gives 2010. Type 2 is taken from the backend details,
      // and any other type produces no error object.
      switch (type) {
         case 1:
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9: {
            int code;
            switch (type) {
               case 1:
                  code = 2001;
                  break;
               case 2:
                  code = 2003;
                  break;
               case 3:
                  code = 2004;
                  break;
               case 4:
                  code = 2005;
                  break;
               case 5:
                  code = 2006;
                  break;
               case 6:
                  code = 2007;
                  break;
               case 7:
                  code = 2008;
                  break;
               case 8:
                  code = 2009;
                  break;
               default:
                  code = 2010;
                  break;
            }
            CameraException cause = new CameraException(error.getMessage(), code, 2);
            processError = new ProcessException(7, cause);
            break;
         }
         case 2: {
            // A backend error is mapped with the same tables as per-detection statuses. For
            // example, details.code 6 gives category 9 and code 200.
            DetectionException details = (DetectionException) error.e;
            // details.code is used as a type in both tables, so it must be between 1 and 11: 0
            // makes mapErrorCategory throw, and 12 passes mapErrorCategory but makes toErrorCode
            // throw. error.e must be a DetectionException.
            int category = mapErrorCategory(details.code);
            int code = toErrorCode(details.code);
            CameraException cause = new CameraException(error.getMessage(), code, 2);
            processError = new ProcessException(category, cause);
            break;
         }
         default:
            processError = null;
            break;
      }

      String tag = (String) request.tag;
      return new ImageRenderingBuilder(detections, results, tag, processError);
   }

   // finds the error type whose backend code matches the given one
   public static int inverseErrorCode(int code) {
      // Scans a copy of errorCodes. A code that no type produces falls back to type 11: for
      // example 238 gives 10, while 7 gives 11.
      int[] types = new int[11];
      System.arraycopy(errorCodes, 0, types, 0, 11);

      for (int i = 0; i < 11; i++) {
         int type = types[i];
         if (toErrorCode(type) == code) {
            return type;
         }
      }

      return 11;
   }

   /**
    * Types 1 to 5 keep their number, 6 to 9 map to 200 to 203, 10 maps to 238 and 11 maps to -1.
    * Any other type, including 0, throws NullPointerException.
    */
   public static int toErrorCode(int type) {
      switch (type) {
         case 1:
            return 1;
         case 2:
            return 2;
         case 3:
            return 3;
         case 4:
            return 4;
         case 5:
            return 5;
         case 6:
            return 200;
         case 7:
            return 201;
         case 8:
            return 202;
         case 9:
            return 203;
         case 10:
            return 238;
         case 11:
            return -1;
         default:
            throw new NullPointerException();
      }
   }

   /**
    * Only types 1 to 4, 6 and 10 have their own category; everything else, such as 5 or 11, falls
    * to category 8.
    */
   public static int mapErrorCategory(int type) {
      if (type == 0) {
         throw new NullPointerException();
      }

      switch (type) {
         case 1:
            return 1;
         case 2:
            return 2;
         case 3:
            return 3;
         case 4:
            return 4;
         case 6:
            return 9;
         case 10:
            return 6;
         default:
            return 8;
      }
   }

   /**
    * Null and NaN are returned unchanged. BigDecimal.valueOf goes through the decimal string, so
    * 0.12345 rounds half up to 0.1235. An infinite value makes BigDecimal.valueOf throw
    * NumberFormatException.
    */
   public static Double roundToFourDecimals(Double value) {
      return value != null && !value.isNaN()
              ? Double.valueOf(BigDecimal.valueOf(value.doubleValue()).setScale(4, RoundingMode.HALF_UP).doubleValue())
              : value;
   }

   /**
    * The result has the shape
    * {"images":[...],"outputImageParams":{...},"metadata":{...},"tag":...}; any exception is
    * logged and reported as a category 7 ProcessException.
    */
   public static String serializeMatchRequest(ImageRenderingBuilder request, SimpleSettings settings) throws ProcessException {
      String serialized = null;

      try {
         JsonObject json = new JsonObject();
         JsonArray imagesJson = new JsonArray();
         List images = (List) request.images;
         JsonObject metadata = (JsonObject) request.metadata;
         if (images != null) {
            Iterator iterator = images.iterator();
            // index numbers only the non-null images, consecutively from 0.
            int index = 0;

            while (iterator.hasNext()) {
               ImageInfo image = (ImageInfo) iterator.next();
               if (image == null) {
                  continue;
               }

               // For image types 1 and 2, ageAtIssue replaces age even when it is null, in which
               // case no age is written for that image.
               Object age = metadata != null ? metadata.opt("age") : null;
               Object ageAtIssue = metadata != null ? metadata.opt("ageAtIssue") : null;
               int imageType = image.imageType;
               if (imageType == 2 || imageType == 1) {
                  age = ageAtIssue;
               }

               JsonObject imageJson = new P0_2(6, image).C();
               imageJson.put(index, "index");
               index++;
               if (age != null) {
                  imageJson.put(age, "age");
               }

               imagesJson.put(imageJson);
            }
         }

         json.put(imagesJson, "images");
         putOutputParams(json, (CameraContext) request.outputImageParams);
         // An empty metadata object is created when none is given, so the "metadata" key is always
         // present.
         if (metadata == null) {
            metadata = new JsonObject();
         }
         FaceSdkManager.getInstance().getClass();
         android.support.v4.media.session.e_2.u(null, null, metadata, "6.4.3456", settings.enabled);
         json.put(metadata, "metadata");
         String tag = (String) request.tag;
         if (tag != null) {
            json.put(tag, "tag");
         }

         serialized = json.toString();
      } catch (Exception e) {
         FaceSdkManager.getInstance().logger.logInfoException(e);
      }

      // serialized stays null only when the catch above ran.
      if (serialized == null) {
         throw new ProcessException(7, new CameraException("Error during serialization match faces request"));
      }
      return serialized;
   }

   /**
    * Either reference may be null or already cleared, and both cases leave the matching session
    * field null.
    */
   public static FaceSessionProvider buildSession(String name, WeakReference configReference, WeakReference activityReference) {
      FaceSessionProvider session = new FaceSessionProvider(name);
      if (configReference != null) {
         session.config = (ApiConfig) configReference.get();
      }

      if (activityReference != null) {
         session.activityHolder = (ActivityHolder) activityReference.get();
      }

      return session;
   }

   /**
    * Returns null for a null, empty or malformed string and logs the parse error in the last case.
    * Otherwise every field is filled, with defaults used for absent keys.
    */
   public static FaceResult parseFeedback(String feedback) {
      DiscardedEventCounter debugOutput = null;
      Object debugFaces = null;
      if (feedback != null && !feedback.isEmpty()) {
         JsonObject json;
         try {
            json = new JsonObject(feedback);
         } catch (JsonException e) {
            FaceSdkManager.getInstance().logger.logErrorException(e);
            return null;
         }

         FaceResult result = new FaceResult();
         int messageCode = json.optInt(0, "message");
         FeedbackMessage message;
         switch (messageCode) {
            case 0:
               message = FeedbackMessage.eFL_Message_Empty;
               break;
            case 1:
               message = FeedbackMessage.eFL_Message_FitFaceIntoOval;
               break;
            case 2:
               message = FeedbackMessage.eFL_Message_LookStraight;
               break;
            case 3:
               message = FeedbackMessage.eFL_Message_MoveCloser;
               break;
            case 4:
               message = FeedbackMessage.eFL_Message_MoveAway;
               break;
            case 5:
               message = FeedbackMessage.eFL_Message_HoldStill;
               break;
            case 6:
               message = FeedbackMessage.eFL_Message_ShowOnlyOneFace;
               break;
            case 7:
               message = FeedbackMessage.eFL_Message_FollowTheArrow;
               break;
            case 8:
               message = FeedbackMessage.eFL_Message_lowBrightness;
               break;
            case 9:
               message = FeedbackMessage.eFL_Message_RemoveOcclusion;
               break;
            default:
               message = FeedbackMessage.eFL_Message_undefined;
               // The unmapped number is kept in the code field of the shared undefined constant.
               message.code = messageCode;
               break;
         }

         result.frame = message;
         json.optInt(0, "processCommandRes");
         int stage = json.optInt(0, "processingStage");
         // Stage 0 gives Normal, 1 gives Near, and any other value leaves quality null.
         result.quality = stage != 0
                 ? stage != 1 ? null : ProcessingStage.eFL_ProcessingStage_Near
                 : ProcessingStage.eFL_ProcessingStage_Normal;
         result.status = convertStatus(json.optInt(0, "status"));
         // readiness becomes NaN when it is absent.
         result.score = (float) json.optDouble("readiness", Double.NaN);
         // width and height here carry the currSector and targetSector values, not pixel sizes.
         result.width = json.optInt(0, "currSector");
         result.height = json.optInt(0, "targetSector");
         // publicKey and sha256 become empty strings when absent.
         result.imageId = json.optString("publicKey", "");
         result.imageType = json.optString("sha256", "");
         // x, y, width and height become left, top, right and bottom: x 0.1, y 0.2, width 0.5,
         // height 0.4 give RectF(0.1, 0.2, 0.6, 0.6).
         JsonObject position = json.optObject("facePosition");
         if (position != null) {
            float x = (float) position.optDouble("x", Double.NaN);
            float y = (float) position.optDouble("y", Double.NaN);
            float width = (float) position.optDouble("width", Double.NaN);
            float height = (float) position.optDouble("height", Double.NaN);
            result.faceRect = new RectF(x, y, width + x, height + y);
         }

         JsonArray imagesJson = json.optArray("images");
         if (imagesJson != null) {
            ArrayList values = imagesJson.values;
            if (values.size() > 0) {
               // warnings stays unset when the images array is empty.
               result.warnings = new String[values.size()];

               for (int i = 0; i < values.size(); i++) {
                  result.warnings[i] = imagesJson.optString(i);
               }
            }
         }

         JsonObject debugJson = json.optObject("debugOutput");
         if (debugJson != null) {
            debugOutput = new DiscardedEventCounter(16, false);
            debugJson.optBoolean("cft", false);
            JsonObject frameResult = debugJson.optObject("frameResult");
            if (frameResult != null) {
               JsonArray facesJson = frameResult.optArray("faces");
               if (facesJson != null) {
                  ArrayList values = facesJson.values;
                  // The array has one slot per JSON element, and slots whose entry is not an
                  // object or has no orientation stay null.
                  Y1[] faces = new Y1[values.size()];

                  for (int i = 0; i < values.size(); i++) {
                     JsonObject faceJson = facesJson.optObject(i);
                     if (faceJson != null) {
                        Y1 face = new Y1();
                        JsonObject orientationJson = faceJson.optObject("orientation");
                        if (orientationJson != null) {
                           OrientationInfo orientation = new OrientationInfo(23);
                           orientationJson.optDouble("pitch", Double.NaN);
                           orientationJson.optDouble("roll", Double.NaN);
                           orientationJson.optDouble("yaw", Double.NaN);
                           face.h = orientation;
                           faces[i] = face;
                        }
                     }
                  }

                  debugFaces = faces;
               }
            }

            // debugFaces is still null here when frameResult or its faces array is missing.
            debugOutput.value = debugFaces;
         }

         // image is null unless the feedback contained debugOutput.
         result.image = debugOutput;
         return result;
      }

      return null;
   }

   /**
    * Maps 0 to 1, 1 to 2, 2 to 3, 4 to 5, 5 to 6 and 6 to 7; every other value, including 3,
    * returns 4.
    */
   public static int convertStatus(int status) {
      if (status != 0) {
         if (status != 1) {
            if (status != 2) {
               if (status != 4) {
                  if (status != 5) {
                     if (status != 6) {
                        return 4;
                     }
                     return 7;
                  }
                  return 6;
               }
               return 5;
            }
            return 3;
         }
         return 2;
      }
      return 1;
   }

   /**
    * Returns the cached holder, or creates one after checking that the native class can be loaded.
    * When the class is absent, the NullPointerException thrown below is caught and null is
    * returned, with nothing cached.
    */
   public static NativeWrapperHolder getNativeWrapper() {
      NativeWrapperHolder holder = nativeWrapperHolder;
      if (holder != null) {
         return holder;
      }

      try {
         NativeWrapperHolder created = new NativeWrapperHolder();

         try {
            if (false) {
               throw (ClassNotFoundException) null;
            }
            // touching NativeWrapper checks that Liveness Core is on the classpath
            int probe = NativeWrapper.a;
         } catch (ClassNotFoundException | NoClassDefFoundError e) {
            throw new NullPointerException("Liveness Core is absent. You should include Liveness Core to your project.");
         }

         try {
            // If reflective construction fails, the error is logged and the holder is still cached
            // without a wrapper, so creation is not retried.
            created.wrapper = NativeWrapper.class.getConstructor().newInstance();
         } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            FaceSdkManager.getInstance().logger.logErrorException(e);
         }

         // The cache is set only after the class probe has passed.
         nativeWrapperHolder = created;
         return created;
      } catch (NullPointerException e) {
         return null;
      }
   }

   /**
    * As a side effect, this creates and caches the wrapper on first use.
    */
   public static boolean isNativeUnavailable() {
      return getNativeWrapper() == null;
   }

   /**
    * At the call site T is inferred as RuntimeException, so a checked throwable can be rethrown
    * without being declared. Nothing is ever returned; the return type only lets callers write
    * throw sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
