/*
 * Holds a SearchEngineRepository and a LiveData of the engine list that loadSearchEngines fills.
 * Observers see no value until the first load completes.
 */
package app.browser.setting;

import androidx.lifecycle.MutableLiveData;

import app.browser.repository.SearchEngineRepository;
import app.common.pool.Resource;
import app.stats2.BaseViewModel;

import com.lorberia.browser.data.db.entity.SearchEngine;

import common.ConfigFlags;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SearchEngineViewModel extends BaseViewModel {
    public final SearchEngineRepository repository = new SearchEngineRepository();
    public final MutableLiveData<Resource<List<SearchEngine>>> searchEngines = new MutableLiveData<>();

    /**
     * Reads the stored engines off the main thread into searchEngines, in the view model's scope.
     */
    public final void loadSearchEngines() {
        // viewModelScope cancels the load when this view model is cleared.
        ConfigFlags.launch(ConfigFlags.getViewModelScope(this), null, (Function2) new LoadSearchEnginesCoroutine(this), 3);
    }
}
