/*
 * Rebuilds objects of many types from Android Parcel data through one Parcelable.Creator, with the
 * kind value fixed at construction choosing the type in both createFromParcel and newArray. Most
 * kinds read a tagged record: ParcelReader.readHeader gives an end position, a loop reads header
 * ints and dispatches on the field id into locals, and the type's constructor receives those
 * locals once reading stops. A few kinds read bare values in sequence, and kinds 25, 27 and 28
 * also gather the field ids they saw into a HashSet and check the end position themselves. Nested
 * objects are read through each type's own CREATOR, so a ResultSet is built from ConfigSet and
 * RequestSet values, a ConfigSet from an ActionSet, and an ActionSet from an Options. The only
 * state an instance holds is its final kind.
 */
package app.ipc2;

import common.Payload;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.settings.LocationSettingsRequest;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import parsing.ParcelOverreadException;

import util.ContinuationUtil;

import factory.ConfigFactory;

import result.ActivityResult;
import result.PendingAction;

import response.IntentHolder;
import response.LabeledList;
import response.ResultBundle;

import integrity.ErrorInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import wrapper.ParcelableWrapper;

import connectionbanner.ConnectionState;
import connection.ConnectionStatus;

import bundle.BundleHolder;

import data.DataItem;
import data.DataList;

import geometry.ConfigOptions;
import geometry.PointBatch;
import geometry.ShapeOptions;
import geometry.Vertex;

import json.JsonException;
import json.JsonObject;

import model.ModelData;

import state.ParcelState;


import records.ActionSet;
import records.ConfigSet;
import records.Options;
import records.RequestSet;
import records.ResultSet;


import safeparcel.ParcelReader;

/**
 * One instance serves a single type: createFromParcel and newArray switch on the same set of kind
 * values, so the array type made for a kind matches the object its reader returns.
 */
public final class MultiParcelCreator implements Parcelable.Creator {

    /**
     * Chooses the branch in both methods; values 22 to 24, values above 28 and negative values
     * have no case of their own and all reach the default branch, which produces Options.
     */
    public final int kind;

    /**
     * Reads one object of the type chosen by kind. Most branches use the tagged-field layout.
     * readHeader returns the absolute end position of the object. Each field starts with an int
     * whose low 16 bits, taken by the char cast, are the field id. Unknown ids are skipped, so
     * extra fields from a writer do not break reading. A field missing from the stream keeps the
     * initial value of its local, and a field id that appears twice keeps its last value. Branches
     * 7, 8, 12, 13 and 21 have no header and read values in a fixed order, so their read
     * order must stay identical to the write order.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Every case returns from inside its own block, so there is no fall-through from one
        // kind's reader into the next.
        switch (kind) {
            case 0: {
                // The loop below runs only while the position is before this value, so anything
                // written after this object in the parcel is left for the caller to read.
                int validateObjectHeader = ParcelReader.readHeader(parcel);
                // The list starts as LocationResult.j rather than null, so a record without field
                // 1 yields that static value as the list.
                List<Location> list = LocationResult.j;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    // Example: a header int of 0x00080001 casts to char 1 and selects the location
                    // list, while 0x00040007 casts to 7 and goes to the skip call.
                    char c = (char) readHeader;
                    if (c != 1) {
                        ParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        // Each element is rebuilt with Location.CREATOR.
                        list = ParcelReader.readTypedList(parcel, readHeader, Location.CREATOR);
                    }
                }
                // Called only after the loop has reached or passed the end position and before the
                // constructor runs, so any failure it raises stops a partly read LocationResult
                // from being returned.
                ParcelReader.finishHeader(parcel, validateObjectHeader);
                return new LocationResult(list);
            }
            // Field 1 is a LocationRequest list and fields 2 and 3 are booleans; when absent they
            // reach LocationSettingsRequest as null, false and false.
            case 1: {
                int validateObjectHeader2 = ParcelReader.readHeader(parcel);
                ArrayList arrayList = null;
                boolean z = false;
                boolean z2 = false;
                while (parcel.dataPosition() < validateObjectHeader2) {
                    int readHeader2 = parcel.readInt();
                    char c2 = (char) readHeader2;
                    if (c2 == 1) {
                        arrayList = ParcelReader.readTypedList(parcel, readHeader2, LocationRequest.CREATOR);
                    } else if (c2 == 2) {
                        z = ParcelReader.readBoolean(parcel, readHeader2);
                    } else if (c2 != 3) {
                        ParcelReader.skipUnknownField(parcel, readHeader2);
                    } else {
                        z2 = ParcelReader.readBoolean(parcel, readHeader2);
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader2);
                return new LocationSettingsRequest(arrayList, z, z2);
            }
            // Both fields are nested objects read with their own CREATORs; FeatureFlags is the
            // same type kind 3 builds, and either argument is null when its field is absent.
            case 2: {
                int validateObjectHeader3 = ParcelReader.readHeader(parcel);
                Status status = null;
                FeatureFlags featureFlags = null;
                while (parcel.dataPosition() < validateObjectHeader3) {
                    int readHeader3 = parcel.readInt();
                    char c3 = (char) readHeader3;
                    if (c3 == 1) {
                        status = (Status) ParcelReader.readParcelable(parcel, readHeader3, Status.CREATOR);
                    } else if (c3 != 2) {
                        ParcelReader.skipUnknownField(parcel, readHeader3);
                    } else {
                        featureFlags = (FeatureFlags) ParcelReader.readParcelable(parcel, readHeader3, FeatureFlags.CREATOR);
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader3);
                return new StatusWithResolution(status, featureFlags);
            }
            // Six boolean fields, ids 1 to 6, reach the constructor in id order, each false when
            // absent.
            case 3: {
                int validateObjectHeader4 = ParcelReader.readHeader(parcel);
                boolean z3 = false;
                boolean z4 = false;
                boolean z5 = false;
                boolean z6 = false;
                boolean z7 = false;
                boolean z8 = false;
                while (parcel.dataPosition() < validateObjectHeader4) {
                    int readHeader4 = parcel.readInt();
                    switch ((char) readHeader4) {
                        case 1:
                            z3 = ParcelReader.readBoolean(parcel, readHeader4);
                            break;
                        case 2:
                            z4 = ParcelReader.readBoolean(parcel, readHeader4);
                            break;
                        case 3:
                            z5 = ParcelReader.readBoolean(parcel, readHeader4);
                            break;
                        case 4:
                            z6 = ParcelReader.readBoolean(parcel, readHeader4);
                            break;
                        case 5:
                            z7 = ParcelReader.readBoolean(parcel, readHeader4);
                            break;
                        case 6:
                            z8 = ParcelReader.readBoolean(parcel, readHeader4);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, readHeader4);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader4);
                return new FeatureFlags(z3, z4, z5, z6, z7, z8);
            }
            // Unlike most branches the defaults are not zero: the two ints start at 1 and the two
            // longs at -1, so an absent field reaches ConversationsListScreenState as 1 or -1.
            case 4: {
                int validateObjectHeader5 = ParcelReader.readHeader(parcel);
                int i = 1;
                int i2 = 1;
                long j = -1;
                long j2 = -1;
                while (parcel.dataPosition() < validateObjectHeader5) {
                    int readHeader5 = parcel.readInt();
                    char c4 = (char) readHeader5;
                    if (c4 == 1) {
                        i = ParcelReader.readInt(parcel, readHeader5);
                    } else if (c4 == 2) {
                        i2 = ParcelReader.readInt(parcel, readHeader5);
                    } else if (c4 == 3) {
                        j = ParcelReader.readLong(parcel, readHeader5);
                    } else if (c4 != 4) {
                        ParcelReader.skipUnknownField(parcel, readHeader5);
                    } else {
                        j2 = ParcelReader.readLong(parcel, readHeader5);
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader5);
                return new ConversationsListScreenState(i, i2, j, j2);
            }
            // Ids 2 and 3 have no case here and go to the skip call, as does any id above 9.
            case 5: {
                int validateObjectHeader6 = ParcelReader.readHeader(parcel);
                float[] fArr = null;
                byte b = 0;
                long j3 = 0;
                float f = 0.0f;
                float f2 = 0.0f;
                float f3 = 0.0f;
                float f4 = 0.0f;
                while (parcel.dataPosition() < validateObjectHeader6) {
                    int readHeader6 = parcel.readInt();
                    char c5 = (char) readHeader6;
                    if (c5 == 1) {
                        // The field's declared size and the start of its payload are both kept so
                        // the position can be set explicitly once the array has been read.
                        int readSize = ParcelReader.readSize(parcel, readHeader6);
                        int dataPosition = parcel.dataPosition();
                        // A size of zero stores null and reads nothing, so no array is created for
                        // an empty field.
                        if (readSize == 0) {
                            fArr = null;
                        } else {
                            // Parcel.createFloatArray reads a length-prefixed float array from the
                            // current position.
                            fArr = parcel.createFloatArray();
                            // Moves to the end of the field by its declared size instead of
                            // trusting how far createFloatArray moved; for example, a payload
                            // starting at 100 with size 20 resumes at 120.
                            parcel.setDataPosition(dataPosition + readSize);
                        }
                    } else if (c5 == 4) {
                        f = ParcelReader.readFloat(parcel, readHeader6);
                    } else if (c5 == 5) {
                        f2 = ParcelReader.readFloat(parcel, readHeader6);
                    } else if (c5 == 6) {
                        j3 = ParcelReader.readLong(parcel, readHeader6);
                    } else if (c5 == 7) {
                        // Field 7 must be a 4-byte value; the int is then narrowed to its low 8
                        // bits, so 300 becomes 44 and 255 becomes -1.
                        ParcelReader.checkFixedSize(parcel, readHeader6, 4);
                        b = (byte) parcel.readInt();
                    } else if (c5 == 8) {
                        f3 = ParcelReader.readFloat(parcel, readHeader6);
                    } else if (c5 != 9) {
                        ParcelReader.skipUnknownField(parcel, readHeader6);
                    } else {
                        f4 = ParcelReader.readFloat(parcel, readHeader6);
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader6);
                // Constructor arguments follow field ids 1, 4, 5, 6, 7, 8 and 9 in that order.
                return new SensorData(fArr, f, f2, j3, b, f3, f4);
            }
            // Field 1 is not handled; ids 2 to 9 fill one string, one byte array, five arrays of
            // byte arrays and one int array, each null when absent.
            case 6: {
                int validateObjectHeader7 = ParcelReader.readHeader(parcel);
                String str = null;
                byte[] bArr = null;
                byte[][] bArr2 = null;
                byte[][] bArr3 = null;
                byte[][] bArr4 = null;
                byte[][] bArr5 = null;
                int[] iArr = null;
                byte[][] bArr6 = null;
                while (parcel.dataPosition() < validateObjectHeader7) {
                    int readHeader7 = parcel.readInt();
                    switch ((char) readHeader7) {
                        case 2:
                            str = ParcelReader.readString(parcel, readHeader7);
                            break;
                        case 3:
                            bArr = ParcelReader.readByteArray(parcel, readHeader7);
                            break;
                        case 4:
                            bArr2 = ParcelReader.readByteArrays(parcel, readHeader7);
                            break;
                        case 5:
                            bArr3 = ParcelReader.readByteArrays(parcel, readHeader7);
                            break;
                        case 6:
                            bArr4 = ParcelReader.readByteArrays(parcel, readHeader7);
                            break;
                        case 7:
                            bArr5 = ParcelReader.readByteArrays(parcel, readHeader7);
                            break;
                        case 8:
                            iArr = ParcelReader.readIntArray(parcel, readHeader7);
                            break;
                        case 9:
                            bArr6 = ParcelReader.readByteArrays(parcel, readHeader7);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, readHeader7);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader7);
                // Arguments are in field id order, so the int array from field 8 sits between
                // field 7's and field 9's arrays of byte arrays.
                return new ModelData(str, bArr, bArr2, bArr3, bArr4, bArr5, iArr, bArr6);
            }
            // Positional layout: an int, then an int marker where zero means no Intent follows;
            // any nonzero marker makes Intent.CREATOR read the Intent from the same parcel.
            case 7: {
                // Rejects a null parcel before anything is read.
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates constructor arguments left to right, so the first int is read
                // before the marker; swapping the two would misread both values.
                return new ActivityResult(parcel.readInt(), parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel));
            }
            // Positional layout of an IntentSender, an Intent and two ints, read in argument
            // order, so the writer must emit them in exactly that order.
            case 8: {
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // The IntentSender is required: a null from readParcelable throws here, while the
                // Intent read next may be null.
                Intrinsics.checkNotNull(readParcelable);
                return new PendingAction((IntentSender) readParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            }
            // Field 1 and field 2 are ints and field 3 an Intent; the constructor takes them in id
            // order, with the Intent null when absent.
            case 9: {
                int validateObjectHeader8 = ParcelReader.readHeader(parcel);
                Intent intent = null;
                int i3 = 0;
                int i4 = 0;
                while (parcel.dataPosition() < validateObjectHeader8) {
                    int readHeader8 = parcel.readInt();
                    char c6 = (char) readHeader8;
                    if (c6 == 1) {
                        i3 = ParcelReader.readInt(parcel, readHeader8);
                    } else if (c6 == 2) {
                        i4 = ParcelReader.readInt(parcel, readHeader8);
                    } else if (c6 != 3) {
                        ParcelReader.skipUnknownField(parcel, readHeader8);
                    } else {
                        intent = (Intent) ParcelReader.readParcelable(parcel, readHeader8, Intent.CREATOR);
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader8);
                return new IntentHolder(i3, i4, intent);
            }
            // Field 2, the string, is the first constructor argument and field 1, the string list,
            // the second, so argument order differs from id order here.
            case 10: {
                int validateObjectHeader9 = ParcelReader.readHeader(parcel);
                String str2 = null;
                ArrayList arrayList2 = null;
                while (parcel.dataPosition() < validateObjectHeader9) {
                    int readHeader9 = parcel.readInt();
                    char c7 = (char) readHeader9;
                    if (c7 == 1) {
                        arrayList2 = ParcelReader.readStringList(parcel, readHeader9);
                    } else if (c7 != 2) {
                        ParcelReader.skipUnknownField(parcel, readHeader9);
                    } else {
                        str2 = ParcelReader.readString(parcel, readHeader9);
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader9);
                return new LabeledList(str2, arrayList2);
            }
            // Field 1 is an int, field 2 an ErrorInfo and field 3 a Payload, passed to
            // ResultBundle in id order; the two objects are null when absent.
            case 11: {
                int validateObjectHeader10 = ParcelReader.readHeader(parcel);
                ErrorInfo errorInfo = null;
                Payload payload = null;
                int i5 = 0;
                while (parcel.dataPosition() < validateObjectHeader10) {
                    int readHeader10 = parcel.readInt();
                    char c8 = (char) readHeader10;
                    if (c8 == 1) {
                        i5 = ParcelReader.readInt(parcel, readHeader10);
                    } else if (c8 == 2) {
                        errorInfo = (ErrorInfo) ParcelReader.readParcelable(parcel, readHeader10, ErrorInfo.CREATOR);
                    } else if (c8 != 3) {
                        ParcelReader.skipUnknownField(parcel, readHeader10);
                    } else {
                        payload = (Payload) ParcelReader.readParcelable(parcel, readHeader10, Payload.CREATOR);
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader10);
                return new ResultBundle(i5, errorInfo, payload);
            }
            // Positional layout: the wrapped object, read with ParcelableWrapper's class loader,
            // then an int; the writer must emit them in this order.
            case 12: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Parcelable readParcelable2 = parcel.readParcelable(ParcelableWrapper.class.getClassLoader());
                return new ParcelableWrapper(readParcelable2, parcel.readInt());
            }
            // Positional layout of a parcelable, an int, an int used as a boolean and a string
            // naming the connection state.
            case 13: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Parcelable readParcelable3 = parcel.readParcelable(ConnectionStatus.class.getClassLoader());
                int readInt = parcel.readInt();
                // Any nonzero int counts as true, for example 2; only 0 gives false.
                boolean z9 = parcel.readInt() != 0;
                String readString = parcel.readString();
                // A null string becomes empty so hashCode below is never called on null; the empty
                // string matches none of the names and leaves UNKNOWN.
                if (readString == null) {
                    readString = "";
                }
                // The switch picks a candidate by the string's hash and equals then confirms it,
                // so a different string with a colliding hash stays UNKNOWN; matching is
                // case-sensitive, so "disconnected" is UNKNOWN too.
                int hashCode = readString.hashCode();
                // Kept for any text that is not one of the three names checked below.
                ConnectionState connectionState = ConnectionState.UNKNOWN;
                switch (hashCode) {
                    case -1217068453:
                        if (readString.equals("Disconnected")) {
                            connectionState = ConnectionState.DISCONNECTED;
                            break;
                        }
                        break;
                    case -273361386:
                        if (readString.equals("Reconnected")) {
                            connectionState = ConnectionState.RECONNECTED;
                            break;
                        }
                        break;
                    case 115735883:
                        if (readString.equals("Reconnecting")) {
                            connectionState = ConnectionState.RECONNECTING;
                            break;
                        }
                        break;
                }
                return new ConnectionStatus(readParcelable3, readInt, z9, connectionState);
            }
            // Only field 2 carries data; field 1 or any other id is skipped, and the bundle stays
            // null if field 2 is missing.
            case 14: {
                int validateObjectHeader11 = ParcelReader.readHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < validateObjectHeader11) {
                    int readHeader11 = parcel.readInt();
                    if ((char) readHeader11 != 2) {
                        ParcelReader.skipUnknownField(parcel, readHeader11);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, readHeader11);
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader11);
                return new BundleHolder(bundle);
            }
            // Ids 1 to 6 reach DataItem in id order even though the locals are named out of order:
            // i7 is field 1, i8 field 4 and i6 field 5.
            case 15: {
                int validateObjectHeader12 = ParcelReader.readHeader(parcel);
                int i6 = 0;
                int i7 = 0;
                int i8 = 0;
                long j4 = 0;
                String str3 = null;
                String str4 = null;
                while (parcel.dataPosition() < validateObjectHeader12) {
                    int readHeader12 = parcel.readInt();
                    switch ((char) readHeader12) {
                        case 1:
                            i7 = ParcelReader.readInt(parcel, readHeader12);
                            break;
                        case 2:
                            j4 = ParcelReader.readLong(parcel, readHeader12);
                            break;
                        case 3:
                            str3 = ParcelReader.readString(parcel, readHeader12);
                            break;
                        case 4:
                            i8 = ParcelReader.readInt(parcel, readHeader12);
                            break;
                        case 5:
                            i6 = ParcelReader.readInt(parcel, readHeader12);
                            break;
                        case 6:
                            str4 = ParcelReader.readString(parcel, readHeader12);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, readHeader12);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader12);
                return new DataItem(i7, j4, str3, i8, i6, str4);
            }
            // Field 1 is an int and field 2 a list whose elements are rebuilt with
            // DataItem.CREATOR, the type kind 15 builds.
            case 16: {
                int validateObjectHeader13 = ParcelReader.readHeader(parcel);
                int i9 = 0;
                ArrayList arrayList3 = null;
                while (parcel.dataPosition() < validateObjectHeader13) {
                    int readHeader13 = parcel.readInt();
                    char c9 = (char) readHeader13;
                    if (c9 == 1) {
                        i9 = ParcelReader.readInt(parcel, readHeader13);
                    } else if (c9 != 2) {
                        ParcelReader.skipUnknownField(parcel, readHeader13);
                    } else {
                        arrayList3 = ParcelReader.readTypedList(parcel, readHeader13, DataItem.CREATOR);
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader13);
                return new DataList(i9, arrayList3);
            }
            // Field 1 is skipped; field 2 is a PointF array and field 3 an int, with null and 0
            // when absent.
            case 17: {
                int validateObjectHeader14 = ParcelReader.readHeader(parcel);
                PointF[] pointFArr = null;
                int i10 = 0;
                while (parcel.dataPosition() < validateObjectHeader14) {
                    int readHeader14 = parcel.readInt();
                    char c10 = (char) readHeader14;
                    if (c10 == 2) {
                        pointFArr = (PointF[]) ParcelReader.readTypedArray(parcel, readHeader14, PointF.CREATOR);
                    } else if (c10 != 3) {
                        ParcelReader.skipUnknownField(parcel, readHeader14);
                    } else {
                        i10 = ParcelReader.readInt(parcel, readHeader14);
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader14);
                return new PointBatch(pointFArr, i10);
            }
            // Absent fields 7, 8 and 14 default to Float.MAX_VALUE and field 15 to -1, while the
            // other floats default to zero and both arrays to null.
            case 18: {
                int validateObjectHeader15 = ParcelReader.readHeader(parcel);
                Vertex[] vertexArr = null;
                PointBatch[] pointBatchArr = null;
                int i11 = 0;
                int i12 = 0;
                float f5 = 0.0f;
                float f6 = 0.0f;
                float f7 = 0.0f;
                float f8 = 0.0f;
                float f9 = 0.0f;
                float f10 = 0.0f;
                float f11 = 0.0f;
                float f12 = Float.MAX_VALUE;
                float f13 = Float.MAX_VALUE;
                float f14 = Float.MAX_VALUE;
                float f15 = -1.0f;
                while (parcel.dataPosition() < validateObjectHeader15) {
                    int readHeader15 = parcel.readInt();
                    switch ((char) readHeader15) {
                        case 1:
                            i11 = ParcelReader.readInt(parcel, readHeader15);
                            break;
                        case 2:
                            i12 = ParcelReader.readInt(parcel, readHeader15);
                            break;
                        case 3:
                            f5 = ParcelReader.readFloat(parcel, readHeader15);
                            break;
                        case 4:
                            f6 = ParcelReader.readFloat(parcel, readHeader15);
                            break;
                        case 5:
                            f7 = ParcelReader.readFloat(parcel, readHeader15);
                            break;
                        case 6:
                            f8 = ParcelReader.readFloat(parcel, readHeader15);
                            break;
                        case 7:
                            f12 = ParcelReader.readFloat(parcel, readHeader15);
                            break;
                        case 8:
                            f13 = ParcelReader.readFloat(parcel, readHeader15);
                            break;
                        case 9:
                            vertexArr = (Vertex[]) ParcelReader.readTypedArray(parcel, readHeader15, Vertex.CREATOR);
                            break;
                        case 10:
                            f9 = ParcelReader.readFloat(parcel, readHeader15);
                            break;
                        case 11:
                            f10 = ParcelReader.readFloat(parcel, readHeader15);
                            break;
                        case 12:
                            f11 = ParcelReader.readFloat(parcel, readHeader15);
                            break;
                        case 13:
                            pointBatchArr = (PointBatch[]) ParcelReader.readTypedArray(parcel, readHeader15, PointBatch.CREATOR);
                            break;
                        case 14:
                            f14 = ParcelReader.readFloat(parcel, readHeader15);
                            break;
                        case 15:
                            f15 = ParcelReader.readFloat(parcel, readHeader15);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, readHeader15);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader15);
                // Constructor order differs from id order: fields 7, 8 and 14 follow field 6, then
                // come the Vertex array (9), fields 10 to 12, the PointBatch array (13) and field
                // 15.
                return new ShapeOptions(i11, i12, f5, f6, f7, f8, f12, f13, f14, vertexArr, f9, f10, f11, pointBatchArr, f15);
            }
            // There is no field 1; field 3 goes to secondMode and field 4 to thirdMode, so the
            // local names i15 and i14 run against id order.
            case 19: {
                int validateObjectHeader16 = ParcelReader.readHeader(parcel);
                int i13 = 0;
                int i14 = 0;
                int i15 = 0;
                boolean z10 = false;
                boolean z11 = false;
                // The threshold defaults to -1 when field 7 is absent, while the mode ints and
                // flags default to 0 and false.
                float f16 = -1.0f;
                while (parcel.dataPosition() < validateObjectHeader16) {
                    int readHeader16 = parcel.readInt();
                    switch ((char) readHeader16) {
                        case 2:
                            i13 = ParcelReader.readInt(parcel, readHeader16);
                            break;
                        case 3:
                            i15 = ParcelReader.readInt(parcel, readHeader16);
                            break;
                        case 4:
                            i14 = ParcelReader.readInt(parcel, readHeader16);
                            break;
                        case 5:
                            z10 = ParcelReader.readBoolean(parcel, readHeader16);
                            break;
                        case 6:
                            z11 = ParcelReader.readBoolean(parcel, readHeader16);
                            break;
                        case 7:
                            f16 = ParcelReader.readFloat(parcel, readHeader16);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, readHeader16);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader16);
                // The object is made only after the loop and end check, and all six read values
                // are then assigned over what the constructor set, absent fields receiving the
                // loop defaults.
                ConfigOptions configOptions = new ConfigOptions(0);
                configOptions.firstMode = i13;
                configOptions.secondMode = i15;
                configOptions.thirdMode = i14;
                configOptions.firstFlag = z10;
                configOptions.secondFlag = z11;
                configOptions.threshold = f16;
                return configOptions;
            }
            // Fields 1 to 4 are an int, two floats and an int, passed to Vertex in id order and
            // zero when absent.
            case 20: {
                int validateObjectHeader17 = ParcelReader.readHeader(parcel);
                int i16 = 0;
                float f17 = 0.0f;
                float f18 = 0.0f;
                int i17 = 0;
                while (parcel.dataPosition() < validateObjectHeader17) {
                    int readHeader17 = parcel.readInt();
                    char c11 = (char) readHeader17;
                    if (c11 == 1) {
                        i16 = ParcelReader.readInt(parcel, readHeader17);
                    } else if (c11 == 2) {
                        f17 = ParcelReader.readFloat(parcel, readHeader17);
                    } else if (c11 == 3) {
                        f18 = ParcelReader.readFloat(parcel, readHeader17);
                    } else if (c11 != 4) {
                        ParcelReader.skipUnknownField(parcel, readHeader17);
                    } else {
                        i17 = ParcelReader.readInt(parcel, readHeader17);
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader17);
                return new Vertex(i16, f17, f18, i17);
            }
            case 21: {
                // ParcelState's constructor reads its own part of the parcel first, so the flag
                // byte must come after it in the stream; any nonzero byte sets flag to true.
                ParcelState parcelState = new ParcelState(parcel);
                parcelState.flag = parcel.readByte() != 0;
                return parcelState;
            }
            // Besides the values, each field id seen is added to a HashSet passed to ResultSet, so
            // an absent field can be told from one written with its default; for example, field 1
            // carrying 0 puts 1 in the set, while a missing field 1 does not.
            case 25: {
                int validateObjectHeader18 = ParcelReader.readHeader(parcel);
                HashSet hashSet = new HashSet();
                ArrayList arrayList4 = null;
                RequestSet requestSet = null;
                int i21 = 0;
                int i22 = 0;
                while (parcel.dataPosition() < validateObjectHeader18) {
                    int readHeader18 = parcel.readInt();
                    char c12 = (char) readHeader18;
                    if (c12 == 1) {
                        i22 = ParcelReader.readInt(parcel, readHeader18);
                        hashSet.add(1);
                    } else if (c12 == 2) {
                        // Elements are rebuilt with ConfigSet.CREATOR, the type kind 27 builds.
                        arrayList4 = ParcelReader.readTypedList(parcel, readHeader18, ConfigSet.CREATOR);
                        hashSet.add(2);
                    } else if (c12 == 3) {
                        i21 = ParcelReader.readInt(parcel, readHeader18);
                        hashSet.add(3);
                    } else if (c12 != 4) {
                        ParcelReader.skipUnknownField(parcel, readHeader18);
                    } else {
                        requestSet = (RequestSet) ParcelReader.readParcelable(parcel, readHeader18, RequestSet.CREATOR);
                        hashSet.add(4);
                    }
                }
                // Checks the end inline instead of calling finishHeader; the loop only stops once
                // the position reaches or passes the end, so this throws when the last field read
                // past it, for example an end of 200 with the position at 204.
                if (parcel.dataPosition() != validateObjectHeader18) {
                    throw new ParcelOverreadException(ContinuationUtil.appendInt(validateObjectHeader18, "Overread allowed size end="), parcel);
                }
                // The id set comes first, then fields 1, 2, 3 and 4 in id order.
                return new ResultSet(hashSet, i22, arrayList4, i21, requestSet);
            }
            // Field 1 is an int and fields 2 to 6 are string lists, passed to RequestSet in id
            // order and null when absent.
            case 26: {
                int validateObjectHeader19 = ParcelReader.readHeader(parcel);
                int i23 = 0;
                ArrayList arrayList5 = null;
                ArrayList arrayList6 = null;
                ArrayList arrayList7 = null;
                ArrayList arrayList8 = null;
                ArrayList arrayList9 = null;
                while (parcel.dataPosition() < validateObjectHeader19) {
                    int readHeader19 = parcel.readInt();
                    switch ((char) readHeader19) {
                        case 1:
                            i23 = ParcelReader.readInt(parcel, readHeader19);
                            break;
                        case 2:
                            arrayList5 = ParcelReader.readStringList(parcel, readHeader19);
                            break;
                        case 3:
                            arrayList6 = ParcelReader.readStringList(parcel, readHeader19);
                            break;
                        case 4:
                            arrayList7 = ParcelReader.readStringList(parcel, readHeader19);
                            break;
                        case 5:
                            arrayList8 = ParcelReader.readStringList(parcel, readHeader19);
                            break;
                        case 6:
                            arrayList9 = ParcelReader.readStringList(parcel, readHeader19);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, readHeader19);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader19);
                return new RequestSet(i23, arrayList5, arrayList6, arrayList7, arrayList8, arrayList9);
            }
            // Tracks field ids in a HashSet the same way as kind 25; field 2 is an ActionSet, the
            // type kind 28 builds, and fields 3 to 5 are strings.
            case 27: {
                int validateObjectHeader20 = ParcelReader.readHeader(parcel);
                HashSet hashSet2 = new HashSet();
                String str5 = null;
                String str6 = null;
                String str7 = null;
                int i24 = 0;
                ActionSet actionSet = null;
                while (parcel.dataPosition() < validateObjectHeader20) {
                    int readHeader20 = parcel.readInt();
                    char c13 = (char) readHeader20;
                    if (c13 == 1) {
                        i24 = ParcelReader.readInt(parcel, readHeader20);
                        hashSet2.add(1);
                    } else if (c13 == 2) {
                        actionSet = (ActionSet) ParcelReader.readParcelable(parcel, readHeader20, ActionSet.CREATOR);
                        hashSet2.add(2);
                    } else if (c13 == 3) {
                        str5 = ParcelReader.readString(parcel, readHeader20);
                        hashSet2.add(3);
                    } else if (c13 == 4) {
                        str6 = ParcelReader.readString(parcel, readHeader20);
                        hashSet2.add(4);
                    } else if (c13 != 5) {
                        ParcelReader.skipUnknownField(parcel, readHeader20);
                    } else {
                        str7 = ParcelReader.readString(parcel, readHeader20);
                        hashSet2.add(5);
                    }
                }
                // The same inline overread check as kind 25 guards the ConfigSet before it is
                // built.
                if (parcel.dataPosition() != validateObjectHeader20) {
                    throw new ParcelOverreadException(ContinuationUtil.appendInt(validateObjectHeader20, "Overread allowed size end="), parcel);
                }
                // The id set comes first, then fields 1 to 5 in id order.
                return new ConfigSet(hashSet2, i24, actionSet, str5, str6, str7);
            }
            // Six fields, each added to the id set when read: two ints, a string, a byte array, a
            // PendingIntent, and an Options, the type the default branch builds.
            case 28: {
                int validateObjectHeader21 = ParcelReader.readHeader(parcel);
                HashSet hashSet3 = new HashSet();
                PendingIntent pendingIntent = null;
                String str8 = null;
                Options options = null;
                byte[] bArr2 = null;
                int i25 = 0;
                int i26 = 0;
                while (parcel.dataPosition() < validateObjectHeader21) {
                    int readHeader21 = parcel.readInt();
                    switch ((char) readHeader21) {
                        case 1:
                            i25 = ParcelReader.readInt(parcel, readHeader21);
                            hashSet3.add(1);
                            break;
                        case 2:
                            str8 = ParcelReader.readString(parcel, readHeader21);
                            hashSet3.add(2);
                            break;
                        case 3:
                            i26 = ParcelReader.readInt(parcel, readHeader21);
                            hashSet3.add(3);
                            break;
                        case 4:
                            bArr2 = ParcelReader.readByteArray(parcel, readHeader21);
                            hashSet3.add(4);
                            break;
                        case 5:
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, readHeader21, PendingIntent.CREATOR);
                            hashSet3.add(5);
                            break;
                        case 6:
                            options = (Options) ParcelReader.readParcelable(parcel, readHeader21, Options.CREATOR);
                            hashSet3.add(6);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, readHeader21);
                            break;
                    }
                }
                // The same inline overread check as kind 25, so an ActionSet whose last field ran
                // past the end is not built.
                if (parcel.dataPosition() != validateObjectHeader21) {
                    throw new ParcelOverreadException(ContinuationUtil.appendInt(validateObjectHeader21, "Overread allowed size end="), parcel);
                }
                // The id set comes first, then fields 1 to 6 in id order.
                return new ActionSet(hashSet3, i25, str8, i26, bArr2, pendingIntent, options);
            }
            // Reached by every kind without its own case, not only one value; fields 1 to 4 are an
            // int, a boolean, a long and a boolean, passed to Options in id order.
            default: {
                int validateObjectHeader22 = ParcelReader.readHeader(parcel);
                int i27 = 0;
                boolean z12 = false;
                boolean z13 = false;
                long j5 = 0;
                while (parcel.dataPosition() < validateObjectHeader22) {
                    int readHeader22 = parcel.readInt();
                    char c14 = (char) readHeader22;
                    if (c14 == 1) {
                        i27 = ParcelReader.readInt(parcel, readHeader22);
                    } else if (c14 == 2) {
                        z12 = ParcelReader.readBoolean(parcel, readHeader22);
                    } else if (c14 == 3) {
                        j5 = ParcelReader.readLong(parcel, readHeader22);
                    } else if (c14 != 4) {
                        ParcelReader.skipUnknownField(parcel, readHeader22);
                    } else {
                        z13 = ParcelReader.readBoolean(parcel, readHeader22);
                    }
                }
                ParcelReader.finishHeader(parcel, validateObjectHeader22);
                return new Options(i27, z12, j5, z13);
            }
        }
    }

    /**
     * Returns an array of length i whose element type matches what createFromParcel builds for the
     * same kind; a negative i makes Java throw NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (kind) {
            case 0: {
                return new LocationResult[i];
            }
            case 1: {
                return new LocationSettingsRequest[i];
            }
            case 2: {
                return new StatusWithResolution[i];
            }
            case 3: {
                return new FeatureFlags[i];
            }
            case 4: {
                return new ConversationsListScreenState[i];
            }
            case 5: {
                return new SensorData[i];
            }
            case 6: {
                return new ModelData[i];
            }
            case 7: {
                return new ActivityResult[i];
            }
            case 8: {
                return new PendingAction[i];
            }
            case 9: {
                return new IntentHolder[i];
            }
            case 10: {
                return new LabeledList[i];
            }
            case 11: {
                return new ResultBundle[i];
            }
            case 12: {
                return new ParcelableWrapper[i];
            }
            case 13: {
                return new ConnectionStatus[i];
            }
            case 14: {
                return new BundleHolder[i];
            }
            case 15: {
                return new DataItem[i];
            }
            case 16: {
                return new DataList[i];
            }
            case 17: {
                return new PointBatch[i];
            }
            case 18: {
                return new ShapeOptions[i];
            }
            case 19: {
                return new ConfigOptions[i];
            }
            case 20: {
                return new Vertex[i];
            }
            case 21: {
                return new ParcelState[i];
            }
            case 25: {
                return new ResultSet[i];
            }
            case 26: {
                return new RequestSet[i];
            }
            case 27: {
                return new ConfigSet[i];
            }
            case 28: {
                return new ActionSet[i];
            }
            // Mirrors the default reader so an unmatched kind makes Options arrays for the Options
            // objects it reads.
            default: {
                return new Options[i];
            }
        }
    }

    /**
     * The value is stored as given with no range check, so any int is accepted and an unmatched
     * value selects Options in both methods.
     */
    public MultiParcelCreator(int value) {
        this.kind = value;
    }
}
