/*
 * Shows details of one downloaded file. onCreate sets the content view from a lazily built
 * RecordDetailBinding and sets a title suited to round or square screens. It then copies the file
 * name, status, URL and length from the launching intent into fields, fills the text views and
 * formats the size. Back, install and delete clicks all go to RecordDetailClickListener, whose
 * integer argument selects the case.
 */
package com.lorberia.browser.module.setting.ui;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.TextHelpers;

import databinding.RecordDetailBinding;

import app.browser.setting.RecordDetailClickListener;
import app.log.AppLog;
import app.stats2.PageStayActivity;
import app.util.AppUtils;

import config.AppConfig;

import com.heytap.wearable.support.widget.HeyArcTextClock;
import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.lorberia.browser.R;

import java.text.DecimalFormat;

import kotlin.Lazy;

public final class BrowserRecordDetailActivity extends PageStayActivity {
    public String fileName;
    public String fileStatus;
    public String downloadUrl;
    public long fileLength;
    /**
     * Resolved by RecordDetailBindingFactory, which may leave the size and progress views null;
     * the checks below guard against that.
     */
    public final Lazy<RecordDetailBinding> binding = AppConfig.lazy(new RecordDetailBindingFactory(this));

    public final RecordDetailBinding getBinding() {
        return (RecordDetailBinding) this.binding.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().root);
        // Round screens enable the arc clock and put the title in a plain text view. Other screens
        // use the back title bar, whose back click is listener case 0.
        if (AppUtils.isScreenRound) {
            ((HeyArcTextClock) getBinding().root.findViewById(R.id.browserMainArcTextClock)).arcEnabled = true;
            ((TextView) getBinding().root.findViewById(R.id.tvBrowserMainTitle)).setText(getString(R.string.str_bs_setting_download_history));
        } else {
            HeyBackTitleBar heyBackTitleBar = (HeyBackTitleBar) getBinding().root.findViewById(R.id.tvBrowserBackTitle);
            heyBackTitleBar.setTitle(getString(R.string.str_bs_setting_download_history));
            heyBackTitleBar.setBackClickListener(new RecordDetailClickListener(this, 0), this);
        }
        // Extras are read before the views are filled. Missing string extras leave the fields
        // null, and a missing length defaults to 0. The length key must match the sender's
        // spelling exactly, including its capital L.
        if (getIntent() != null) {
            this.fileName = getIntent().getStringExtra("record_file_name");
            this.fileStatus = getIntent().getStringExtra("record_file_status");
            this.downloadUrl = getIntent().getStringExtra("record_download_url");
            this.fileLength = getIntent().getLongExtra("record_file_Length", 0L);
        }
        getBinding().text.setText(this.fileName);
        getBinding().status.setText(this.fileStatus);
        TextView textView = getBinding().size;
        if (textView != null) {
            long length = this.fileLength;
            // Thresholds are powers of 1024. For example, 1536 bytes is at least 1024 but under
            // 1048576, so it shows as 1536 / 1024 = 1.5, formatted as "1.50KB".
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            // Picks the largest unit (B, KB, MB, G) that keeps the value at or above 1
            String fileSizeStr = length < 1024 ? TextHelpers.concat(decimalFormat.format((double) length), "B") : length < 1048576 ? TextHelpers.concat(decimalFormat.format((double) length / 1024), "KB") : length < 1073741824 ? TextHelpers.concat(decimalFormat.format((double) length / 1048576), "MB") : TextHelpers.concat(decimalFormat.format((double) length / 1073741824), "G");
            AppLog.debug("CacheUtil", "[formatFileSize] fileSizeStr:" + fileSizeStr);
            textView.setText(fileSizeStr);
        }
        ProgressBar progressBar = getBinding().progress;
        if (progressBar != null) {
            // A detail entry is shown with the bar filled to 100.
            progressBar.setProgress(100);
        }
        getBinding().installButton.setOnClickListener(new RecordDetailClickListener(this, 1));
        getBinding().deleteButton.setOnClickListener(new RecordDetailClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        finish();
    }
}
