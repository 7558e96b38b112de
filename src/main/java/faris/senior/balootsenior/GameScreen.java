/*
 * Runs the card table for a four-seat trick-taking game as an AndEngine activity: it sets up the
 * engine, loads resources, then draws and redraws one shared scene from the state held by the
 * GameManager singleton (the human hand, three agent hands, the kb object with bid, trick, turn
 * and scores, and the sprite maps and lists). A hand starts with deal(1) and the first-round
 * bidding buttons; a bid taken through a button leads to deal(2) and a repeating timer that lets
 * agents play until kb reports the human's turn. The human plays by dragging a card above y 404,
 * after which another timer plays the agents' cards one per tick. When every hand is empty, the
 * score is added and the score screen is started. Most redraws detach every child from the scene,
 * so callers reattach trick sprites and buttons afterwards.
 */
package faris.senior.balootsenior;

import android.content.Intent;

import faris.senior.BalootLogic.Card;
import faris.senior.BalootLogic.Helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Also acts as the scene's touch listener, so a drag on any card arrives in onSceneTouchEvent
 * while button taps arrive in each ButtonSprite's own onAreaTouched.
 */
public class GameScreen extends SimpleBaseGameActivity implements IOnSceneTouchListener {
    /**
     * Position of the grabbed card before the drag, restored when a drop is refused.
     */
    private float mX, mY;
    /**
     * Chooses between the face-down layout (dealCards, reDealCards) and the face-up one for agent
     * hands (dealCardsCovered, reDealCardsCovered); with false as declared, the face-down methods
     * run.
     */
    private static final boolean coverFlag = false;
    EngineOptions engineOptions;
    /**
     * Sprite of the card under the finger during a drag, or null when no card is held; reset to
     * null after every drop.
     */
    private Sprite touch = null;
    /**
     * Set on ACTION_DOWN so that MOVE and UP events act on the card only after a press on it.
     */
    private boolean mGrabbed = false;
    /**
     * True while the original position for the next grab has not been saved yet; cleared on the
     * first event of a grab and set again after the drop.
     */
    private boolean touchFlag = true;
    /**
     * Z index of the grabbed card, saved with mX and mY at the start of a grab.
     */
    int mZ;
    /**
     * Gates the body of the timer callbacks; set to false once the timer is unregistered, so the
     * rest of a tick after unregistering does no play.
     */
    private boolean timerFlag = true;
    /**
     * Latest repeating timer, kept so that a new drop can unregister the one still running before
     * registering its own.
     */
    private TimerHandler playTimer;
    /**
     * Bidding buttons; each is recreated by the declare methods and set to null when removed, so a
     * button is only valid between its add and remove calls.
     */
    ButtonSprite trumpButtonSprite;
    ButtonSprite sunButtonSprite;
    ButtonSprite passButtonSprite;
    ButtonSprite spadesButtonSprite;
    ButtonSprite heartsButtonSprite;
    ButtonSprite clubsButtonSprite;
    ButtonSprite diamondsButtonSprite;

    @Override
    public EngineOptions onCreateEngineOptions() {

        // The camera spans the fixed design size, and every hard-coded coordinate in this class is
        // in that space.
        final Camera camera = new Camera(0, 0, GameManager.CAMERA_WIDTH, GameManager.CAMERA_HEIGHT);
        // Full screen, locked to landscape, with FillResolutionPolicy stretching the camera over
        // the whole display.
        engineOptions = new EngineOptions(true,
                ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);

        // Sound support has to be enabled here, before loadSounds and loadMusic run in
        // onCreateResources.
        engineOptions.getAudioOptions().setNeedsSound(true);
        // Keeps the screen on while the game waits for the player.
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

        return engineOptions;

    }

    @Override
    public synchronized void onResumeGame() {
        super.onResumeGame();
    }

    @Override
    public void onBackPressed() {
        // Opens the home screen on back; this activity is not finished here.
        Intent intent = new Intent(GameScreen.this, HomeScreen.class);
        startActivity(intent);
    }

    @Override
    public synchronized void onPauseGame() {
        super.onPauseGame();
    }

    /**
     * Loads every font, texture, sound and music the scene uses; SimpleBaseGameActivity calls this
     * before onCreateScene, so the ResourceManager fields read there are already set.
     */
    @Override
    protected void onCreateResources() {

        //load screen resources
        ResourceManager.getInstance().loadFonts(mEngine, this,30);
        ResourceManager.getInstance().loadGameScreen(mEngine, this);
        ResourceManager.getInstance().loadSounds(mEngine, this);
        ResourceManager.getInstance().loadMusic(mEngine, this);

    }

    @Override
    protected Scene onCreateScene() {
        // Logs the frame rate periodically to the log while the engine runs.
        mEngine.registerUpdateHandler(new FPSLogger());
        // mScene is used right after this call as the game scene for the rest of the activity.
        GameManager.getInstance().setBackGround(getVertexBufferObjectManager());
        // Routes scene touches to onSceneTouchEvent for card dragging.
        GameManager.getInstance().mScene.setOnSceneTouchListener(this);
        // GameManager.init decides whether game state is set up anew here.
        if(GameManager.init)
            GameManager.getInstance().initializeGame();
        // Starts the first deal: five cards each, the turned-up card at trick[0] and the score
        // labels.
        deal(1);


        // First-round bidding buttons are placed to the right of the human's five-card hand.
        addFirstBiddingButtons();
        // With binding on ACTION_DOWN, the MOVE and UP events after a press go to the button that
        // was pressed, which the buttons need because they act on isActionUp.
        GameManager.getInstance().mScene.setTouchAreaBindingOnActionDownEnabled(true);
        // Music is started on the UI thread through the PlayMusic runnable.
        runOnUiThread(new PlayMusic(this));

        return GameManager.getInstance().mScene;
    }


    /**
     * Draws the bid panel in the lower left: a background sprite at (0, 445) and three text rows
     * built from kb.bid, where bid[0] is the bid kind, bid[1] the suit and bid[2] the seat that
     * bid.
     */
    public void displayBid() {

        Sprite paper = new Sprite(0,445,ResourceManager.getInstance().scoreBack,getVertexBufferObjectManager());
        GameManager.getInstance().mScene.attachChild(paper);

        String bid;
        // bid[0] codes: 1 shows Trump, 2 shows Ace, anything else (0 while no one has bid) shows
        // None.
        if(GameManager.getInstance().kb.bid[0] == 1)
            bid = "Bid: Trump";
        else if(GameManager.getInstance().kb.bid[0] == 2)
            bid = "Bid: Ace";
        else
            bid = "Bid: None";

        String suit;
        // Suit codes used across this class: 1 spades, 2 hearts, 3 clubs, 4 diamonds; 0 shows
        // None.
        if(GameManager.getInstance().kb.bid[1] == 1)
            suit = "Suit: Spades";
        else if(GameManager.getInstance().kb.bid[1] == 2)
            suit = "Suit: Hearts";
        else if(GameManager.getInstance().kb.bid[1] == 3)
            suit = "Suit: Clubs";
        else if(GameManager.getInstance().kb.bid[1] == 4)
            suit = "Suit: Diamonds";
        else
            suit = "Suit: None";

        String player;
        // Seat codes run 1 to 4 from the human at the bottom counter-clockwise: 1 South, 2 East, 3
        // North, 4 West.
        if(GameManager.getInstance().kb.bid[2] == 1)
            player = "Player: South";
        else if(GameManager.getInstance().kb.bid[2] == 2)
            player = "Player: East";
        else if(GameManager.getInstance().kb.bid[2] == 3)
            player = "Player: North";
        else if(GameManager.getInstance().kb.bid[2] == 4)
            player = "Player: West";
        else
            player = "Player: None";

        // Text positions are fractions of the camera, and the rows sit 0.05 of its height apart.
        Text txtBid = new Text(GameManager.CAMERA_WIDTH * 0.05f, GameManager.CAMERA_HEIGHT * 0.77f, ResourceManager.getInstance().mFont,bid,bid.length(),mEngine.getVertexBufferObjectManager());
        Text txtSuit = new Text(GameManager.CAMERA_WIDTH * 0.05f, GameManager.CAMERA_HEIGHT * 0.82f, ResourceManager.getInstance().mFont,suit,suit.length(),mEngine.getVertexBufferObjectManager());
        Text txtPlayer = new Text(GameManager.CAMERA_WIDTH * 0.05f, GameManager.CAMERA_HEIGHT * 0.87f, ResourceManager.getInstance().mFont,player,player.length(),mEngine.getVertexBufferObjectManager());

        txtBid.setColor(0,0,0);
        txtSuit.setColor(0,0,0);
        txtPlayer.setColor(0,0,0);

        GameManager.getInstance().mScene.attachChild(txtBid);
        GameManager.getInstance().mScene.attachChild(txtSuit);
        GameManager.getInstance().mScene.attachChild(txtPlayer);

    }

    /**
     * Draws the team panel in the upper right at x 768 with the two team names as column headings;
     * the score methods below put their numbers under these headings.
     */
    public void displayTeams() {

        Sprite paper = new Sprite(768,0,ResourceManager.getInstance().scoreBack,getVertexBufferObjectManager());
        GameManager.getInstance().mScene.attachChild(paper);

        String fire = "Fire";
        String ice = "Ice";

        Text txtFire = new Text(GameManager.CAMERA_WIDTH * 0.78f, GameManager.CAMERA_HEIGHT * 0.05f, ResourceManager.getInstance().mFont,fire,fire.length(),mEngine.getVertexBufferObjectManager());
        Text txtIce = new Text(GameManager.CAMERA_WIDTH * 0.84f, GameManager.CAMERA_HEIGHT * 0.05f, ResourceManager.getInstance().mFont,ice,ice.length(),mEngine.getVertexBufferObjectManager());

        txtFire.setColor(0,0,0);
        txtIce.setColor(0,0,0);

        GameManager.getInstance().mScene.attachChild(txtFire);
        GameManager.getInstance().mScene.attachChild(txtIce);

    }

    /**
     * Writes the running game score from GameManager.getCurrentScore under the team headings at
     * 0.10 of the height, index 0 under Fire and 1 under Ice, with a Final label to the right.
     */
    public void displayCurrentScore() {

        int[] score = GameManager.getInstance().getCurrentScore();

        int intFire = score[0];
        int intIce = score[1];

        String fire = Integer.toString(intFire);
        String ice = Integer.toString(intIce);

        Text txtFire = new Text(GameManager.CAMERA_WIDTH * 0.8f, GameManager.CAMERA_HEIGHT * 0.1f, ResourceManager.getInstance().mFont,fire,fire.length(),mEngine.getVertexBufferObjectManager());
        Text txtIce = new Text(GameManager.CAMERA_WIDTH * 0.85f, GameManager.CAMERA_HEIGHT * 0.1f, ResourceManager.getInstance().mFont,ice,ice.length(),mEngine.getVertexBufferObjectManager());
        // The text capacity 5 matches the length of Final, so this label cannot be changed to
        // longer text later.
        Text txt = new Text(GameManager.CAMERA_WIDTH * 0.88f, GameManager.CAMERA_HEIGHT * 0.1f, ResourceManager.getInstance().mFont,"Final",5,mEngine.getVertexBufferObjectManager());

        txtFire.setColor(0,0,0);
        txtIce.setColor(0,0,0);
        txt.setColor(0,0,0);

        GameManager.getInstance().mScene.attachChild(txtFire);
        GameManager.getInstance().mScene.attachChild(txtIce);
        GameManager.getInstance().mScene.attachChild(txt);

    }

    /**
     * Writes kb.score, the points of the hand in progress, one row below the final score at 0.15
     * of the height, labelled Trick.
     */
    public void displayTrickScore() {

        int[] score = GameManager.getInstance().kb.score;

        int intFire = score[0];
        int intIce = score[1];

        String fire = Integer.toString(intFire);
        String ice = Integer.toString(intIce);

        Text txtFire = new Text(GameManager.CAMERA_WIDTH * 0.8f, GameManager.CAMERA_HEIGHT * 0.15f, ResourceManager.getInstance().mFont,fire,fire.length(),mEngine.getVertexBufferObjectManager());
        Text txtIce = new Text(GameManager.CAMERA_WIDTH * 0.85f, GameManager.CAMERA_HEIGHT * 0.15f, ResourceManager.getInstance().mFont,ice,ice.length(),mEngine.getVertexBufferObjectManager());
        Text txt = new Text(GameManager.CAMERA_WIDTH * 0.88f, GameManager.CAMERA_HEIGHT * 0.15f, ResourceManager.getInstance().mFont,"Trick",5,mEngine.getVertexBufferObjectManager());

        txtFire.setColor(0,0,0);
        txtIce.setColor(0,0,0);
        txt.setColor(0,0,0);

        GameManager.getInstance().mScene.attachChild(txtFire);
        GameManager.getInstance().mScene.attachChild(txtIce);
        GameManager.getInstance().mScene.attachChild(txt);

    }

    /**
     * Redraws all four text panels; callers use it after a redraw that has detached every child,
     * otherwise the texts would be stacked twice.
     */
    public void displayText() {

        displayBid();
        displayTeams();
        displayCurrentScore();
        displayTrickScore();

    }

    /**
     * Detaches the sprites that spriteMap holds for cards still in any hand, and the sprite that
     * spriteCoverMap holds for the turned-up card, before dealCards and dealCardsCovered replace
     * those maps on the second deal.
     */
    private void reinitialize() {
        Card temp;
        for(temp = GameManager.getInstance().human.Head; temp != null; temp = temp.next) {
            GameManager.getInstance().mScene.detachChild(GameManager.getInstance().spriteMap.get(temp));
        }

        // The three agent hands are agent[0] to agent[2], seats 2 to 4.
        for(int x = 0; x < 3; x++)
            for(temp = GameManager.getInstance().agent[x].hand.Head; temp != null; temp = temp.next) {
                GameManager.getInstance().mScene.detachChild(GameManager.getInstance().spriteMap.get(temp));
            }

        // Keyed by the card at trick[0], the turned-up card of the first deal.
        GameManager.getInstance().mScene.detachChild(GameManager.getInstance().spriteCoverMap.get(GameManager.getInstance().kb.trick[0]));

    }

    /**
     * Declares fresh first-round buttons, then registers them as touch areas so their
     * onAreaTouched runs, and attaches them so they draw.
     */
    public void addFirstBiddingButtons() {

        declareFirstBiddingButtons();

        GameManager.getInstance().mScene.registerTouchArea(trumpButtonSprite);
        GameManager.getInstance().mScene.registerTouchArea(sunButtonSprite);
        GameManager.getInstance().mScene.registerTouchArea(passButtonSprite);

        GameManager.getInstance().mScene.attachChild(passButtonSprite);
        GameManager.getInstance().mScene.attachChild(trumpButtonSprite);
        GameManager.getInstance().mScene.attachChild(sunButtonSprite);

    }

    /**
     * Second-round buttons: sun, pass, and a suit button for each suit other than that of the
     * turned-up card at trick[0]; for example, with a hearts card turned up, spades, clubs and
     * diamonds are offered.
     */
    public void addSecondBiddingButtons() {

        declareSecondBiddingButtons();

        GameManager.getInstance().mScene.registerTouchArea(sunButtonSprite);
        GameManager.getInstance().mScene.registerTouchArea(passButtonSprite);

        // Registration and attachment use the same suit test, so a hidden suit button can never
        // receive touches.
        if(GameManager.getInstance().kb.trick[0].getSuit() != 1)
            GameManager.getInstance().mScene.registerTouchArea(spadesButtonSprite);
        if(GameManager.getInstance().kb.trick[0].getSuit() != 2)
            GameManager.getInstance().mScene.registerTouchArea(heartsButtonSprite);
        if(GameManager.getInstance().kb.trick[0].getSuit() != 3)
            GameManager.getInstance().mScene.registerTouchArea(clubsButtonSprite);
        if(GameManager.getInstance().kb.trick[0].getSuit() != 4)
            GameManager.getInstance().mScene.registerTouchArea(diamondsButtonSprite);

        if(GameManager.getInstance().kb.trick[0].getSuit() != 1)
            GameManager.getInstance().mScene.attachChild(spadesButtonSprite);
        if(GameManager.getInstance().kb.trick[0].getSuit() != 2)
            GameManager.getInstance().mScene.attachChild(heartsButtonSprite);
        if(GameManager.getInstance().kb.trick[0].getSuit() != 3)
            GameManager.getInstance().mScene.attachChild(clubsButtonSprite);
        if(GameManager.getInstance().kb.trick[0].getSuit() != 4)
            GameManager.getInstance().mScene.attachChild(diamondsButtonSprite);

        // Sun and pass are attached last so they draw above the suit buttons.
        GameManager.getInstance().mScene.attachChild(passButtonSprite);
        GameManager.getInstance().mScene.attachChild(sunButtonSprite);

    }

    /**
     * Left x for the bidding buttons: CAMERA_WIDTH minus the hand's left edge equals its right
     * edge, since the hand is centred, and one CARDS_DISTANCE is added as a gap; it uses
     * human.length at the time the buttons are declared.
     */
    public int buttonWidthLocation() {
        int buttonLocation = GameManager.CAMERA_WIDTH - getCardsWidth(GameManager.getInstance().human.length,GameManager.CARDS_DISTANCE) + GameManager.CARDS_DISTANCE;
        return buttonLocation;
    }

    /**
     * Unregisters and detaches each first-round button and drops the reference, so touches on the
     * removed buttons stop reaching their handlers.
     */
    public void removeFirstBiddingButtons() {

        GameManager.getInstance().mScene.unregisterTouchArea(trumpButtonSprite);
        GameManager.getInstance().mScene.detachChild(trumpButtonSprite);
        trumpButtonSprite = null;

        GameManager.getInstance().mScene.unregisterTouchArea(sunButtonSprite);
        GameManager.getInstance().mScene.detachChild(sunButtonSprite);
        sunButtonSprite = null;

        GameManager.getInstance().mScene.unregisterTouchArea(passButtonSprite);
        GameManager.getInstance().mScene.detachChild(passButtonSprite);
        passButtonSprite = null;

    }

    /**
     * Removes all four suit buttons, including the one addSecondBiddingButtons left out for the
     * turned-up suit; that one was never registered or attached.
     */
    public void removeSecondBiddingButtons() {

        GameManager.getInstance().mScene.unregisterTouchArea(sunButtonSprite);
        GameManager.getInstance().mScene.detachChild(sunButtonSprite);
        sunButtonSprite = null;

        GameManager.getInstance().mScene.unregisterTouchArea(passButtonSprite);
        GameManager.getInstance().mScene.detachChild(passButtonSprite);
        passButtonSprite = null;

        GameManager.getInstance().mScene.unregisterTouchArea(spadesButtonSprite);
        GameManager.getInstance().mScene.detachChild(spadesButtonSprite);
        spadesButtonSprite = null;

        GameManager.getInstance().mScene.unregisterTouchArea(heartsButtonSprite);
        GameManager.getInstance().mScene.detachChild(heartsButtonSprite);
        heartsButtonSprite = null;

        GameManager.getInstance().mScene.unregisterTouchArea(clubsButtonSprite);
        GameManager.getInstance().mScene.detachChild(clubsButtonSprite);
        clubsButtonSprite = null;

        GameManager.getInstance().mScene.unregisterTouchArea(diamondsButtonSprite);
        GameManager.getInstance().mScene.detachChild(diamondsButtonSprite);
        diamondsButtonSprite = null;

    }


    /**
     * Plays one agent card if it is not the human's turn: returns 1 after an agent played and 0
     * when kb.getTurn() is 0. Being synchronized on the activity, it cannot interleave with
     * onSceneTouchEvent.
     */
    public synchronized int playCard() {
        int turn = GameManager.getInstance().kb.getTurn();
        if(turn != 0) {
            // Turn 1 to 3 maps to agent[0] to agent[2]; the agent chooses its card from the state
            // in kb.
            Card card = GameManager.getInstance().agent[turn-1].playCard(GameManager.getInstance().kb);
            // Order matters: reDeal detaches every child, then the texts and the trick sprites
            // already on the table are put back before the new card is added on top.
            reDeal();
            reinitializeScreen();
            addTrickSprite();
            // Adds the agent's card to the trick and the table; it is removed from the hand by the
            // agent's own playCard.
            addSprite2Scene(card);
        }
        else {
            // Returning 0 tells the timers that the human must play, so they unregister
            // themselves.
            return 0;
        }
        return 1;
    }

    /**
     * Reattaches the sprites of cards already on the table, in play order, after a redraw has
     * detached every child.
     */
    public void addTrickSprite() {
        List<Sprite> temp = GameManager.getInstance().trickSpriteList;
        for(int i = 0; i < temp.size(); i++) {
            GameManager.getInstance().mScene.attachChild(GameManager.getInstance().trickSpriteList.get(i));
        }
    }

    /**
     * Places a played card in the middle of the table on the side of its owner, records its sprite
     * in trickSpriteList and the card in kb's trick; an owner outside 1 to 4 leaves cardSprite
     * null.
     */
    public synchronized void addSprite2Scene(Card card) {

        Sprite cardSprite = null;

        // The bottom card uses a fixed y of 288.5 while the other sides use fractions of the
        // camera height.
        switch(card.getOwner()) {
            case 1:
                // Bottom
                cardSprite = new Sprite(GameManager.CAMERA_WIDTH * 0.45f, 288.5f, getCardSprite(card), getVertexBufferObjectManager());
                break;
            case 2:
                // Right
                cardSprite = new Sprite(GameManager.CAMERA_WIDTH * 0.55f, GameManager.CAMERA_HEIGHT * 0.3f, getCardSprite(card), getVertexBufferObjectManager());
                break;
            case 3:
                // Top
                cardSprite = new Sprite(GameManager.CAMERA_WIDTH * 0.45f, GameManager.CAMERA_HEIGHT * 0.24f, getCardSprite(card), getVertexBufferObjectManager());
                break;
            case 4:
                // Left
                cardSprite = new Sprite(GameManager.CAMERA_WIDTH * 0.35f, GameManager.CAMERA_HEIGHT * 0.3f,getCardSprite(card), getVertexBufferObjectManager());
                break;
        }

        // The trick sprite list length is what getTurn counts to find the next seat to play.
        GameManager.getInstance().trickSpriteList.add(cardSprite);
        GameManager.getInstance().kb.add2Trick(card);
        GameManager.getInstance().mScene.attachChild(cardSprite);

    }

    /**
     * Builds the first-round buttons: trump and sun in one row at y 479, 190 apart, and pass below
     * trump at y 529, all offset by buttonWidthLocation. Each handler acts on the finger lifting,
     * then falls through to the ButtonSprite default handling.
     */
    public void declareFirstBiddingButtons() {
        int width = 0;

        int wLength = 190;

        // Trump button: in round 0 it bids trump in the suit of the turned-up card.
        trumpButtonSprite = new ButtonSprite(width + buttonWidthLocation(),479, ResourceManager.getInstance().trumpButton, mEngine.getVertexBufferObjectManager()) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                // The round check keeps a late touch on this button from bidding once round 1 has
                // begun.
                if(pSceneTouchEvent.isActionUp() && GameManager.biddingRound == 0) {
                    // askForBid receives kind 1, the turned-up suit and the round; afterwards
                    // kb.bid describes the winning bid shown by displayBid.
                    GameManager.getInstance().askForBid(1,GameManager.getInstance().kb.trick[0].getSuit(),GameManager.biddingRound);
                    removeFirstBiddingButtons();
                    displayBid();
                    deal(2);

                    playCardTimer();
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        width += wLength;

        // Sun button: bids kind 2 with no suit, deals the remaining cards and starts the agents'
        // play timer.
        sunButtonSprite = new ButtonSprite(width + buttonWidthLocation(),479, ResourceManager.getInstance().aceButton, mEngine.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionUp()) {
                    GameManager.getInstance().askForBid(2,0,GameManager.biddingRound);
                    removeFirstBiddingButtons();
                    deal(2);
                    displayBid();
                    playCardTimer();
                }

                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        width = 0;

        // Pass button: passes in the current round and then decides from kb.bid whether bidding is
        // over.
        passButtonSprite = new ButtonSprite(width + buttonWidthLocation(),529, ResourceManager.getInstance().passButton, mEngine.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionUp()) {

                    // A pass still goes through askForBid, which can leave a bid in kb.bid[0].
                    GameManager.getInstance().askForBid(0,0, GameManager.biddingRound);

                    // A nonzero bid after the pass means the hand proceeds exactly as after a bid
                    // by the human.
                    if(GameManager.getInstance().kb.bid[0] != 0) {
                        removeFirstBiddingButtons();
                        deal(2);
                        displayBid();
                        playCardTimer();

                    }
                    else {
                        // Nobody bid in round 0: move to round 1 and swap in the suit buttons.
                        if(GameManager.biddingRound == 0) {
                            GameManager.biddingRound = 1;
                            removeFirstBiddingButtons();
                            addSecondBiddingButtons();
                        }
                        else {
                            // Nobody bid in round 1 either: the whole scene is cleared and a new
                            // hand is dealt, with the first-round buttons and round 0 again.
                            removeSecondBiddingButtons();
                            GameManager.getInstance().mScene.detachChildren();
                            deal(1);
                            displayBid();
                            addFirstBiddingButtons();
                            GameManager.biddingRound = 0;
                        }

                    }

                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

    }

    /**
     * Builds the second-round buttons: sun and pass at the same positions as in round 1, and four
     * suit buttons in a two-by-two grid at the left edge, 215 apart, each bidding trump in its own
     * suit.
     */
    public void declareSecondBiddingButtons() {
        int width = 0;
        int wLength = 215;

        // Round-2 sun bid; round is reset to 0 so the next hand starts in round 1.
        sunButtonSprite = new ButtonSprite(width + buttonWidthLocation(),479, ResourceManager.getInstance().aceButton, mEngine.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionUp()) {
                    GameManager.getInstance().askForBid(2,0,GameManager.biddingRound);
                    removeSecondBiddingButtons();
                    deal(2);
                    displayBid();
                    GameManager.biddingRound = 0;
                    playCardTimer();
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        width = 0;

        // Round-2 pass: if a bid was taken the hand continues, otherwise a new hand is dealt.
        passButtonSprite = new ButtonSprite(width + buttonWidthLocation(),529, ResourceManager.getInstance().passButton, mEngine.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionUp()) {
                    GameManager.getInstance().askForBid(0,0,GameManager.biddingRound);
                    // Same test as the round-1 pass: a nonzero bid[0] after the pass means bidding
                    // ended with a bid.
                    if(GameManager.getInstance().kb.bid[0] != 0) {
                        removeSecondBiddingButtons();
                        deal(2);
                        displayBid();
                        playCardTimer();
                    }
                    else {
                        // No bid after two rounds: clear everything and redeal with round reset;
                        // displayBid is not called on this path.
                        removeSecondBiddingButtons();
                        GameManager.getInstance().mScene.detachChildren();
                        deal(1);
                        GameManager.biddingRound = 0;
                        addFirstBiddingButtons();
                    }

                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        width = 0;

        // Spades button at the top-left cell; the grid does not depend on hand width, unlike sun
        // and pass.
        spadesButtonSprite = new ButtonSprite(0,479, ResourceManager.getInstance().spadesButton, mEngine.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {

                // Suit buttons act only in round 1, and ask for a trump bid with suit code 1 to 4.
                if(pSceneTouchEvent.isActionUp() && GameManager.biddingRound == 1) {
                    GameManager.getInstance().askForBid(1,1,GameManager.biddingRound);
                    removeSecondBiddingButtons();
                    // This handler also sets GameManager.biddingFlag to false before dealing.
                    GameManager.biddingFlag = false;
                    deal(2);
                    displayBid();
                    GameManager.biddingRound = 0;
                    playCardTimer();
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        // width now 215, the x of the second column.
        width += wLength;


        // Hearts button, top-right cell, suit code 2.
        heartsButtonSprite = new ButtonSprite(width,479, ResourceManager.getInstance().heartsButton, mEngine.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionUp() && GameManager.biddingRound == 1) {
                    GameManager.getInstance().askForBid(1,2,GameManager.biddingRound);
                    removeSecondBiddingButtons();
                    deal(2);
                    displayBid();
                    GameManager.biddingRound = 0;
                    playCardTimer();
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        width = 0;

        // Clubs button, bottom-left cell at y 529, suit code 3.
        clubsButtonSprite = new ButtonSprite(width,529, ResourceManager.getInstance().clubsButton, mEngine.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionUp() && GameManager.biddingRound == 1) {
                    GameManager.getInstance().askForBid(1,3,GameManager.biddingRound);
                    removeSecondBiddingButtons();
                    deal(2);
                    displayBid();
                    GameManager.biddingRound = 0;
                    playCardTimer();
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        width += wLength;

        // Diamonds button, bottom-right cell, suit code 4.
        diamondsButtonSprite = new ButtonSprite(width,529, ResourceManager.getInstance().diamondsButton, mEngine.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionUp() && GameManager.biddingRound == 1) {
                    GameManager.getInstance().askForBid(1,4, GameManager.biddingRound);
                    removeSecondBiddingButtons();
                    deal(2);
                    displayBid();
                    GameManager.biddingRound = 0;
                    playCardTimer();
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };


    }

    /**
     * Returns the left x that centres a fanned row of num cards: each card but the last shows
     * distance pixels and the last shows its full width.
     */
    private int getCardsWidth(int num, int distance) {
        // For example, with a camera 1000 wide, cards 100 wide and a spacing of 50, eight cards
        // span 50*8 + 50 = 450.
        int length = distance*num + (GameManager.CARD_WIDTH - distance);
        // Continuing the example, the row starts at (1000 - 450) / 2 = 275; integer division drops
        // a half pixel when the gap is odd.
        int mid = (GameManager.CAMERA_WIDTH - length) / 2;
        return mid;
    }

    /**
     * Creates a face-up sprite for a human card and records it in spriteMap, which the touch
     * handler and getCard use to find cards by position and by sprite.
     */
    private void addCard(Card pCard, int pX, int pY) {
        Sprite sprite = new Sprite(pX, pY, getCardSprite(pCard), getVertexBufferObjectManager());
        GameManager.getInstance().spriteMap.put(pCard, sprite);
        GameManager.getInstance().mScene.registerTouchArea(sprite);
        GameManager.getInstance().mScene.attachChild(sprite);
    }

    /**
     * Creates a card-back sprite; it is tracked in spriteListCover and not keyed by card.
     */
    private void addCover(int pX, int pY) {
        Sprite sprite = new Sprite(pX, pY, ResourceManager.getInstance().backCover, getVertexBufferObjectManager());
        GameManager.getInstance().spriteListCover.add(sprite);
        GameManager.getInstance().mScene.attachChild(sprite);
    }

    /**
     * flag 1 starts a hand with the first deal; any other value completes it with the second deal.
     */
    public void deal(int flag) {

        if(coverFlag)
            dealCardsCovered(flag);
        else
            dealCards(flag);

    }

    /**
     * Deals and lays out the table. flag 1 resets the game, does the first deal, shows the
     * turned-up card and score texts and centres five cards; otherwise it clears the sprites of
     * the first deal, does the second deal and centres eight.
     */
    public void dealCards(int flag) {
        int length;
        // On the first deal the turned-up card's sprite becomes the first entry of
        // trickSpriteList, which the second deal relies on to remove it.
        if (flag == 1) {
            GameManager.getInstance().resetGame();
            GameManager.getInstance().firstDeal();

            // The turned-up card sits at a fixed (472, 253) in the middle of the table.
            Sprite trickSprite = new Sprite(472,253,getCardSprite(GameManager.getInstance().kb.trick[0]), getVertexBufferObjectManager());
            GameManager.getInstance().trickSpriteList.add(trickSprite);
            GameManager.getInstance().mScene.attachChild(trickSprite);
            displayTeams();
            displayCurrentScore();
            displayTrickScore();

            // Hand widths are fixed by the deal, five after the first and eight after the second,
            // instead of the actual hand lengths used by reDealCards.
            length = 5;
        }
        else {
            // Old hand sprites are detached before the maps that reference them are replaced,
            // otherwise they would stay on the scene with no way to reach them.
            reinitialize();
            GameManager.getInstance().spriteListCover = new ArrayList<Sprite>();
            GameManager.getInstance().spriteMap = new HashMap<Card, Sprite>();
            GameManager.getInstance().spriteCoverMap = new HashMap<Card, Sprite>();

            // Removes the turned-up card, the only entry of trickSpriteList at this point, before
            // the list is replaced.
            GameManager.getInstance().mScene.detachChild(GameManager.getInstance().trickSpriteList.get(0));
            GameManager.getInstance().trickSpriteList = new ArrayList<Sprite>();

            GameManager.getInstance().secondDeal();
            // The text panels are not redrawn on this branch; they stay attached from the first
            // deal.
            length = 8;
        }

        int add = 0;

        Card temp;
        // Human cards at y 479, each CARDS_DISTANCE to the right of the previous one.
        for(temp = GameManager.getInstance().human.Head; temp != null; temp = temp.next) {
            addCard(temp,add + getCardsWidth(length,GameManager.CARDS_DISTANCE),479);
            add += GameManager.CARDS_DISTANCE;
        }

        add = 0;
        for(temp = GameManager.getInstance().agent[0].hand.Head; temp != null; temp = temp.next) {
            // agent[0] (seat 2, right): the x term reduces to twice the five-card left edge, so
            // its backs start at 2 * getCardsWidth(5, CARDS_DISTANCE_COVERED) at y 184.
            addCover(GameManager.CAMERA_WIDTH-(GameManager.CAMERA_WIDTH-(getCardsWidth(5,GameManager.CARDS_DISTANCE_COVERED)*2)) + add,184);
            add += GameManager.CARDS_DISTANCE_COVERED;
        }

        add = 0;
        for(temp = GameManager.getInstance().agent[1].hand.Head; temp != null; temp = temp.next) {
            // agent[1] (seat 3, top) is centred along the top edge at y 0, using the human hand's
            // length for centring.
            addCover(add + getCardsWidth(length, GameManager.CARDS_DISTANCE_COVERED), 0);
            add += GameManager.CARDS_DISTANCE_COVERED;
        }

        add = 0;
        for(temp = GameManager.getInstance().agent[2].hand.Head; temp != null; temp = temp.next) {
            // agent[2] (seat 4, left) starts at the left edge at y 184.
            addCover(add + 0, 184);
            add += GameManager.CARDS_DISTANCE_COVERED;
        }

    }

    /**
     * Makes the music loop, then hands the background music setup to GameManager with this
     * activity.
     */
    public void startMusic() {
        ResourceManager.getInstance().mMusic.setLooping(true);
        GameManager.getInstance().setBackGroundMusic(mEngine.getVertexBufferObjectManager(), this);
    }

    /**
     * Unregisters the sound icon's touch area and redraws all text panels, including the bid
     * panel.
     */
    public void reinitializeScreen() {
        GameManager.getInstance().mScene.unregisterTouchArea(ResourceManager.getInstance().soundIcon);
        displayText();
    }

    /**
     * Redraws the whole table from the current hands without dealing; the layout is chosen by
     * coverFlag as in deal.
     */
    public void reDeal() {

        if(coverFlag)
            reDealCardsCovered();
        else
            reDealCards();

    }

    /**
     * Clears the scene, redraws team and score texts, rebuilds spriteMap from the current human
     * hand and draws card backs for the agents. Anything else on the scene, such as trick cards or
     * buttons, has to be reattached by the caller.
     */
    public void reDealCards() {
        int length;
        // Detaching every child also removes the bidding buttons and trick sprites.
        GameManager.getInstance().mScene.detachChildren();
        displayTeams();
        displayCurrentScore();
        displayTrickScore();

        // Fresh maps, because every old sprite has just been detached.
        GameManager.getInstance().spriteMap = new HashMap<Card, Sprite>();
        GameManager.getInstance().spriteCoverMap = new HashMap<Card, Sprite>();

        // Centring uses the real hand length here, so the hand closes up as cards are played; for
        // example seven cards start one half spacing further right than eight.
        length = GameManager.getInstance().human.length;

        int add = 0;

        Card temp = GameManager.getInstance().human.Head;

        // GameManager is told the left edge of the redrawn hand.
        GameManager.getInstance().setFirstCardsPosition(getCardsWidth(length,GameManager.CARDS_DISTANCE));

        while(temp != null) {
            addCard(temp,add + getCardsWidth(length,GameManager.CARDS_DISTANCE),479);
            add += GameManager.CARDS_DISTANCE;
            temp = temp.next;
        }




        add = 0;
        for(temp = GameManager.getInstance().agent[0].hand.Head; temp != null; temp = temp.next) {

            // Same x as in dealCards: twice the five-card left edge for the right-hand agent.
            addCover(GameManager.CAMERA_WIDTH-(GameManager.CAMERA_WIDTH-(getCardsWidth(5,GameManager.CARDS_DISTANCE_COVERED)*2)) + add,184);

            add += GameManager.CARDS_DISTANCE_COVERED;

        }

        add = 0;
        for(temp = GameManager.getInstance().agent[1].hand.Head; temp != null; temp = temp.next) {

            // Top agent centred with the human hand length, as in dealCards.
            addCover(add + getCardsWidth(length, GameManager.CARDS_DISTANCE_COVERED), 0);
            add += GameManager.CARDS_DISTANCE_COVERED;
        }

        add = 0;
        for(temp = GameManager.getInstance().agent[2].hand.Head; temp != null; temp = temp.next) {


            addCover(add + 0, 184);
            add += GameManager.CARDS_DISTANCE_COVERED;
        }


    }

    /**
     * Face-up variant of reDealCards: agent cards are drawn face-up, spaced like the human's cards
     * and keyed in spriteCoverMap.
     */
    public void reDealCardsCovered() {
        GameManager.getInstance().mScene.detachChildren();
        displayTeams();
        displayCurrentScore();
        displayTrickScore();
        GameManager.getInstance().spriteMap = new HashMap<Card, Sprite>();
        GameManager.getInstance().spriteCoverMap = new HashMap<Card, Sprite>();
        int length = GameManager.getInstance().human.length;

        int add = 0;

        Card temp = GameManager.getInstance().human.Head;

        GameManager.getInstance().setFirstCardsPosition(getCardsWidth(length,GameManager.CARDS_DISTANCE));

        for(;temp != null; temp = temp.next) {
            addCard(temp,add + getCardsWidth(length,GameManager.CARDS_DISTANCE),479);
            add += GameManager.CARDS_DISTANCE;
        }

        add = 0;

        for(temp = GameManager.getInstance().agent[0].hand.Head; temp != null; temp = temp.next) {

            // Right-hand agent starts at a fixed x of 724 in this layout.
            Sprite tempSprite = new Sprite(add + 724,184,getCardSprite(temp), getVertexBufferObjectManager());
            GameManager.getInstance().spriteCoverMap.put(temp, tempSprite);
            add += GameManager.CARDS_DISTANCE;
            GameManager.getInstance().mScene.attachChild(tempSprite);

        }

        add = 0;

        for(temp = GameManager.getInstance().agent[1].hand.Head; temp != null; temp = temp.next) {

            // Top agent is centred with CARDS_DISTANCE_COVERED but advanced by CARDS_DISTANCE per
            // card.
            Sprite tempSprite = new Sprite(add + getCardsWidth(length,GameManager.CARDS_DISTANCE_COVERED), 0,getCardSprite(temp), getVertexBufferObjectManager());
            GameManager.getInstance().spriteCoverMap.put(temp, tempSprite);
            add += GameManager.CARDS_DISTANCE;
            GameManager.getInstance().mScene.attachChild(tempSprite);

        }

        add = 0;

        for(temp = GameManager.getInstance().agent[2].hand.Head; temp != null; temp = temp.next) {

            Sprite tempSprite = new Sprite(add + 0, 184,getCardSprite(temp), getVertexBufferObjectManager());
            GameManager.getInstance().spriteCoverMap.put(temp, tempSprite);
            add += GameManager.CARDS_DISTANCE;
            GameManager.getInstance().mScene.attachChild(tempSprite);

        }

    }

    /**
     * Face-up variant of dealCards, with the same two branches; agent cards are keyed in
     * spriteCoverMap, which reinitialize uses on the second deal.
     */
    public void dealCardsCovered(int flag) {
        int length;
        if (flag == 1) {
            GameManager.getInstance().resetGame();
            GameManager.getInstance().firstDeal();

            Sprite trickSprite = new Sprite(472,253,getCardSprite(GameManager.getInstance().kb.trick[0]), getVertexBufferObjectManager());
            GameManager.getInstance().trickSpriteList.add(trickSprite);
            GameManager.getInstance().mScene.attachChild(trickSprite);
            displayTeams();
            displayCurrentScore();
            displayTrickScore();
            length = 5;
        }
        else {
            reinitialize();
            GameManager.getInstance().spriteListCover = new ArrayList<Sprite>();
            GameManager.getInstance().spriteMap = new HashMap<Card, Sprite>();
            GameManager.getInstance().spriteCoverMap = new HashMap<Card, Sprite>();

            GameManager.getInstance().mScene.detachChild(GameManager.getInstance().trickSpriteList.get(0));
            GameManager.getInstance().trickSpriteList = new ArrayList<Sprite>();

            GameManager.getInstance().secondDeal();
            // This branch redraws the text panels, the bid panel included, before laying out the
            // cards.
            displayText();
            length = 8;
        }

        int add = 0;

        Card temp;
        for(temp = GameManager.getInstance().human.Head; temp != null; temp = temp.next) {
            addCard(temp,add + getCardsWidth(length,GameManager.CARDS_DISTANCE),479);
            add += GameManager.CARDS_DISTANCE;
        }

        add = 0;
        for(temp = GameManager.getInstance().agent[0].hand.Head; temp != null; temp = temp.next) {
            // Agents' face-up sprites go into spriteCoverMap so they can be found by card later.
            Sprite tempSprite = new Sprite(add + 724,184,getCardSprite(temp), getVertexBufferObjectManager());
            GameManager.getInstance().spriteCoverMap.put(temp, tempSprite);
            add += GameManager.CARDS_DISTANCE;
            GameManager.getInstance().mScene.attachChild(tempSprite);
        }

        add = 0;

        for(temp = GameManager.getInstance().agent[1].hand.Head; temp != null; temp = temp.next) {
            Sprite tempSprite = new Sprite(add + getCardsWidth(length, GameManager.CARDS_DISTANCE_COVERED), 0,getCardSprite(temp), getVertexBufferObjectManager());
            GameManager.getInstance().spriteCoverMap.put(temp, tempSprite);
            add += GameManager.CARDS_DISTANCE;
            GameManager.getInstance().mScene.attachChild(tempSprite);
        }

        add = 0;

        for(temp = GameManager.getInstance().agent[2].hand.Head; temp != null; temp = temp.next) {
            Sprite tempSprite = new Sprite(add + 0, 184,getCardSprite(temp), getVertexBufferObjectManager());
            GameManager.getInstance().spriteCoverMap.put(temp, tempSprite);

            GameManager.getInstance().mScene.attachChild(tempSprite);
            add += GameManager.CARDS_DISTANCE;
        }



    }

    /**
     * Maps a card's value 7 to 14 and suit 1 to 4 to its texture; any other value or suit reaches
     * the throw at the end.
     */
    private ITextureRegion getCardSprite(Card card)
            throws IllegalArgumentException {
        switch(card.getValue()) {

            case 7:
                switch(card.getSuit()) {
                    case 1:
                        return ResourceManager.getInstance().sevenSpade;
                    case 2:
                        return ResourceManager.getInstance().sevenHeart;
                    case 3:
                        return ResourceManager.getInstance().sevenClub;
                    case 4:
                        return ResourceManager.getInstance().sevenDiamond;
                }
                break;
            case 8:
                switch(card.getSuit()) {
                    case 1:
                        return ResourceManager.getInstance().eightSpade;
                    case 2:
                        return ResourceManager.getInstance().eightHeart;
                    case 3:
                        return ResourceManager.getInstance().eightClub;
                    case 4:
                        return ResourceManager.getInstance().eightDiamond;
                }
                break;
            case 9:
                switch(card.getSuit()) {
                    case 1:
                        return ResourceManager.getInstance().nineSpade;
                    case 2:
                        return ResourceManager.getInstance().nineHeart;
                    case 3:
                        return ResourceManager.getInstance().nineClub;
                    case 4:
                        return ResourceManager.getInstance().nineDiamond;
                }
                break;
            case 10:
                switch(card.getSuit()) {
                    case 1:
                        return ResourceManager.getInstance().tenSpade;
                    case 2:
                        return ResourceManager.getInstance().tenHeart;
                    case 3:
                        return ResourceManager.getInstance().tenClub;
                    case 4:
                        return ResourceManager.getInstance().tenDiamond;
                }
                break;
            case 11:
                switch(card.getSuit()) {
                    case 1:
                        return ResourceManager.getInstance().jackSpade;
                    case 2:
                        return ResourceManager.getInstance().jackHeart;
                    case 3:
                        return ResourceManager.getInstance().jackClub;
                    case 4:
                        return ResourceManager.getInstance().jackDiamond;
                }
                break;
            case 12:
                switch(card.getSuit()) {
                    case 1:
                        return ResourceManager.getInstance().queenSpade;
                    case 2:
                        return ResourceManager.getInstance().queenHeart;
                    case 3:
                        return ResourceManager.getInstance().queenClub;
                    case 4:
                        return ResourceManager.getInstance().queenDiamond;
                }
                break;
            case 13:
                switch(card.getSuit()) {
                    case 1:
                        return ResourceManager.getInstance().kingSpade;
                    case 2:
                        return ResourceManager.getInstance().kingHeart;
                    case 3:
                        return ResourceManager.getInstance().kingClub;
                    case 4:
                        return ResourceManager.getInstance().kingDiamond;
                }
                break;
            case 14:
                switch(card.getSuit()) {
                    case 1:
                        return ResourceManager.getInstance().aceSpade;
                    case 2:
                        return ResourceManager.getInstance().aceHeart;
                    case 3:
                        return ResourceManager.getInstance().aceClub;
                    case 4:
                        return ResourceManager.getInstance().aceDiamond;
                }
                break;
        }
        // Reached through each break of an unmatched suit or through a value outside 7 to 14.
        throw new IllegalArgumentException("Card Cannot be null");
    }

    /**
     * Returns whether the human may play card on the current trick. Leading is always allowed; in
     * a trump bid (bid[0] 1) the follow rules compare positions in kb.HokumOOP; in any other bid
     * the card must follow the led suit when the hand holds it.
     */
    public boolean checkValidaty(Card card) {
        boolean validStatus = true;

        // trick[0] is null only when no card is on the table, so the human leads freely.
        if (GameManager.getInstance().kb.trick[0] != null) {

            // bid[0] 1 is a trump bid with bid[1] as the trump suit.
            if (GameManager.getInstance().kb.bid[0] == 1) {

                // Trump was led.
                if (GameManager.getInstance().kb.trick[0].getSuit() == GameManager.getInstance().kb.bid[1]) {

                    // Holding trump: the card must be trump; with none, any card goes.
                    if (Helper.numberOfSuit(GameManager.getInstance().kb.bid[1], GameManager.getInstance().human.Head) != 0) {

                        if (card.getSuit() != GameManager.getInstance().kb.bid[1])

                            validStatus = false;

                        else {

                            // Positions in HokumOOP of the hand's highest trump, of the trick's
                            // current maximum value kb.trickMax, and of the played card.
                            int highIndex = Helper.findHighestCard(GameManager.getInstance().kb.HokumOOP,GameManager.getInstance().human,GameManager.getInstance().kb.bid[1]);
                            int trickIndex = Helper.indexOf(GameManager.getInstance().kb.HokumOOP, GameManager.getInstance().kb.trickMax);
                            int cardIndex = Helper.indexOf(GameManager.getInstance().kb.HokumOOP, card.getValue());

                            // Playing the highest trump held is always accepted. Otherwise a card
                            // whose position is after trickMax's is refused when the highest held
                            // is before it, unless trickWinner is 3, the seat opposite the human.
                            if (highIndex != cardIndex) {

                                if (highIndex < trickIndex) {
                                    if (cardIndex > trickIndex) {
                                        if(GameManager.getInstance().kb.trickWinner != 3)
                                            validStatus = false;
                                    }
                                }

                            }

                        }

                    }

                } else {

                    // A side suit was led and the human has none of it.
                    if (Helper.numberOfSuit(GameManager.getInstance().kb.trick[0].getSuit(), GameManager.getInstance().human.Head) == 0) {

                        // Holding trump while void in the led suit brings in the trump rules; with
                        // no trump, any card is accepted.
                        if (Helper.numberOfSuit(GameManager.getInstance().kb.bid[1], GameManager.getInstance().human.Head) != 0) {

                            if (card.getSuit() != GameManager.getInstance().kb.bid[1]) {

                                // A non-trump card is refused when the hand's highest trump sits
                                // before trickMax in HokumOOP.
                                int highIndex = Helper.findHighestCard(GameManager.getInstance().kb.HokumOOP, GameManager.getInstance().human, GameManager.getInstance().kb.bid[1]);
                                int trickIndex = Helper.indexOf(GameManager.getInstance().kb.HokumOOP, GameManager.getInstance().kb.trickMax);

                                if (highIndex < trickIndex) {
                                    validStatus = false;

                                }

                            } else {

                                // A trump card here follows the same rule as when trump is led:
                                // the highest trump is accepted, a lower one that falls after
                                // trickMax is refused unless seat 3 is winning.
                                int highIndex = Helper.findHighestCard(GameManager.getInstance().kb.HokumOOP,GameManager.getInstance().human,GameManager.getInstance().kb.bid[1]);
                                int trickIndex = Helper.indexOf(GameManager.getInstance().kb.HokumOOP, GameManager.getInstance().kb.trickMax);
                                int cardIndex = Helper.indexOf(GameManager.getInstance().kb.HokumOOP, card.getValue());

                                if (highIndex != cardIndex) {

                                    if (highIndex < trickIndex) {
                                        if (cardIndex > trickIndex) {
                                            if(GameManager.getInstance().kb.trickWinner != 3)
                                                validStatus = false;
                                        }
                                    }

                                }

                            }

                        }

                    } else {


                        // Holding the led suit: an off-suit card is accepted only while the
                        // player's partner is winning the trick.
                        if (card.getSuit() != GameManager.getInstance().kb.trick[0].getSuit()) {
                            // Partner seat from the card's owner: for owner 1, temp 0, (0 + 2) % 4
                            // = 2, plus one gives seat 3; owner 2 gives seat 4.
                            int temp = card.getOwner() - 1;
                            int partner = (temp + 2) % 4;
                            partner++;
                            if (GameManager.getInstance().kb.trickWinner != partner) {
                                validStatus = false;
                            }

                        }

                    }

                }

            } else {

                // Not a trump bid: the led suit must be followed when held.
                if (Helper.numberOfSuit(GameManager.getInstance().kb.trick[0].getSuit(), GameManager.getInstance().human.Head) != 0) {

                    if (card.getSuit() != GameManager.getInstance().kb.trick[0].getSuit()) {

                        validStatus = false;
                    }

                }

            }

        }

        return validStatus;
    }

    /**
     * Finds the human card whose spriteMap sprite equals sprite by walking the hand from Head;
     * returns null when the walk reaches the end.
     */
    public Card getCard(Sprite sprite) {
        Card card = GameManager.getInstance().human.Head;

        while(card != null) {

            // Every card of the human hand is expected to have a sprite in spriteMap.
            if(GameManager.getInstance().spriteMap.get(card).equals(sprite)) {
                break;
            }

            card = card.next;
        }

        return card;
    }

    /**
     * Returns false only when all four hands are empty, that is, the hand is over.
     */
    public boolean checkCardsLength() {

        int counter = 0;

        if(GameManager.getInstance().human.length == 0)
            counter++;

        for(int i = 0; i < 3; i++)
            if(GameManager.getInstance().agent[i].hand.length == 0)
                counter++;

        // counter reaches 4 only when the human hand and all three agent hands have length 0.
        if(counter == 4)
            return false;
        else
            return true;

    }

    /**
     * Seat index 0 to 3 of the next player, 0 being the human, worked out from the cards on the
     * table: with none, the last trick's winner leads; otherwise play moves on from the leader.
     */
    public int getTurn() {
        int count = GameManager.getInstance().trickSpriteList.size();
        int turn;
        // trickWinner is a seat 1 to 4, so subtracting one gives the index.
        if(count == 0) {
            turn = GameManager.getInstance().kb.trickWinner - 1;
        } else {
            // For example, the leader is seat 2 (index 1) and two cards are down, so (1 + 2) % 4 =
            // 3, the left seat.
            turn = (GameManager.getInstance().kb.trick[0].getOwner() - 1);
            turn = (turn + count) % 4;
        }

        return turn;
    }

    /**
     * Handles dragging and dropping the human's cards; every event is consumed. Only the hit card
     * moves; the drop decides whether the card is played, returned, or the table redrawn.
     */
    @Override
    public synchronized boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

        // Touches are ignored unless the table says it is the human's turn, but they still count
        // as handled.
        int turn = getTurn();

        if(turn != 0) {
            return true;
        }

        Card temp;
        // First pass over the hand from the left, testing only the visible CARDS_DISTANCE strip of
        // each card because the next one covers the rest.
        if(touch == null) {
            temp = GameManager.getInstance().human.Head;

            for(int i = 0; i < GameManager.getInstance().human.length; i++) {

                // The card is hit when the touch is inside its rectangle, left and top edges
                // included, right and bottom excluded.
                if(pSceneTouchEvent.getX() >= GameManager.getInstance().spriteMap.get(temp).getX() && //left x
                        pSceneTouchEvent.getX() < GameManager.getInstance().spriteMap.get(temp).getX() + GameManager.CARDS_DISTANCE && //right x
                        pSceneTouchEvent.getY() >= GameManager.getInstance().spriteMap.get(temp).getY() && //top y
                        pSceneTouchEvent.getY() < GameManager.getInstance().spriteMap.get(temp).getY() + GameManager.CARD_HEIGHT) //bottom y
                {
                    touch = GameManager.getInstance().spriteMap.get(temp);
                    break;
                }

                temp = temp.next;


            }
        }

        // Second pass tests full card widths from the rightmost card back, which finds the fully
        // visible last card and, on overlap, the card drawn on top.
        if(touch == null) {
            List<Card> tempList = new ArrayList<Card>();
            temp = GameManager.getInstance().human.Head;

            for(int i = 0; i < GameManager.getInstance().human.length; i++) {
                tempList.add(temp);
                temp = temp.next;
            }

            // Walking backwards means the later card in the hand wins where two rectangles
            // overlap.
            for(int i = tempList.size()-1; i >= 0; i--) {
                if(pSceneTouchEvent.getX() >= GameManager.getInstance().spriteMap.get(tempList.get(i)).getX() && //left x
                        pSceneTouchEvent.getX() < GameManager.getInstance().spriteMap.get(tempList.get(i)).getX() + GameManager.CARD_WIDTH && //right x
                        pSceneTouchEvent.getY() >= GameManager.getInstance().spriteMap.get(tempList.get(i)).getY() && //top y
                        pSceneTouchEvent.getY() < GameManager.getInstance().spriteMap.get(tempList.get(i)).getY() + GameManager.CARD_HEIGHT) //bottom y
                {
                    touch = GameManager.getInstance().spriteMap.get(tempList.get(i));
                    break;
                }
            }
        }

        if(touch != null) {

            // The position and z index are saved once per grab, on its first event, so the MOVE
            // events do not overwrite the start point.
            if(touchFlag == true) {
                mX = touch.getX();
                mY = touch.getY();
                mZ = touch.getZIndex();
                touchFlag = false;
            }

            switch(pSceneTouchEvent.getAction()) {
                // Reattaching moves the card to the end of the scene's children so it draws above
                // the rest of the hand, and enlarging it shows it is held.
                case TouchEvent.ACTION_DOWN:

                    GameManager.getInstance().mScene.detachChild(touch);
                    GameManager.getInstance().mScene.attachChild(touch);
                    touch.setScale(1.25f);
                    mGrabbed = true;
                    break;

                case TouchEvent.ACTION_MOVE:
                    if(mGrabbed == true) {

                        // The card follows the finger, offset up and left by a fixed amount.
                        touch.setPosition(pSceneTouchEvent.getX()-50,pSceneTouchEvent.getY()-67);

                    }

                    break;

                case TouchEvent.ACTION_UP:

                    if(mGrabbed == true) {

                        // The drop is refused while it is not the human's turn by kb, while no bid
                        // exists, while four cards are already on the table, or when the card was
                        // not lifted above y 404.
                        if(GameManager.getInstance().kb.getTurn() != 0 || GameManager.getInstance().kb.bid[0] == 0 || GameManager.getInstance().kb.trick[3] != null || touch.getY() > 404) {
                            touch.setPosition(mX,mY);
                            reDeal();
                            if(GameManager.getInstance().kb.bid[0] != 0)
                                reinitializeScreen();
                            addTrickSprite();
                            // During bidding the redraw removed the buttons, so the old ones are
                            // unregistered and fresh ones for the current round are declared,
                            // registered and attached.
                            if(GameManager.getInstance().kb.bid[0] == 0) {

                                if(GameManager.biddingRound == 0) {
                                    removeFirstBiddingButtons();
                                    addFirstBiddingButtons();
                                }
                                else {
                                    removeSecondBiddingButtons();
                                    addSecondBiddingButtons();
                                }
                            }
                            touch.setScale(1f);
                            touch = null;
                            touchFlag = true;
                            mGrabbed = false;
                        }
                        else {
                            // Illegal card: it is returned to its place and the table is redrawn.
                            if(!checkValidaty(getCard(touch))) {
                                touch.setPosition(mX,mY);
                                reDeal();
                                reinitializeScreen();
                                addTrickSprite();
                                touch.setScale(1f);
                                touch = null;
                                touchFlag = true;
                                mGrabbed = false;
                            } else {

                                // Legal card: it is taken out of the hand before the redraw, so
                                // the hand closes up without it.
                                Card card = GameManager.getInstance().human.removeCardReturn(getCard(touch),1);

                                GameManager.getInstance().mScene.detachChild(touch);
                                reDeal();
                                reinitializeScreen();
                                addTrickSprite();
                                touch.setScale(1f);

                                // The card is added to the trick after the redraw so it is not
                                // detached again.
                                addSprite2Scene(card);
                                touch = null;
                                touchFlag = true;
                                mGrabbed = false;

                                timerFlag = true;

                                // Repeats every 2 seconds until unregistered, letting agents play
                                // one card per tick after the human's card. The timer before it
                                // stops, so that only one plays.
                                mEngine.unregisterUpdateHandler(playTimer);
                                mEngine.registerUpdateHandler(playTimer = new TimerHandler(GameManager.timeDelay, true, new ITimerCallback()
                                {
                                    @Override
                                    public void onTimePassed(final TimerHandler pTimerHandler)
                                    {

                                        // The hand is over once every hand is empty: the last
                                        // trick is scored and cleared, the hand's score added to
                                        // the game score and the score screen opened.
                                        if(!checkCardsLength()) {
                                            GameManager.getInstance().kb.updateScore();
                                            GameManager.getInstance().kb.emptyTrick();
                                            GameManager.getInstance().mScene.detachChildren();
                                            GameManager.getInstance().incrementScore(GameManager.getInstance().kb.getFinalScore());
                                            GameManager.getInstance().nextTurn();
                                            Intent intent = new Intent(GameScreen.this, ScoreScreen.class);
                                            startActivity(intent);
                                            finish();

                                            // These still run after finish(): the next hand is
                                            // dealt on the shared scene with its first-round
                                            // buttons, the timer stops itself and timerFlag turns
                                            // off so the play below is skipped.
                                            deal(1);
                                            addFirstBiddingButtons();
                                            mEngine.unregisterUpdateHandler(pTimerHandler);
                                            timerFlag = false;
                                            ResourceManager.getInstance().unloadScreen();
                                            ResourceManager.getInstance().unloadFonts();
                                        }
                                        // Each tick plays one agent card; a full table is scored
                                        // and cleared first.
                                        if(timerFlag) {
                                            int trick = 0;

                                            for(int i = 0; i < 4; i++) {
                                                if(GameManager.getInstance().kb.trick[i] != null) {
                                                    trick++;
                                                }
                                            }

                                            // Four cards on the table: the trick is scored, the
                                            // table redrawn without trick sprites, and the sprite
                                            // list emptied so getTurn counts from the trick
                                            // winner.
                                            if(trick == 4) {
                                                GameManager.getInstance().kb.updateScore();
                                                reDeal();
                                                reinitializeScreen();
                                                GameManager.getInstance().trickSpriteList = new ArrayList<Sprite>();
                                            }

                                            // cardFlag keeps the result of playCard for
                                            // GameManager.
                                            GameManager.getInstance().cardFlag = playCard();

                                            // 0 means the human's turn, so the agents stop until
                                            // the next drop.
                                            if(GameManager.getInstance().cardFlag == 0) {
                                                mEngine.unregisterUpdateHandler(pTimerHandler);
                                                timerFlag = false;
                                            }

                                            return;
                                        }

                                    }
                                }));
                            }
                        }
                    }
                    break;

            }
        }

        return true;
    }

    /**
     * Starts the repeating play timer once a bid is taken: each tick plays one agent card until kb
     * reports the human's turn. Unlike the drop timer it does not check for the end of the hand.
     */
    public void playCardTimer() {
        timerFlag = true;
        mEngine.registerUpdateHandler(playTimer = new TimerHandler(GameManager.timeDelay, true, new ITimerCallback()
        {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {

                // The turn check comes first, so the tick on which the human becomes next does
                // nothing beyond unregistering.
                int turn = GameManager.getInstance().kb.getTurn();
                if (turn == 0) {
                    mEngine.unregisterUpdateHandler(pTimerHandler);
                    timerFlag = false;
                }

                if(timerFlag) {
                    int trick = 0;

                    for (int i = 0; i < 4; i++) {
                        if (GameManager.getInstance().kb.trick[i] != null) {
                            trick++;
                        }
                    }

                    // A full table is scored and cleared before the next agent leads.
                    if (trick == 4) {
                        GameManager.getInstance().kb.updateScore();
                        reDeal();
                        reinitializeScreen();
                        GameManager.getInstance().trickSpriteList = new ArrayList<Sprite>();
                    }

                    // playCard returns 0 when the human is next; the next tick then unregisters
                    // the timer through the turn check above.
                    GameManager.getInstance().cardFlag = playCard();
                    return;
                }

            }
        }));
    }

}
