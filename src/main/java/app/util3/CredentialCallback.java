/*
 * Callback interface a listener implements to be told of credential flow events, each with its own
 * method.
 */
package app.util3;

import app.auth3.AccountState;
import app.auth3.Environment2;

abstract public interface CredentialCallback {
    void onError(Environment2 error);
    void onStart2();
    void onCredentialsReceived(AccountState account, AccountType result);
    void onSignOut();
    void onRefresh();
}
