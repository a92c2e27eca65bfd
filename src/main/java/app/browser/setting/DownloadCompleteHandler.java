/*
 * Opens the detail screen for a finished download when its row is tapped; rows in any other status
 * are ignored. The file name, a completed-status label, the download url and the file length
 * travel to that screen as intent extras.
 */
package app.browser.setting;

import android.content.Intent;

import app.download.model.DownloadItem;
import w4.DownloadStatus;
import com.lorberia.browser.R;
import com.lorberia.browser.module.setting.ui.BrowserRecordDetailActivity;
import com.lorberia.browser.module.setting.ui.BrowserSettingRecordActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadCompleteHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final BrowserSettingRecordActivity activity;

    @Override
    public final Object invoke(Object obj) {
        DownloadItem downloadItem = (DownloadItem) obj;
        if (downloadItem.status == DownloadStatus.DOWNLOAD_COMPLETE) {
            Intent intent = new Intent(this.activity, BrowserRecordDetailActivity.class);
            // The extra keys are exact strings that the detail screen has to use as written,
            // including the capital L in record_file_Length.
            intent.putExtra("record_file_name", downloadItem.fileName);
            // The status label is a fixed string resource, because only completed items reach this
            // line.
            intent.putExtra("record_file_status", this.activity.getString(R.string.bs_record_download_completed));
            intent.putExtra("record_download_url", downloadItem.downloadUrl);
            intent.putExtra("record_file_Length", downloadItem.fileLength);
            this.activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    public DownloadCompleteHandler(BrowserSettingRecordActivity browserSettingRecordActivity) {
        super(1);
        this.activity = browserSettingRecordActivity;
    }
}
