package com.mellera.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.mellera.compliance.views.ComplianceActivity;
import com.mellera.compliance.views.ComplianceDialog;
import com.mellera.compliance.views.LicenseWebActivity;
import com.mellera.compliance.views.LogOffActivity;
import com.mellera.compliance.views.TextViewActivity;
import com.mellera.router.HRouter;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The compliance screens, opened by their registered route as the "Me" tab's privacy row does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class ComplianceTest {

    private static Intent next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    private ComplianceActivity openByRoute() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HRouter.startUri(host, "compliance/privacyActivity");
        Intent intent = next(host);
        assertEquals(ComplianceActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ComplianceActivity.class, intent).setup().get();
    }

    private static boolean agreed() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Hermes-3.0", Context.MODE_PRIVATE)
                .getBoolean(ComplianceDialog.COMPLIANCE_KEY, false);
    }

    /** Agreeing in the consent dialog stores the consent and tells the listener. */
    @Test
    public void agreeingStoresTheConsent() {
        ComplianceActivity activity = openByRoute();
        boolean[] told = new boolean[1];
        ComplianceDialog dialog = new ComplianceDialog(activity, () -> told[0] = true);
        dialog.show(activity.getSupportFragmentManager(), "compliance");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(agreed());
        assertTrue(((TextView) dialog.getView().findViewById(R.id.tv_base_app_rule)).getText().length() > 0);

        dialog.getView().findViewById(R.id.mellera_button_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agreed());
        assertTrue(told[0]);
        assertFalse(dialog.isAdded());
    }

    /** Once the policy is agreed to, its row opens the bundled page in the web view. */
    @Test
    public void policyRowShowsThePageInTheWebView() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Hermes-3.0", Context.MODE_PRIVATE).edit()
                .putBoolean(ComplianceDialog.COMPLIANCE_KEY, true).commit();
        ComplianceActivity activity = openByRoute();
        activity.findViewById(R.id.layout_privacy_policy).performClick();
        Intent intent = next(activity);
        assertEquals(LicenseWebActivity.class.getName(), intent.getComponent().getClassName());

        LicenseWebActivity web = Robolectric.buildActivity(LicenseWebActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/privacy_policy_en.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("《Personal information protection policy》", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Before consent, the licence row shows the bundled text version of the page instead. */
    @Test
    public void beforeConsentTheLicenceShowsAsText() {
        ComplianceActivity activity = openByRoute();
        activity.findViewById(R.id.layout_license_agreement).performClick();
        LicenseWebActivity web = Robolectric.buildActivity(LicenseWebActivity.class, next(activity)).setup().get();
        assertTrue(web.isFinishing());
        Intent text = next(web);
        assertEquals(TextViewActivity.class.getName(), text.getComponent().getClassName());

        TextViewActivity page = Robolectric.buildActivity(TextViewActivity.class, text).setup().get();
        String shown = ((TextView) page.findViewById(R.id.tv_compliance)).getText().toString();
        assertTrue(shown, shown.contains("Software license agreement"));
        assertEquals("《Software license agreement》", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The log-off row opens the account cancellation page, whose back button closes it. */
    @Test
    public void logOffRowOpensTheCancellationPage() {
        ComplianceActivity activity = openByRoute();
        activity.findViewById(R.id.layout_log_off).performClick();
        Intent intent = next(activity);
        assertEquals(LogOffActivity.class.getName(), intent.getComponent().getClassName());
        LogOffActivity logOff = Robolectric.buildActivity(LogOffActivity.class, intent).setup().get();
        assertTrue(((TextView) logOff.findViewById(R.id.tv_logoff_tip)).getText().length() > 0);
        logOff.findViewById(R.id.iv_back).performClick();
        assertTrue(logOff.isFinishing());
    }
}
