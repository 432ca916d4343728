package com.dorlevik.mobilefieldwork.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resource.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class WebDownloadTest {

    @Test
    public void aDownloadFromThePageAsksForTheFileName() throws Exception {
        Host.prepareDevice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WqbH5WebViewActivity.class)
                .putExtra(EXTRA.H5.URL, "http://127.0.0.1:8090/page.html");
        WqbH5WebViewActivity activity = Robolectric.buildActivity(WqbH5WebViewActivity.class, intent).setup().get();
        WebView webView = Host.webView(activity.getWindow().getDecorView());

        shadowOf(webView).getDownloadListener().onDownloadStart("http://127.0.0.1:8090/files/report.pdf", "",
                "attachment;filename=\"report.pdf\"", "application/pdf", 10);
        Host.settle(() -> false);

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fileDownloadDialogFragment");
        View view = dialog.requireView();
        // the dialog finds its views by the recorded ids (app.resource.ViewIds)
        assertEquals("保存文件", ((TextView) view.findViewById(ViewIds.fileDownloadDialogTitleTv)).getText().toString());
        assertEquals("report.pdf", ((EditText) view.findViewById(ViewIds.fileDownloadDialogFileNameEdit)).getText().toString());
    }
}
