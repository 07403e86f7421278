// Stand-in for datatransport's backend discovery service (its metadata lists the backends).
package com.google.android.datatransport.runtime.backends;

public class TransportBackendDiscovery {
}
