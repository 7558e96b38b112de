/*
 * Walks between the screens with Host, checking what each one attaches, where taps and the back
 * key lead, and how the sound icon toggles the music. screensStartedByATap skips Host's following
 * of started activities, so the intents a tap starts stay queued and can be counted. Scores and
 * the music flag live on GameManager statics and its singleton, so each case that depends on them
 * sets them first.
 */
package faris.senior.balootsenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Opens the given screen directly, without going through the launcher or HomeScreen.
	 */
	private static Host open(Class<?> screen) {
		return new Host(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/**
	 * Gives a tap's touch down and up both to the given screen, as Android does, and counts the
	 * screens that it starts.
	 */
	private static int screensStartedByATap(SimpleBaseGameActivity screen) {
		Scene scene = screen.getEngine().getScene();
		// Down and up go to the same scene object, unlike Host.tap, which moves on to a new screen
		// between them.
		scene.onSceneTouchEvent(TouchEvent.obtain(500, 300, TouchEvent.ACTION_DOWN));
		scene.onSceneTouchEvent(TouchEvent.obtain(500, 300, TouchEvent.ACTION_UP));
		int started = 0;
		// Each call takes one queued intent off the shadow's list, so the loop counts every screen
		// started.
		while (shadowOf(screen).getNextStartedActivity() != null) {
			started++;
		}
		return started;
	}

	@Test
	public void launcherShowsSplashThenHomeAfterSixSeconds() {
		Host host = new Host();
		assertTrue(host.activity() instanceof SplashScreen);
		assertTrue(host.describe().contains("\"Jonas Weller\""));
		// Host.idle runs in 100 ms steps: at 5.9 s the splash is still up, and 0.2 s more takes it
		// past six seconds to HomeScreen.
		host.idle(5.9);
		assertTrue(host.activity() instanceof SplashScreen);
		host.idle(0.2);
		assertTrue(host.activity() instanceof HomeScreen);
	}

	@Test
	public void homeHoldsItsButtonsAndKeepsOpenOnBack() {
		Host host = open(HomeScreen.class);
		String screen = host.describe();
		// The three buttons sit at x 410 and y 221, 307 and 393, so the taps at y 235, 320 and 400
		// elsewhere land on continue, start and rules.
		assertTrue(screen.contains("ButtonSprite (410, 221) continue_button.png"));
		assertTrue(screen.contains("ButtonSprite (410, 307) start_button.png"));
		assertTrue(screen.contains("ButtonSprite (410, 393) rules_button.png"));
		// Back on HomeScreen neither leaves it nor finishes it.
		host.back();
		assertTrue(host.activity() instanceof HomeScreen);
		assertFalse(host.activity().isFinishing());
	}

	@Test
	public void rulesOpenFromHomeAndATapReturns() {
		Host host = open(HomeScreen.class);
		host.tap(450, 400);
		assertTrue(host.activity() instanceof RulesScreen);
		assertTrue(host.describe().contains("\"With trump: J 9 A 10 K Q 8 7.\""));
		host.tap(500, 300);
		assertTrue(host.activity() instanceof HomeScreen);
		// Only the release starts a screen, so a full tap starts exactly one.
		assertEquals(1, screensStartedByATap(open(RulesScreen.class).activity()));
	}

	@Test
	public void backKeyOnGameAndScoreScreensGoesHome() {
		Host host = open(HomeScreen.class);
		host.tap(450, 320);
		assertTrue(host.activity() instanceof GameScreen);
		host.back();
		assertTrue(host.activity() instanceof HomeScreen);
		// A fresh Host opens ScoreScreen on its own, and back from there also goes to HomeScreen.
		host = open(ScoreScreen.class);
		host.back();
		assertTrue(host.activity() instanceof HomeScreen);
	}

	@Test
	public void scoreTapGoesHomePast150AndOnToTheNextRoundOtherwise() {
		GameManager.getInstance().initializeGame();
		// 150 is not past 150, so the tap continues to the next round with the totals kept.
		GameManager.getInstance().mCurrentScore = new int[] { 150, 140 };
		Host host = open(ScoreScreen.class);
		host.tap(500, 300);
		assertTrue(host.activity() instanceof GameScreen);
		assertEquals(150, GameManager.getInstance().getCurrentScore()[0]);
		SimpleBaseGameActivity score = open(ScoreScreen.class).activity();
		assertEquals(1, screensStartedByATap(score));
		// Besides starting one screen, the score screen finishes itself on the tap.
		assertTrue(score.isFinishing());

		// 151 is past 150, so the screen shows the win, the tap goes home, and start then resets
		// the totals to 0.
		GameManager.getInstance().mCurrentScore = new int[] { 151, 140 };
		host = open(ScoreScreen.class);
		assertTrue(host.describe().contains("\"Congradulations, you won!\""));
		host.tap(500, 300);
		assertTrue(host.activity() instanceof HomeScreen);
		host.tap(450, 320);
		assertEquals(0, GameManager.getInstance().getCurrentScore()[0]);
	}

	@Test
	public void soundIconPausesAndResumesTheMusic() {
		// The static flag is set before opening so that GameScreen starts the music looping.
		GameManager.music = true;
		Host host = open(HomeScreen.class);
		host.tap(450, 320);
		assertTrue(host.describe().contains("TiledSprite (0, 0) sound_sheet.png"));
		Music music = ResourceManager.getInstance().mMusic;
		assertTrue(music.isPlaying() && music.isLooping());
		// A touch down alone on the sound icon at (0, 0) toggles it: tile 1 with the music paused,
		// then tile 0 with it playing again.
		host.touch(10, 10, TouchEvent.ACTION_DOWN);
		assertFalse(music.isPlaying() || GameManager.music);
		assertEquals(1, ResourceManager.getInstance().soundIcon.getCurrentTileIndex());
		host.touch(10, 10, TouchEvent.ACTION_DOWN);
		assertTrue(music.isPlaying() && GameManager.music);
		assertEquals(0, ResourceManager.getInstance().soundIcon.getCurrentTileIndex());
	}
}
