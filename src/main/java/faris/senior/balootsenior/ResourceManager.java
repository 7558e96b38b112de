/*
 * Holds the app's shared textures, fonts, sound and music in one lazily created singleton, and
 * screens read its public fields after calling the matching load method. Each screen loader builds
 * a new texture atlas, packs its images at fixed pixel offsets, uploads it with load() and stores
 * it in the single mBitmapTextureAtlas field. Because of that, unloadScreen acts only on the atlas
 * from the latest load call. Fonts get their own 256x256 textures, and sound and music are read
 * from assets by names kept in string resources. Every method is synchronized on the one instance,
 * so loads and unloads from different threads do not interleave.
 */
package faris.senior.balootsenior;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class ResourceManager{
	/**
	 * Created by the first getInstance call and never reset in this class, so every screen shares
	 * the regions it holds.
	 */
	private static ResourceManager INSTANCE;
	public static final int UNMUTE = 0;
	public static final int MUTE = 1;
	public ITextureRegion gameBackground;
	public ITextureRegion homeBackground;
	public TiledSprite soundIcon;
	

	public Font mFont;
	public Font tFont;
	/**
	 * Replaced by each screen loader, so it only ever holds the most recent screen's atlas, which
	 * is the one unloadScreen frees.
	 */
	public BitmapTextureAtlas mBitmapTextureAtlas;
	public BitmapTextureAtlas mButtonTextureAtlas;
	public ITiledTextureRegion continueButton;
	public ITiledTextureRegion startButton;
	public ITiledTextureRegion rulesButton;
	public ITiledTextureRegion mFireIceButton;
	public ITiledTextureRegion mSoundButton;
	public ITiledTextureRegion aceButton;
	public ITiledTextureRegion clubsButton;
	public ITiledTextureRegion diamondsButton;
	public ITiledTextureRegion heartsButton;
	public ITiledTextureRegion hokumButton;
	public ITiledTextureRegion spadesButton;
	public ITiledTextureRegion sunButton;
	public ITiledTextureRegion trumpButton;
	public ITiledTextureRegion passButton;
	public ITextureRegion paperScore;
	public ITextureRegion scoreBack;
	public ITextureRegion scoreFinal;
	public ITextureRegion aceSpade;
	public ITextureRegion aceHeart;
	public ITextureRegion aceClub;
	public ITextureRegion aceDiamond;
	public ITextureRegion tenSpade;
	public ITextureRegion tenHeart;
	public ITextureRegion tenClub;
	public ITextureRegion tenDiamond;
	public ITextureRegion kingSpade;
	public ITextureRegion kingHeart;
	public ITextureRegion kingClub;
	public ITextureRegion kingDiamond;
	public ITextureRegion queenSpade;
	public ITextureRegion queenHeart;
	public ITextureRegion queenClub;
	public ITextureRegion queenDiamond;
	public ITextureRegion jackSpade;
	public ITextureRegion jackHeart;
	public ITextureRegion jackClub;
	public ITextureRegion jackDiamond;
	public ITextureRegion nineSpade;
	public ITextureRegion nineHeart;
	public ITextureRegion nineClub;
	public ITextureRegion nineDiamond;
	public ITextureRegion eightSpade;
	public ITextureRegion eightHeart;
	public ITextureRegion eightClub;
	public ITextureRegion eightDiamond;
	public ITextureRegion sevenSpade;
	public ITextureRegion sevenHeart;
	public ITextureRegion sevenClub;
	public ITextureRegion sevenDiamond;
	public ITextureRegion backCover;
	
	public Sound mSound;
	public Music mMusic;
	
       ResourceManager()
       {
    	   
       }
       /**
        * The null check and the assignment both run under the class lock, so two threads calling
        * this for the first time cannot each create an instance.
        */
       public static synchronized ResourceManager getInstance()
       {
       	if(INSTANCE == null)
       	{
       		
       		INSTANCE = new ResourceManager();
       	}
       	return INSTANCE;
       	
       }
    
        /**
         * Packs the score screen's two images into a 1024x2048 atlas: the background at the top
         * left and the score paper from y=614 down. The background must therefore be no taller
         * than 614 pixels to avoid overlap. This also overwrites gameBackground, which afterwards
         * points into this atlas rather than the game screen's.
         */
        public synchronized void loadScoreScreen(Engine engine, Context context){
        	// The asset base path is static factory state shared by every caller, so each loader
        	// sets it again before creating regions.
        	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/images/");
        	mBitmapTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(),1024, 2048, TextureOptions.BILINEAR);
			gameBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context, "game_screen_new.png", 0, 0);
			paperScore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context, "paper_score.png", 0, 614);
			// Uploads the packed atlas; the regions created above refer into it.
			mBitmapTextureAtlas.load();
        }
        /**
         * Lays out all 32 cards on a grid of 100-pixel columns and 135-pixel rows, ten per row.
         * Card n (counting from 0 in the order below) sits at x = 100*(n%10), y = 135*(n/10). For
         * example, the seven of clubs is card 30 and lands at 0,405, and the back cover takes slot
         * 32 at 200,405.
         */
        public synchronized void loadGameScreen(Engine engine, Context context){
        	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/images/");
        	mBitmapTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(),2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        	// first row
        	aceSpade =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context, "ace_spades.png", 0, 0);
        	aceHeart =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"ace_hearts.png", 100, 0);
        	aceClub =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"ace_clubs.png", 200, 0);
        	aceDiamond =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"ace_diamonds.png", 300, 0);
        	tenSpade =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"10_spades.png", 400, 0);
        	tenHeart =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"10_hearts.png", 500, 0);
        	tenClub =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"10_clubs.png", 600, 0);
        	tenDiamond =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"10_diamonds.png", 700, 0);
        	kingSpade =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"king_spades.png", 800, 0);
        	kingHeart =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"king_hearts.png", 900, 0);
        	
        	// second row
        	kingClub =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"king_clubs.png", 0, 135);
        	kingDiamond =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"king_diamonds.png", 100, 135);
        	queenSpade =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"queen_spades.png", 200, 135);
        	queenHeart =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"queen_hearts.png", 300, 135);
        	queenClub =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"queen_clubs.png", 400, 135);
        	queenDiamond =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"queen_diamonds.png", 500, 135);
        	jackSpade =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"jack_spades.png", 600, 135);
        	jackHeart =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"jack_hearts.png", 700, 135);
        	jackClub =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"jack_clubs.png", 800, 135);
        	jackDiamond =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"jack_diamonds.png", 900, 135);
        	
        	// third row
        	nineSpade =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"9_spades.png", 0, 270);
        	nineHeart =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"9_hearts.png", 100, 270);
        	nineClub =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"9_clubs.png", 200, 270);
        	nineDiamond =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"9_diamonds.png", 300, 270);
        	eightSpade =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"8_spades.png", 400, 270);
        	eightHeart =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"8_hearts.png", 500, 270);
        	eightClub =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"8_clubs.png", 600, 270);
        	eightDiamond =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"8_diamonds.png", 700, 270);
        	sevenSpade =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"7_spades.png", 800, 270);
        	sevenHeart =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"7_hearts.png", 900, 270);
        	
        	//fourth row
        	sevenClub =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"7_clubs.png", 0, 405);
        	sevenDiamond =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"7_diamonds.png", 100, 405);
        	backCover =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"back_cover.png", 200, 405);
        	// Tiled regions are cut into 2 columns by 1 row, giving two frames side by side. The
        	// buttons in this row are 314 pixels apart (772, 1086, 1400, 1714), and the sound
        	// sheet at x=0 fills the space up to 772.
        	mSoundButton =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, context,"sound_sheet.png", 0, 540,2, 1);
			aceButton =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, context,"ace_button.png", 772, 540,2, 1);
			clubsButton =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, context,"clubs_button.png", 1086, 540,2, 1);
			diamondsButton =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, context,"diamonds_button.png", 1400, 540,2, 1);
			heartsButton =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, context,"hearts_button.png", 1714, 540,2, 1);
			// The second button row starts at y=640 with the same 314-pixel spacing (0, 314, 628,
			// 942, 1256), and the score paper follows at 1570.
			hokumButton =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, context,"hokum_button.png", 0, 640,2, 1);
			spadesButton =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, context,"spades_button.png", 314, 640,2, 1);
			sunButton =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, context,"sun_button.png", 628, 640,2, 1);
			trumpButton =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, context,"trump_button.png", 942, 640,2, 1);
			passButton =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, context,"pass_button.png", 1256, 640,2, 1);
			scoreBack =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"paper_game.png", 1570, 640);
        	// The full-screen background fills the atlas from y=960 down and replaces any
        	// gameBackground set by loadScoreScreen.
        	gameBackground =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,"game_screen_fs.png", 0, 960);
			mBitmapTextureAtlas.load();
        }
        /**
         * Frees only the atlas stored by the latest loadScoreScreen, loadGameScreen or
         * loadHomeScreen call. It must run before the next load if the old screen's textures are
         * to be freed, and it needs some load to have run first, since the field starts null.
         */
        public synchronized void unloadScreen() {
			mBitmapTextureAtlas.unload();
			// Only a hint asking the JVM to collect garbage after the unload.
			System.gc();
		}
        /**
         * The home background goes at 0,0, and the three two-frame buttons stack in a column at
         * x=1025, 53 pixels apart (y = 0, 53, 106).
         */
        public synchronized void loadHomeScreen(Engine engine, Context context)
       	{
          	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/images/");
          	mBitmapTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(),2048, 2048, TextureOptions.BILINEAR);
          	homeBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context, "home_screen.png", 0, 0);
          	startButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, context, "start_button.png", 1025, 0, 2, 1);
          	continueButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, context, "continue_button.png", 1025, 53, 2, 1);
          	rulesButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, context, "rules_button.png", 1025, 106, 2, 1);
          	mBitmapTextureAtlas.load();
          	
          	mBitmapTextureAtlas.load();
        }
        /**
         * On IOException the error is only logged and mSound keeps its earlier value, which is
         * null if it was never loaded.
         */
        public synchronized void loadSounds(Engine engine, Context context)
        {
        	SoundFactory.setAssetBasePath("gfx/sound/");
			try {
				mSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, context.getString(R.string.sound));
			} catch (IOException e) {
				Log.v("Sounds Load", "Exception:" + e.getMessage());
			}
        }
        /**
         * Reads the music from gfx/sound/ using the name in the music string resource; on failure
         * it prints the stack trace and mMusic keeps its old value.
         */
        public synchronized void loadMusic(Engine engine, Context context)
        {
        	MusicFactory.setAssetBasePath("gfx/sound/");
        	try {
				mMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, context.getString(R.string.music));
			} catch (IOException e)
     	    { 
     	    	e.printStackTrace();
     	    }
        }
        /**
         * Needs a successful loadSounds first, because mSound is used with no null check; the
         * isReleased check lets this be called more than once.
         */
        public synchronized void unloadSounds()
        {
        	if(!mSound.isReleased())
        		mSound.release();
        	
        }
        /**
         * Builds mFont in black, antialiased and at the given size, in its own 256x256 texture.
         * load() uploads it, and prepareLetters prerenders lowercase letters and digits so those
         * glyphs are ready before any Text draws them.
         */
        public synchronized void loadFonts(Engine engine, SimpleBaseGameActivity screen, float size)
       	{	FontFactory.setAssetBasePath("gfx/fonts/");
        	final ITexture fontTexture = new BitmapTextureAtlas(engine.getTextureManager(), 256, 256);
        	mFont = FontFactory.createFromAsset(engine.getFontManager(), fontTexture, screen.getAssets(), "Bleeding_Cowboys.ttf", size , true, Color.BLACK);
			mFont.load();
			mFont.prepareLetters("abcdefghijklmnopqrstuvwxyz1234567890".toCharArray());
       	}
        /**
         * Works like loadFonts, but the size is fixed at 30, the result goes to tFont, and only
         * lowercase letters are prerendered; the ScoreScreen supplies just its assets.
         */
        public synchronized void loadTextFonts(Engine engine, ScoreScreen screen)
       	{	FontFactory.setAssetBasePath("gfx/fonts/");
        	final ITexture fontTexture = new BitmapTextureAtlas(engine.getTextureManager(), 256, 256);
			tFont = FontFactory.createFromAsset(engine.getFontManager(), fontTexture, screen.getAssets(), "Bleeding_Cowboys.ttf", 30 , true, Color.BLACK);
			tFont.load();
			tFont.prepareLetters("abcdefghijklmnopqrstuvwxyz".toCharArray());
       	}
        /**
         * Unloads mFont only; tFont stays loaded.
         */
        public synchronized void unloadFonts()
        {
        	mFont.unload();
        }
}
