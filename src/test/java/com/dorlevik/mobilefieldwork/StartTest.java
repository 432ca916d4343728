package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.WelcomActivity;
import com.honghai.ehr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheWelcomeScreenAndTheSignatureCheckHoldsIt() throws Exception {
        Host.prepareDevice();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WqbApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomActivity.class.getName(), launch.getComponent().getClassName());

        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class, launch).setup().get();
        Host.settle(() -> ShadowDialog.getLatestDialog() != null);

        // no key is made for the signing check here: the welcome screen stops at the code's own message
        assertNotNull(welcome.findViewById(android.R.id.content));
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_content_text);
        assertEquals("请重新下载安装正版APP.", content.getText().toString());
    }
}
