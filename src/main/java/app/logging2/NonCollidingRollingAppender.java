package app.logging2;

import ch.qos.logback.core.rolling.RollingFileAppender;

public final class NonCollidingRollingAppender extends RollingFileAppender {
    // Other appenders may write to the same file.
    @Override
    public final boolean checkForFileCollisionInPreviousFileAppenders() {
        // False lets several appenders use one file without logback refusing to start this one.
        return false;
    }
}
