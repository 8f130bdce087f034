/*
 * Starts the report server and the game activity, then calls each Helper report. Each report is
 * expected to log "result = ok", which the server answers for any *.xl path. The pre-pay request
 * must still answer through its callback, with "500", when nothing listens on the port.
 */
package com.solvarex.sdk.utils;

import static com.solvarex.play.Harness.awaitLog;
import static org.junit.Assert.assertEquals;

import com.solvarex.play.Harness;
import com.solvarex.play.TQGameContext;
import com.solvarex.sdk.TQPrePayInfo;
import com.solvarex.sdk.TQReportPay;

import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

	@Test
	public void reportsPostSignedFormsToConfiguredUrls() throws Exception {
		Harness.startServer();
		// Starting the game activity is what runs the init the reports need; the server starts
		// first so the first report already has somewhere to go.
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

	@Test
	public void prePayThatCannotConnectStillAnswers() throws Exception {
		int port;
		// Binding port 0 and closing at once yields a port that nothing listens on, so the
		// connection is refused rather than left waiting.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		BlockingQueue<String> answers = new ArrayBlockingQueue<String>(1);
		TQPrePayInfo info = new TQPrePayInfo();
		Helper.prePayRequest("http://127.0.0.1:" + port + "/apply.xl", info, answers::add);
		// The 10 s poll makes a callback that never comes fail the test instead of hanging it.
		assertEquals("500", answers.poll(10, TimeUnit.SECONDS));
	}
}
