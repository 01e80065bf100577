/*
 * Callbacks fired when a connection becomes usable or is suspended, with an integer cause.
 */
package api.client;

public interface ConnectionCallbacks {

	void onConnected();
	
	void onConnectionSuspended(int cause);
}
