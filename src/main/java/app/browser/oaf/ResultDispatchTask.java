package app.browser.oaf;

import app.common.pool.DataResult;

public final class ResultDispatchTask implements Runnable {
    public final int kind;
    public final DataResult payload;

    public ResultDispatchTask(DataResult dataResult, int kind) {
        this.kind = kind;
        this.payload = dataResult;
    }

    @Override
    public final void run() {
        // Both branches pass the same payload to resultLiveData.setValue in the same way, so kind
        // does not change the outcome.
        switch (this.kind) {
            case 0:
                BrowserOAFManager.resultLiveData.setValue(this.payload);
                return;
            default:
                BrowserOAFManager.resultLiveData.setValue(this.payload);
                return;
        }
    }
}
