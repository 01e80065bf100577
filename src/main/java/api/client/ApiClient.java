/*
 * Declares what a remote-service client exposes: the features, minimum version, package and scopes
 * it needs, connection state control and queries, callback access to the remote service, account
 * validation, tagging and listener registration.
 */
package api.client;

import common.Feature;

import holder.ListenerHolder;

import remote.AccountInfo;
import remote.RemoteServiceCallback;

import java.util.Set;

public interface ApiClient {
    Feature[] getAvailableFeatures();

    int getMinApkVersion();

    String getEndpointPackageName();

    Set getScopes();

    void connect();

    void disconnect();

    boolean isConnecting();

    boolean isConnected();

    boolean isReady();

    void setTag(String tag);

    void getRemoteService(RemoteServiceCallback callback);

    void validateAccount(AccountInfo accountInfo, Set scopes);

    void registerListener(ListenerHolder listener);
}
