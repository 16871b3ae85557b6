package app.callback;

import app.ui.actionbar.ScanResult2;

public interface ResultCallback {
    void onResult(ScanResult2 result);
}
