package listeners;

import com.Welvinix.VolumeReceiver;

/**
 * Registered by MainActivity for screen off; stops a playing azan and AzanService as
 * VolumeReceiver does.
 */
public class ScreenOffReceiver extends VolumeReceiver {
}
