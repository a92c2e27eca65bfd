package app.browser.viewmodel;

import com.lorberia.browser.data.db.entity.BrowserLabel;

import app.stats2.BaseViewModel;
import app.common.pool.DataResult;
import app.common.pool.Resource;
import app.browser.repository.LabelRepository;

/**
 * Holds the label repository and the two observable results the edit screen watches: execute
 * outcomes and the loaded label.
 */
public final class LabelEditViewModel extends BaseViewModel {
    public final LabelRepository executor = new LabelRepository();
    public final androidx.lifecycle.t_2<DataResult<Boolean>> executeResult = new androidx.lifecycle.t_2<>();
    public final androidx.lifecycle.t_2<Resource<BrowserLabel>> requestResult = new androidx.lifecycle.t_2<>();
}
