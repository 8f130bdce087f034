package com.solvarex.sdk.utils;

import static com.solvarex.play.Harness.awaitLog;

import com.solvarex.play.Harness;
import com.solvarex.play.TQGameContext;
import com.solvarex.sdk.TQReportPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

	@Test
	public void reportsPostSignedFormsToConfiguredUrls() throws Exception {
		Harness.startServer();
		Robolectric.buildActivity(TQGameContext.class).setup();
		Helper.reportAppInfo(1);
		Helper.reportRegisterInfo("10001", 3);
		Helper.reportLogin("10001", 3);
		Helper.reportCreateRole(3, "10001", 7, "Hero");
		Helper.reportPayLog(new TQReportPay());
		awaitLog("JALRIREN", "reportAppInfo result = ok");
		awaitLog("JALRIREN", "reportRegisterInfo result = ok");
		awaitLog("JALRIREN", "reportloginInfo result = ok");
		awaitLog("JALRIREN", "reportCreateRole result = ok");
		awaitLog("JALRIREN", "reportPayInfo result = ok");
	}
}
