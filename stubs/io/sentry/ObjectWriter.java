// Stand-in for the crash reporter's JSON object writer (obfuscated member names: value, null, begin/end
// array and object, name).
package io.sentry;

public interface ObjectWriter {
    ObjectWriter r();

    ObjectWriter i(String value);

    ObjectWriter w(Boolean value);

    ObjectWriter f(Number value);

    ObjectWriter x();

    ObjectWriter s();

    ObjectWriter j();

    ObjectWriter v(String name);

    ObjectWriter B();
}
