package common;

/**
 * Stand-in for Play services' ResultCallback; nothing calls a member.
 */
public interface ResultCallback {
}
