package app.browser.viewmodel;

import com.lorberia.browser.cloud.data.HttpBaseConfig;
import com.lorberia.browser.data.db.entity.BrowserLabel;

import java.util.List;

import app.stats2.BaseViewModel;
import app.common.pool.DataResult;
import app.common.pool.Resource;
import app.browser.repository.LabelRepository;
import app.browser.repository.SearchEngineRepository;

/**
 * State for the main screen: label and search engine repositories, plus observable results for
 * execute outcomes, the label list and the cloud config.
 */
public final class MainViewModel extends BaseViewModel {
    public final LabelRepository executor = new LabelRepository();
    public final SearchEngineRepository syncState = new SearchEngineRepository();
    public final androidx.lifecycle.t_2<DataResult<Boolean>> executeResult = new androidx.lifecycle.t_2<>();
    public final androidx.lifecycle.t_2<Resource<List<BrowserLabel>>> labelsResult = new androidx.lifecycle.t_2<>();
    public final androidx.lifecycle.t_2<Resource<HttpBaseConfig>> configResult = new androidx.lifecycle.t_2<>();
}
