/*
 * Holds state for the main screen: repositories for labels and search engines, plus three LiveData
 * holders for boolean outcomes of data changes, the loaded label list and the cloud config result.
 */
package app.browser.viewmodel;

import com.lorberia.browser.cloud.data.HttpBaseConfig;
import com.lorberia.browser.data.db.entity.BrowserLabel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.stats2.BaseViewModel;
import app.common.pool.DataResult;
import app.common.pool.Resource;
import app.browser.repository.LabelRepository;
import app.browser.repository.SearchEngineRepository;

public final class MainViewModel extends BaseViewModel {
    public final LabelRepository labelRepository = new LabelRepository();
    public final SearchEngineRepository searchEngineRepository = new SearchEngineRepository();
    public final MutableLiveData<DataResult<Boolean>> executeResult = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<BrowserLabel>>> labelsResult = new MutableLiveData<>();
    /**
     * Its type matches the result that MainCloudRequestHandler takes.
     */
    public final MutableLiveData<Resource<HttpBaseConfig>> configResult = new MutableLiveData<>();
}
