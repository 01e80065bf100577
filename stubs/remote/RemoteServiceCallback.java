package remote;

/**
 * Stand-in for Play services' remote service callback; nothing calls a member.
 */
public interface RemoteServiceCallback {
}
