package settings;

/**
 * Stand-in for the settings type ComponentBundle holds; nothing calls a member.
 */
public final class AppSettings {
}
