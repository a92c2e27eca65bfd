package app.browser.setting;

import androidx.lifecycle.t_2;

import app.browser.repository.SearchEngineRepository;
import app.common.pool.Resource;
import app.stats2.BaseViewModel;

import com.lorberia.browser.data.db.entity.SearchEngine;

import java.util.List;

public final class SearchEngineViewModel extends BaseViewModel {
    public final SearchEngineRepository repository = new SearchEngineRepository();
    /**
     * Holds the search engine list wrapped in Resource; it has no value until one is set.
     */
    public final t_2<Resource<List<SearchEngine>>> searchEngines = new t_2<>();
}
