package app.browser.oaf;

import app.common.pool.DataResult;

public final class DelayedDispatchTask implements Runnable {
    public final int kind;
    public final DataResult payload;

    public DelayedDispatchTask(DataResult dataResult, int kind) {
        this.kind = kind;
        this.payload = dataResult;
    }

    @Override
    public final void run() {
        // Both branches pass the same payload to resultLiveData.h in the same way, so kind does
        // not change the outcome.
        switch (this.kind) {
            case 0:
                DataResult result = this.payload;
                BrowserOAFManager.resultLiveData.setValue(result);
                return;
            default:
                DataResult result2 = this.payload;
                BrowserOAFManager.resultLiveData.setValue(result2);
                return;
        }
    }
}
