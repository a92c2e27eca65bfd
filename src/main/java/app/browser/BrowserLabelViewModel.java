/*
 * Bundles a label repository with two observable LiveData slots that observers can watch: one for
 * boolean operation outcomes and one for a loaded BrowserLabel resource.
 */
package app.browser;

import androidx.lifecycle.MutableLiveData;

import app.browser.repository.LabelRepository;
import app.common.pool.DataResult;
import app.common.pool.Resource;
import app.stats2.BaseViewModel;

import com.lorberia.browser.data.db.entity.BrowserLabel;

public final class BrowserLabelViewModel extends BaseViewModel {
    public final LabelRepository dataSource = new LabelRepository();
    /**
     * Nothing in this class posts to either slot.
     */
    public final MutableLiveData<DataResult<Boolean>> executeResult = new MutableLiveData<>();
    public final MutableLiveData<Resource<BrowserLabel>> requestResult = new MutableLiveData<>();
}
