/*
 * Single-method listener that is handed a ResultCallback through onResult.
 */
package api.client;

import common.ResultCallback;

public interface PendingResultListener {

	void onResult(ResultCallback result);

}
