/*
 * Static registry of serialization entries for JDK value types, built once when the class
 * initializes. Each TypeAdapterEntry pairs a class with a serialization.TypeFactory. For Class,
 * BitSet, AtomicInteger, AtomicBoolean, AtomicIntegerArray and Currency, that factory is first
 * wrapped in a serialization.NullSafeFactory. Each PrimitiveTypeEntry pairs a primitive class with
 * its wrapper class and a factory, except CALENDAR_FACTORY, which takes a factory alone. The
 * number, long, double and boolean factories are also published as plain fields without an entry.
 */
package typeadapters;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Abstract with only static members, so it serves as a holder and is never instantiated directly.
 */
public abstract class BuiltInTypeAdapters {
    public static final ValueTypeFactory TYPE_FACTORY;
    public static final PrimitiveTypeEntry CHARACTER_ENTRY;
    public static final TypeAdapterEntry STRING_BUILDER_ADAPTER;
    public static final serialization.TypeFactory NUMBER_FACTORY;
    public static final TypeAdapterEntry STRING_ADAPTER;
    public static final TypeAdapterEntry CURRENCY_ADAPTER;
    public static final PrimitiveTypeEntry SHORT_ENTRY;
    public static final TypeAdapterEntry STRING_BUFFER_ADAPTER;
    public static final TypeAdapterEntry URL_ADAPTER;
    public static final TypeAdapterEntry LOCALE_ADAPTER;
    public static final TypeAdapterEntry CLASS_ADAPTER;
    public static final TypeAdapterEntry JSON_VALUE_ADAPTER;
    public static final serialization.TypeFactory LONG_FACTORY;
    public static final TypeAdapterEntry BITSET_ADAPTER;
    public static final TypeAdapterEntry INET_ADDRESS_ADAPTER;
    public static final TypeAdapterEntry UUID_ADAPTER;
    public static final PrimitiveTypeEntry INTEGER_ENTRY;
    public static final PrimitiveTypeEntry CALENDAR_FACTORY;
    public static final serialization.TypeFactory BOOLEAN_FACTORY;
    public static final TypeAdapterEntry URI_ADAPTER;
    public static final serialization.TypeFactory DOUBLE_FACTORY;
    public static final PrimitiveTypeEntry BOOLEAN_ENTRY;
    public static final TypeAdapterEntry ATOMIC_INTEGER_ARRAY_ADAPTER;
    public static final TypeAdapterEntry ATOMIC_INTEGER_ADAPTER;
    public static final TypeAdapterEntry ATOMIC_BOOLEAN_ADAPTER;
    public static final PrimitiveTypeEntry BYTE_ENTRY;

    static {
        // Every field is final and assigned once in this block; if any constructor throws, class
        // initialization fails and later uses of the class fail as well.
        Class<Class> classType = Class.class;

        // Each TypeFactory in this block gets a different integer argument, so no two share one.
        serialization.TypeFactory classFactory = new serialization.TypeFactory(12);
        // Every NullSafeFactory wrapper in this block takes second argument 2.
        serialization.NullSafeFactory classNullSafe = new serialization.NullSafeFactory(classFactory, 2);
        CLASS_ADAPTER = new TypeAdapterEntry(classType, classNullSafe, 0);

        Class<BitSet> bitSetType = BitSet.class;
        serialization.TypeFactory bitSetFactory = new serialization.TypeFactory(21);
        serialization.NullSafeFactory bitSetNullSafe = new serialization.NullSafeFactory(bitSetFactory, 2);
        BITSET_ADAPTER = new TypeAdapterEntry(bitSetType, bitSetNullSafe, 0);

        // booleanFactory backs BOOLEAN_ENTRY, while BOOLEAN_FACTORY is a separate instance built
        // with a different argument.
        serialization.TypeFactory booleanFactory = new serialization.TypeFactory(22);
        BOOLEAN_FACTORY = new serialization.TypeFactory(23);
        // The language types boolean.class as Class<Boolean>, so it fits this variable; the entry
        // pairs it with Boolean.class.
        Class<Boolean> boolType = boolean.class;
        BOOLEAN_ENTRY = new PrimitiveTypeEntry(boolType, Boolean.class, booleanFactory);

        Class<Byte> byteType = byte.class;
        serialization.TypeFactory byteFactory = new serialization.TypeFactory(24);
        BYTE_ENTRY = new PrimitiveTypeEntry(byteType, Byte.class, byteFactory);

        serialization.TypeFactory shortFactory = new serialization.TypeFactory(25);
        Class<Short> shortType = short.class;
        SHORT_ENTRY = new PrimitiveTypeEntry(shortType, Short.class, shortFactory);

        serialization.TypeFactory intFactory = new serialization.TypeFactory(26);
        Class<Integer> intType = int.class;
        INTEGER_ENTRY = new PrimitiveTypeEntry(intType, Integer.class, intFactory);

        // The three atomic types follow the same wrapped pattern as Class and BitSet.
        Class<AtomicInteger> atomicIntType = AtomicInteger.class;
        serialization.TypeFactory atomicIntFactory = new serialization.TypeFactory(27);
        serialization.NullSafeFactory atomicIntNullSafe = new serialization.NullSafeFactory(atomicIntFactory, 2);
        ATOMIC_INTEGER_ADAPTER = new TypeAdapterEntry(atomicIntType, atomicIntNullSafe, 0);

        Class<AtomicBoolean> atomicBoolType = AtomicBoolean.class;
        serialization.TypeFactory atomicBoolFactory = new serialization.TypeFactory(28);
        serialization.NullSafeFactory atomicBoolNullSafe = new serialization.NullSafeFactory(atomicBoolFactory, 2);
        ATOMIC_BOOLEAN_ADAPTER = new TypeAdapterEntry(atomicBoolType, atomicBoolNullSafe, 0);

        Class<AtomicIntegerArray> atomicArrayType = AtomicIntegerArray.class;
        serialization.TypeFactory atomicArrayFactory = new serialization.TypeFactory(2);
        serialization.NullSafeFactory atomicArrayNullSafe = new serialization.NullSafeFactory(atomicArrayFactory, 2);
        ATOMIC_INTEGER_ARRAY_ADAPTER = new TypeAdapterEntry(atomicArrayType, atomicArrayNullSafe, 0);

        // Like LONG_FACTORY and DOUBLE_FACTORY below, this factory is published without any entry.
        NUMBER_FACTORY = new serialization.TypeFactory(3);

        serialization.TypeFactory charFactory = new serialization.TypeFactory(6);
        Class<Character> charType = char.class;
        CHARACTER_ENTRY = new PrimitiveTypeEntry(charType, Character.class, charFactory);

        serialization.TypeFactory stringFactory = new serialization.TypeFactory(7);
        LONG_FACTORY = new serialization.TypeFactory(8);
        DOUBLE_FACTORY = new serialization.TypeFactory(9);

        // String's factory is used unwrapped, as are those for StringBuilder, StringBuffer, URL,
        // URI, InetAddress, UUID, Locale and ValueHolder.
        STRING_ADAPTER = new TypeAdapterEntry(String.class, stringFactory, 0);

        Class<StringBuilder> stringBuilderType = StringBuilder.class;
        serialization.TypeFactory stringBuilderFactory = new serialization.TypeFactory(10);
        STRING_BUILDER_ADAPTER = new TypeAdapterEntry(stringBuilderType, stringBuilderFactory, 0);

        Class<StringBuffer> stringBufferType = StringBuffer.class;
        serialization.TypeFactory stringBufferFactory = new serialization.TypeFactory(11);
        STRING_BUFFER_ADAPTER = new TypeAdapterEntry(stringBufferType, stringBufferFactory, 0);

        Class<URL> urlType = URL.class;
        serialization.TypeFactory urlFactory = new serialization.TypeFactory(13);
        URL_ADAPTER = new TypeAdapterEntry(urlType, urlFactory, 0);

        Class<URI> uriType = URI.class;
        serialization.TypeFactory uriFactory = new serialization.TypeFactory(14);
        URI_ADAPTER = new TypeAdapterEntry(uriType, uriFactory, 0);

        Class<InetAddress> inetType = InetAddress.class;
        serialization.TypeFactory inetFactory = new serialization.TypeFactory(15);
        // InetAddress and ValueHolder are the only entries created with third argument 1; every
        // other TypeAdapterEntry here uses 0.
        INET_ADDRESS_ADAPTER = new TypeAdapterEntry(inetType, inetFactory, 1);

        Class<UUID> uuidType = UUID.class;
        serialization.TypeFactory uuidFactory = new serialization.TypeFactory(16);
        UUID_ADAPTER = new TypeAdapterEntry(uuidType, uuidFactory, 0);

        Class<Currency> currencyType = Currency.class;
        serialization.TypeFactory currencyFactory = new serialization.TypeFactory(17);
        serialization.NullSafeFactory currencyNullSafe = new serialization.NullSafeFactory(currencyFactory, 2);
        CURRENCY_ADAPTER = new TypeAdapterEntry(currencyType, currencyNullSafe, 0);

        serialization.TypeFactory calendarFactory = new serialization.TypeFactory(18);
        // The only PrimitiveTypeEntry built from a factory alone, with no primitive and wrapper
        // class pair.
        CALENDAR_FACTORY = new PrimitiveTypeEntry(calendarFactory);

        Class<Locale> localeType = Locale.class;
        serialization.TypeFactory localeFactory = new serialization.TypeFactory(19);
        LOCALE_ADAPTER = new TypeAdapterEntry(localeType, localeFactory, 0);

        Class<serialization.ValueHolder> jsonValueType = serialization.ValueHolder.class;
        serialization.TypeFactory valueHolderFactory = new serialization.TypeFactory(20);
        JSON_VALUE_ADAPTER = new TypeAdapterEntry(jsonValueType, valueHolderFactory, 1);

        // Built last, after every other field has been assigned.
        TYPE_FACTORY = new ValueTypeFactory(3);
    }
}
