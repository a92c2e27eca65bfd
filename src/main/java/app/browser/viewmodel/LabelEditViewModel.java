/*
 * Holds state for the label edit screen: a label repository and two LiveData holders, one for
 * boolean outcomes of data changes and one for a loaded label.
 */
package app.browser.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.lorberia.browser.data.db.entity.BrowserLabel;

import app.stats2.BaseViewModel;
import app.common.pool.DataResult;
import app.common.pool.Resource;
import app.browser.repository.LabelRepository;

public final class LabelEditViewModel extends BaseViewModel {
    public final LabelRepository labelRepository = new LabelRepository();
    public final MutableLiveData<DataResult<Boolean>> executeResult = new MutableLiveData<>();
    public final MutableLiveData<Resource<BrowserLabel>> requestResult = new MutableLiveData<>();
}
