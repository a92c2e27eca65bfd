package app.browser;

import androidx.lifecycle.t_2;

import app.browser.repository.LabelRepository;
import app.common.pool.DataResult;
import app.common.pool.Resource;
import app.stats2.BaseViewModel;

import com.lorberia.browser.data.db.entity.BrowserLabel;

/**
 * Each instance owns its own repository and state holders; none are shared between view models.
 */
public final class BrowserLabelViewModel extends BaseViewModel {
    public final LabelRepository dataSource = new LabelRepository();
    public final t_2<DataResult<Boolean>> loadingState = new t_2<>();
    public final t_2<Resource<BrowserLabel>> labelResult = new t_2<>();
}
