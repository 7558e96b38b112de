package faris.senior.balootsenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void launcherShowsSplashThenHomeAfterSixSeconds() {
		Host host = new Host();
		assertTrue(host.activity() instanceof SplashScreen);
		assertTrue(host.describe().contains("\"Jonas Weller\""));
		host.idle(5.9);
		assertTrue(host.activity() instanceof SplashScreen);
		host.idle(0.2);
		assertTrue(host.activity() instanceof HomeScreen);
	}
}
