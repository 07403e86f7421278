// Stand-in for datatransport's backend factory.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
}
