/*
 * Checks exception messages: StatusException gives the code, a colon, a space and the status
 * message, with nothing after the space when the message is null, and MissingFeatureException
 * gives "Missing" and the feature name.
 */
package api.client;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.Status;

import common.Feature;

import org.junit.Test;

public class ClientErrorsTest {
    @Test
    public void messagesGiveTheStatusOrTheMissingFeature() {
        Status status = new Status();
        status.statusCode = 8;
        status.statusMessage = "Internal error";
        assertEquals("8: Internal error", new StatusException(status).getMessage());
        status.statusMessage = null;
        assertEquals("8: ", new StatusException(status).getMessage());
        assertEquals("Missing location", new MissingFeatureException(new Feature("location")).getMessage());
    }
}
