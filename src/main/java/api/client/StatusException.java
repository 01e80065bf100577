/*
 * Checked exception wrapping a Status; its message is the status code, then ": ", then the status
 * message or empty text when null.
 */
package api.client;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(new StringBuilder().append(status.statusCode).append(": ")
                .append(status.statusMessage != null ? status.statusMessage : "").toString());
        this.status = status;
    }

}
