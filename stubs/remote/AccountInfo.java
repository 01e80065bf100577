package remote;

/**
 * Stand-in for Play services' account info type; nothing calls a member.
 */
public final class AccountInfo {
}
