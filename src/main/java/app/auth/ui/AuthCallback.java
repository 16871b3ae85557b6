/*
 * Callbacks for an auth run, reporting that it started and its Environment2 result.
 */
package app.auth.ui;

import app.auth3.Environment2;

public interface AuthCallback {

    void onResult(Environment2 environment2);

    void onStart();
}
