/*
 * Shows the game's rules as lines of black text on a paper sprite, and sends the player back to
 * HomeScreen on a released touch or on the back key. The engine calls onCreateEngineOptions, then
 * onCreateResources, then onCreateScene, so the fonts and the paper texture are loaded before the
 * scene builds its sprite and Text lines from them. The scene is GameManager's shared mScene
 * rather than one of its own, so this screen adds its children to that scene and sets itself as
 * its touch listener.
 */
package faris.senior.balootsenior;

import android.content.Intent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Rules screen opened from HomeScreen. A tap anywhere, or the back key, returns home.
 */
public class RulesScreen extends SimpleBaseGameActivity implements IOnSceneTouchListener{
	/**
	 * The rules this game plays by, one line of text each.
	 */
	private static final String[] RULES = {
		"32 cards, from 7 to ace.",
		"You and North (Fire) against East and West (Ice).",
		"First bidding round: Trump makes the turned card's",
		"suit trump, Ace plays without trump, or Pass.",
		"Second round: Ace, or a trump suit other than",
		"the turned card's, or Pass.",
		"Follow the suit led while you hold it.",
		"With trump: J 9 A 10 K Q 8 7.",
		"Without trump: A 10 K Q J 9 8 7.",
		"The last trick scores 10 more points.",
		"The match is won past 150.",
		"Tap any where To continue..."
	};
	/**
	 * Kept in a field after onCreateEngineOptions builds and returns it.
	 */
	EngineOptions engineOptions;
	@ Override
	public EngineOptions onCreateEngineOptions()
	{
		// Every position used below is in this 1024 by 614 camera space, whatever the device's
		// real screen size.
		final Camera camera = new Camera(0, 0, 1024, 614);
        // The first argument asks for full screen, and FillResolutionPolicy stretches the camera
        // over the whole display without keeping its aspect ratio.
        engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);
        engineOptions.getAudioOptions().setNeedsSound(true);
        // Keeps the display awake while the rules are read.
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        return engineOptions;
	}
	/**
	 * Starts HomeScreen without calling super, so the default back handling does not run here.
	 */
	public void onBackPressed()
    {
    	Intent intent = new Intent(this, HomeScreen.class);
    	startActivity(intent);
    }
	@ Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
	{
		// Only the release acts, so a tap's down and up start one HomeScreen, not two.
		if (pSceneTouchEvent.isActionUp())
			onBackPressed();
		// Every touch is reported as handled, including the down and move events that do nothing.
		return true;
	}
	@ Override
	protected void onCreateResources() 
	{
		// Twelve lines of size 20 fit on the 307 px paper.
		ResourceManager.getInstance().loadFonts(this.mEngine, this, 20.0f);
		// Loads paperScore, which onCreateScene draws as the paper behind the rules.
		ResourceManager.getInstance().loadScoreScreen(this.mEngine, this);
	}
	@ Override
	protected Scene onCreateScene() 
	{
		// Prepares the shared scene's background with this activity's vertex buffer manager before
		// the paper and the lines go on it.
		GameManager.getInstance().setBackGround(this.getVertexBufferObjectManager());
		GameManager.getInstance().mScene.setOnSceneTouchListener(this);
		// The paper's top left corner is at (256, 154), which the text offsets below are measured
		// from.
		Sprite paper = new Sprite(256, 154, ResourceManager.getInstance().paperScore, this.getVertexBufferObjectManager());
	    GameManager.getInstance().mScene.attachChild(paper);
	    // The lines sit 24 px apart from the paper's top left, 20 px inside it.
	    for (int i = 0; i < RULES.length; i++)
	    {
	    	// For example, the twelfth line, i = 11, is drawn at y = 164 + 24 * 11 = 428. The
	    	// text's capacity is set to the line's own length, so it holds exactly that string.
	    	Text txtRule = new Text(276f, 164f + 24f * i, ResourceManager.getInstance().mFont, RULES[i], RULES[i].length(), mEngine.getVertexBufferObjectManager());
	    	txtRule.setColor(0, 0, 0);
	    	GameManager.getInstance().mScene.attachChild(txtRule);
	    }
        return GameManager.getInstance().mScene;
	}
}
