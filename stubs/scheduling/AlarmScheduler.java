package scheduling;

/**
 * Stand-in for the alarm scheduler type ComponentBundle holds; nothing calls a member.
 */
public final class AlarmScheduler {
}
