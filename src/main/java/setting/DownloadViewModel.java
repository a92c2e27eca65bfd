package setting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.download.model.DownloadItem;

import java.util.List;

/**
 * The download records screen's state: the rows to show.
 */
public final class DownloadViewModel extends ViewModel {
    public final MutableLiveData<List<DownloadItem>> downloadListLiveData = new MutableLiveData<>();
}
