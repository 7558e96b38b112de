/*
 * Shows the running scores between hands and, on the next tap, decides whether the match goes on
 * or is over. Resources load first (both fonts, then the score atlas). onCreateScene then fills
 * the scene held by GameManager with the background, the score paper, and text for team names,
 * final and trick scores, a tap prompt and, once a team passes the target, a win or loss message.
 * A touch-up sends the player home if either score is above 150 and back to the game screen
 * otherwise, setting GameManager.init to match before this activity finishes.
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

public class ScoreScreen extends SimpleBaseGameActivity implements IOnSceneTouchListener{
	/**
	 * A team must exceed this, not just reach it, to end the match: 150 to 149 keeps playing,
	 * while 151 to 90 ends it.
	 */
	private final int maxScore = 150;
	EngineOptions engineOptions;
	@ Override
	public EngineOptions onCreateEngineOptions()
	{
		// Text positions below are fractions of this view.
		final Camera camera = new Camera(0, 0, GameManager.CAMERA_WIDTH, GameManager.CAMERA_HEIGHT);
        // Full screen, fixed landscape, scaled to fill the display, with sound enabled and the
        // screen kept awake while shown.
        engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        return engineOptions;
		
	}
	/**
	 * Back opens the home screen instead of the default back action, and this activity is not
	 * finished here.
	 */
	public void onBackPressed()
    {
    	Intent intent = new Intent(this, HomeScreen.class);
    	startActivity(intent);
    	return;
    }
	@ Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
	{
		// A tap gives a touch down and a touch up; only the up moves on.
		if (!pSceneTouchEvent.isActionUp())
			return true;
		int score[] = GameManager.getInstance().getCurrentScore();
    	// Index 0 is the Fire team and index 1 the Ice team, matching the columns drawn by
    	// displayCurrentScore.
    	if (score[0] > maxScore || score[1] > maxScore){
    		Intent intent = new Intent(this, HomeScreen.class);
	    	startActivity(intent);
	    	GameManager.init = true;
    	}
    	else
    	{
			Intent intent = new Intent(this, GameScreen.class);
	    	startActivity(intent);
	    	GameManager.init = false;
    	}
		// Finishing removes this screen from the back stack, so pressing back on the next screen
		// does not return here.
		finish();
		return true;
	}
	@ Override
	protected void onCreateResources() 
	{
		// Both fonts must exist before onCreateScene builds its Text objects; loadScoreScreen then
		// supplies paperScore.
		ResourceManager.getInstance().loadTextFonts(this.mEngine,this);
		ResourceManager.getInstance().loadFonts(this.mEngine, this, 30.0f);
		ResourceManager.getInstance().loadScoreScreen(this.mEngine, this);
	}
	@ Override
	protected Scene onCreateScene() 
	{
		// The scene comes from GameManager, so every text below attaches to that shared scene, and
		// this activity registers as its touch listener.
		GameManager.getInstance().setBackGround(this.getVertexBufferObjectManager());
		GameManager.getInstance().mScene.setOnSceneTouchListener(this);
    	GameManager.getInstance().mScene.setTouchAreaBindingOnActionDownEnabled(true);
		// Placed at fixed pixel coordinates 256,154, unlike the texts, which use fractions of the
		// camera size.
		Sprite paper = new Sprite(256, 154, ResourceManager.getInstance().paperScore, this.getVertexBufferObjectManager());
	    GameManager.getInstance().mScene.attachChild(paper);
	    displayTeams();
	    displayCurrentScore();
	    displayTrickScore();
	    displayTapText();
	    // A message shows only when a team is above 150 and strictly ahead. At 160 to 160 neither
	    // line appears, though a tap still goes home. Index 0 ahead shows the win text, and index
	    // 1 ahead shows the loss text.
	    if (GameManager.getInstance().mCurrentScore[0] > maxScore && GameManager.getInstance().mCurrentScore[0] > GameManager.getInstance().mCurrentScore[1])
	    {
	    	displayText("Congradulations, you won!");
	    }
	    else if (GameManager.getInstance().mCurrentScore[1] > maxScore && GameManager.getInstance().mCurrentScore[1] > GameManager.getInstance().mCurrentScore[0])
	    {
	    	displayText("Sorry, you lost!!");
	    }
        return GameManager.getInstance().mScene;
	}
	/**
	 * Team names sit slightly left of their score columns (0.38 against 0.4, and 0.49 against 0.5
	 * of the width), at 38% of the height, in mFont.
	 */
	public void displayTeams()
	{
		String fire = "Fire";
		String ice = "Ice";
		Text txtFire = new Text(GameManager.CAMERA_WIDTH * 0.38f, GameManager.CAMERA_HEIGHT * 0.38f, ResourceManager.getInstance().mFont, fire, fire.length(), mEngine.getVertexBufferObjectManager());
		Text txtIce = new Text(GameManager.CAMERA_WIDTH * 0.49f, GameManager.CAMERA_HEIGHT * 0.38f, ResourceManager.getInstance().mFont, ice, ice.length(), mEngine.getVertexBufferObjectManager());
		txtFire.setColor(0, 0, 0);
		txtIce.setColor(0, 0, 0);
		GameManager.getInstance().mScene.attachChild(txtFire);
		GameManager.getInstance().mScene.attachChild(txtIce);
	}
	/**
	 * Each Text is sized to its string's length, so it cannot later show longer text. This row
	 * sits at 45% of the height, with Fire at 40%, Ice at 50% and the label at 60% of the width.
	 */
	public void displayCurrentScore()
	{
		int score[] = GameManager.getInstance().getCurrentScore();
		int intFire = score[0];
		int intIce = score[1];
		String fire = Integer.toString(intFire);
		String ice = Integer.toString(intIce);
		Text txtFire = new Text(GameManager.CAMERA_WIDTH * 0.4f, GameManager.CAMERA_HEIGHT * 0.45f, ResourceManager.getInstance().mFont, fire, fire.length(), mEngine.getVertexBufferObjectManager());
		Text txtIce = new Text(GameManager.CAMERA_WIDTH * 0.5f, GameManager.CAMERA_HEIGHT * 0.45f, ResourceManager.getInstance().mFont, ice, ice.length(), mEngine.getVertexBufferObjectManager());
		Text txt = new Text(GameManager.CAMERA_WIDTH * 0.6f, GameManager.CAMERA_HEIGHT * 0.45f, ResourceManager.getInstance().mFont, "Final", 5, mEngine.getVertexBufferObjectManager());
		txtFire.setColor(0, 0, 0);
		txtIce.setColor(0, 0, 0);
		txt.setColor(0, 0, 0);
		GameManager.getInstance().mScene.attachChild(txtFire);
		GameManager.getInstance().mScene.attachChild(txtIce);
		GameManager.getInstance().mScene.attachChild(txt);
	}
	/**
	 * Same layout as displayCurrentScore one row lower at 52% of the height, reading
	 * GameManager.trickScore directly.
	 */
	public void displayTrickScore()
	{
		int score[] = GameManager.getInstance().trickScore;
		int intFire = score[0];
		int intIce = score[1];
		String fire = Integer.toString(intFire);
		String ice = Integer.toString(intIce);
		Text txtFire = new Text(GameManager.CAMERA_WIDTH * 0.4f, GameManager.CAMERA_HEIGHT * 0.52f, ResourceManager.getInstance().mFont, fire, fire.length(), mEngine.getVertexBufferObjectManager());
		Text txtIce = new Text(GameManager.CAMERA_WIDTH * 0.5f, GameManager.CAMERA_HEIGHT * 0.52f, ResourceManager.getInstance().mFont, ice, ice.length(), mEngine.getVertexBufferObjectManager());
		Text txt = new Text(GameManager.CAMERA_WIDTH * 0.6f, GameManager.CAMERA_HEIGHT * 0.52f, ResourceManager.getInstance().mFont, "Trick", 5, mEngine.getVertexBufferObjectManager());
		txtFire.setColor(0, 0, 0);
		txtIce.setColor(0, 0, 0);
		txt.setColor(0, 0, 0);
		GameManager.getInstance().mScene.attachChild(txtFire);
		GameManager.getInstance().mScene.attachChild(txtIce);
		GameManager.getInstance().mScene.attachChild(txt);
	}
	/**
	 * Places the message above the team names, at 32% of the width and 31% of the height.
	 */
	public void displayText(String txt)
	{
		// Uses tFont (size 30).
		Text txtMessage = new Text(GameManager.CAMERA_WIDTH * 0.32f, GameManager.CAMERA_HEIGHT * 0.31f, ResourceManager.getInstance().tFont, txt, txt.length(), mEngine.getVertexBufferObjectManager());
		txtMessage.setColor(0, 0, 0);
		GameManager.getInstance().mScene.attachChild(txtMessage);
	}
	/**
	 * The prompt sits below both score rows, at 60% of the height.
	 */
	public void displayTapText()
	{
		String str = "Tap any where To continue...";
		Text txtMessage = new Text(GameManager.CAMERA_WIDTH * 0.3f, GameManager.CAMERA_HEIGHT * 0.6f, ResourceManager.getInstance().tFont, str, str.length(), mEngine.getVertexBufferObjectManager());
		txtMessage.setColor(0, 0, 0);
		GameManager.getInstance().mScene.attachChild(txtMessage);
	}
}
