// The UI kit's connection-state marker that a screen's flow passes on.
package app.connection

class ConnectionMarker
