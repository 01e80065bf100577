package holder;

/**
 * Stand-in for Play services' ListenerHolder; nothing calls a member.
 */
public final class ListenerHolder {
}
