/*
 * Unchecked exception that carries the Feature an operation lacked; its message is "Missing "
 * followed by that feature's string form.
 */
package api.client;

import common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        super();
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        return new StringBuilder().append("Missing ").append(this.feature).toString();
    }

}
