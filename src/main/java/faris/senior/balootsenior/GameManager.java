/*
 * Singleton that holds the shared state of one card game (team scores, the human hand, three AI
 * agents, the knowledge base, the deck, the scene and the card-to-sprite maps) and drives its
 * setup steps. initializeGame zeroes turn and scores and calls resetGame for fresh players, deck
 * and sprite containers. After that, firstDeal deals five cards each and sets one aside in
 * kb.trick[0], askForBid runs a bidding pass, and secondDeal hands that card to the bidder and
 * completes the hands. Seats count 1 for the human and 2 to 4 for agent[0..2], while turn is
 * 0-based, so agent[turn-1] plays at turn. setBackGround must run before setBackGroundMusic, which
 * uses mScene.
 */
package faris.senior.balootsenior;

import faris.senior.BalootLogic.AIagent;
import faris.senior.BalootLogic.Bonus;
import faris.senior.BalootLogic.Card;
import faris.senior.BalootLogic.Deck;
import faris.senior.BalootLogic.Helper;
import faris.senior.BalootLogic.KnowledgeBase;
import faris.senior.BalootLogic.ListOfCards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameManager {

	public static final int CARD_WIDTH = 100;
	public static final int CARD_HEIGHT = 135;
	public static final int CARDS_DISTANCE = 35;
	public static final int CARDS_DISTANCE_COVERED = 10;
	public static final int CAMERA_HEIGHT = 614;
	public static final int CAMERA_WIDTH = 1024;
	/**
	 * Static flags are shared with the screens: initialized stops Continue from re-initializing,
	 * music survives scene rebuilds, and init tells GameScreen whether Start or Continue opened
	 * it.
	 */
	public static final float timeDelay = 2;
	public static boolean initialized = false;
	public static boolean music = true;
	public static boolean init  = true ;
	public static boolean biddingFlag;
	public static int biddingRound;
	

	private int firstCardsPosition;

	// --------------------------------------

	public int cardFlag = 1;

	// --------------------------------------

	/**
	 * indicate turn of each player, 0 is for human
	 */
	public int turn;


	/**
	 * the global scene where all sprites added on
	 * we need the scene to draw on
	 */
	public Scene mScene;

	/**
	 * total score counter for each team
	 */
	public int[] mCurrentScore ;
	public int[] trickScore;
	
	public List<Sprite> spriteListCover;
	public List<Sprite> trickSpriteList;

	/**
	 * we use spriteMap to link between a card and its sprite
	 */
	public Map<Card, Sprite> spriteMap;
	public Map<Card, Sprite> spriteCoverMap;
	//	****************************************
	public KnowledgeBase kb;
	public AIagent[] agent;
	public ListOfCards human;
	
	//Bonus manager
	List<List<Bonus>> bonuses ; 
	
	/**
	 * Created on the first getInstance call; every later caller shares this one object and all its
	 * fields.
	 */
	private static GameManager INSTANCE;
	private Deck deck;
	Thread temp;

	GameManager() {

	}

	
	public static GameManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new GameManager();
		}
		return INSTANCE;
	}
	
	/*
	 * 1- Human
2- Serene
3- Andy
4- Ian
	 * */
	
	
	public void  calculateBonus(){
		// Index i holds the bonuses of seat i+1, in the same order as the seats passed to
		// Helper.checkBonus.
		List<List<Bonus>> bonusLists = new ArrayList<List<Bonus>>();
		bonusLists.add(Helper.checkBonus(human,1));
		bonusLists.add(Helper.checkBonus(agent[0].hand,2));
		bonusLists.add(Helper.checkBonus(agent[1].hand,3));
		bonusLists.add(Helper.checkBonus(agent[2].hand,4));
		int bestSeat  = 0 ;
	
		for (int i = 1 ; i < 4 ;i++){
			// An empty list makes get(0) throw. The catch then lets a non-empty list replace an
			// empty best, and otherwise keeps bestSeat.
			try {
				if ( bonusLists.get(i).get(0).type > bonusLists.get(bestSeat).get(0).type  ){ // check if there'S bonus
					bestSeat = i ;
				}
				else if (bonusLists.get(i).get(0).type ==  bonusLists.get(bestSeat).get(0).type && bonusLists.get(i).get(0).bonus.get(0).getValue() >  bonusLists.get(bestSeat).get(0).bonus.get(0).getValue()){
					bestSeat = i;
				}
				else if (bonusLists.get(i).get(0).type ==  bonusLists.get(bestSeat).get(0).type && bonusLists.get(i).get(0).bonus.get(0).getValue() ==  bonusLists.get(bestSeat).get(0).bonus.get(0).getValue())
				{
					// same bonus type and top card: the player closer after the trick winner takes it
					int winnerPlayer = getInstance().kb.trickWinner - 1 ;
					int stepsToSeat =0 , stepsToBest = 0;
					
					while (i != winnerPlayer) {
						winnerPlayer = (winnerPlayer + 1 ) % 4;
						stepsToSeat ++;
					}
					winnerPlayer = getInstance().kb.trickWinner - 1 ;
					while (bestSeat != winnerPlayer) {
						winnerPlayer = (winnerPlayer + 1 ) % 4;
						stepsToBest ++;
					}
					if (stepsToSeat < stepsToBest){
						bestSeat = i ;
					}
					
				}
				else if (bonusLists.get(i).get(0).type  > bonusLists.get(bestSeat).get(0).type){
					bestSeat = i;
				}
			} catch (Exception e) {
				if (bonusLists.get(i).size() != 0 && bonusLists.get(bestSeat).size() == 0){
					bestSeat = i;
				}
			}
			
		}

		// bonuses keeps all four lists when the best seat has any bonus; null means no seat scored
		// one.
		if(bonusLists.get(bestSeat).size() != 0){
			bonuses = bonusLists ;
		}
		else {
			bonuses = null ;
		}
	}

	public int getFirstCardsPosition() {

		return firstCardsPosition;

	}

	public void setFirstCardsPosition(int firstCardsPosition) {

		this.firstCardsPosition = firstCardsPosition;
	}
	
	public int[] getCurrentScore (){
		return mCurrentScore;
	}
	
	/**
	 * pIncrementBy needs at least two entries, team 0 and team 1. trickScore keeps a reference to
	 * this array, not a copy, so later changes by the caller show up in trickScore too.
	 */
	public void incrementScore(int[] pIncrementBy) {

		trickScore = pIncrementBy;
		
		mCurrentScore[0] += pIncrementBy[0];
		mCurrentScore[1] += pIncrementBy[1];
	}

	
	
	/**
	 * Leaves turn and the scores as they are, so a new deal can start without losing the running
	 * totals. The knowledge base gets turn+1, the 1-based seat of whoever holds the turn.
	 */
	public void resetGame(){
		agent = new AIagent[3];
		agent[0] = new AIagent("Serene Dippidy",2);
		agent[1] = new AIagent("Andy Artel",3);
		agent[2] = new AIagent("Ian H. Herman",4);
		GameManager.biddingRound = 0 ;
		GameManager.biddingFlag = true;
		kb = new KnowledgeBase(turn + 1);
		human = new ListOfCards();
		deck = new Deck();
		spriteListCover  = new ArrayList<Sprite>();
		trickSpriteList =  new ArrayList<Sprite>();
		spriteMap = new HashMap<Card, Sprite>();
		spriteCoverMap = new HashMap<Card, Sprite>();
	}
	public void initializeGame (){
		// Set before resetGame so the knowledge base is built with seat 1, the human.
		turn = 0;
		resetGame();
		mCurrentScore = new int[2];
		mCurrentScore[0] = 0;
		mCurrentScore[1] = 0;
		trickScore = new int[2];
		trickScore[0] = 0;
		trickScore[1] = 0;
		initialized = true;
	}
	public void nextTurn(){
		// Wraps 3 back to 0, so play returns to the human after the last agent.
		turn = (turn + 1 ) % 4 ;
	}
	
	
	//*************** Setup Game
	public void firstDeal(){
		
		// Five rounds of one card per seat, human first, for 20 cards. Then one more card goes
		// into kb.trick[0] as the card up for bid. resetGame must have run so the hands and deck
		// exist.
		for (int i = 0 ; i < 5 ; i++){
			human.insertSorted(deck.dealNext(),1);
			agent[0].hand.insertSorted(deck.dealNext(),2);
			agent[1].hand.insertSorted(deck.dealNext(),3);
			agent[2].hand.insertSorted(deck.dealNext(),4);
		}
		kb.trick[0] = deck.dealNext(); //set temp under pack
	}
	
	/**
	 * kb.bid holds level, suit and bidder seat. The loop visits each seat once from the current
	 * turn. Level 2 ends bidding at once. Level 1 clears isfirstLevel, so the human's later
	 * level-1 bids are ignored. A human bidNum of 0 passes without touching kb.bid. Returns true
	 * when any bid was recorded, and turn is left on the seat that bid 2.
	 */
	public boolean askForBid(int bidNum,int bidSuit,int round){
		boolean isfirstLevel = true;
		for(int i = 0 ;i <4 ;i++){
			if (turn == 0){
				if (bidNum != 1 || isfirstLevel){
					if(bidNum != 0) {
						kb.bid[0] = bidNum;
						kb.bid[1] = bidSuit;
						kb.bid[2] = turn + 1;
					}
					if (kb.bid[0] == 2) return true;
					else {
						if (kb.bid[0] == 1) isfirstLevel = false;
						turn = (turn + 1) % 4;
					}
				}
			}
			else {
				agent[turn -1].bid(round + 1,isfirstLevel,kb);
				if (kb.bid[0] == 2) return true;
				else {
					if (kb.bid[0] == 1) isfirstLevel = false;
					turn = (turn + 1) % 4;
				}
			}
		}
		if(kb.bid[0] == 0) return false;
		else return true;
	}
	
	/**
	 * The bidder gets the set-aside card plus 2 cards and every other seat gets 3, so each hand
	 * ends at 8. Example: human bids, so 5+1+2 and each agent 5+3.
	 */
	public void secondDeal(){
		
		// send the trick card to the bidder 
		if(kb.bid[2] == 1)
			human.insertSorted(kb.trick[0], 1);
		else 
			agent[kb.bid[2]-2].hand.insertSorted(kb.trick[0], kb.bid[2]);
		
		// Cleared after the card has moved, so the set-aside card is no longer kept in the trick.
		kb.emptyTrick();
		
		for (int i = 0 ; i < 4  ; i ++ ){
			if (i == 0 ){
				if(kb.bid[2] == 1){
					for (int time = 0 ; time < 2 ; time++){
						human.insertSorted(deck.dealNext(),i+1);
					}
				}
				else {
					for (int time = 0 ; time < 3 ; time++){
						human.insertSorted(deck.dealNext(),i+1);
					}
				}
			}
			else {
				if (kb.bid[2]  == i + 1){
					for (int time = 0 ; time < 2 ; time++){
						agent[i-1].hand.insertSorted(deck.dealNext(),i+1);
					}
				}
				else {
					for (int time = 0 ; time < 3 ; time++){
						agent[i-1].hand.insertSorted(deck.dealNext(),i+1);
					}
				}
			}
		}
		
		kb.calculateBonus();
		
	}
	
	//*************///
	
	//************** Main Menu
	
	public void setBackGround(VertexBufferObjectManager vbom){
		// Replaces mScene with a fresh Scene, dropping anything attached to the previous one.
		Sprite face =  new Sprite(0,0,ResourceManager.getInstance().gameBackground, vbom);
		SpriteBackground bg = new SpriteBackground(face);
		getInstance().mScene = new Scene();
		getInstance().mScene.setBackground(bg);
		
	}
	
	
	public void setBackGroundMusic(VertexBufferObjectManager vbom,final GameScreen screen) {
		
		// Touch-down flips music between playing and paused and sets the matching tile. The static
		// music flag keeps the choice for the next scene built here. Other touch actions go to the
		// default handling.
		ResourceManager.getInstance().soundIcon = new TiledSprite(0,0,
				ResourceManager.getInstance().mSoundButton,vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					if (pSceneTouchEvent.isActionDown())
						
					{
						if (ResourceManager.getInstance().mMusic.isPlaying())
						{
							setCurrentTileIndex(ResourceManager.MUTE);
							ResourceManager.getInstance().mMusic.pause();
							music = false ;
						}else
						{
							setCurrentTileIndex(ResourceManager.UNMUTE);
							ResourceManager.getInstance().mMusic.play();
							music = true ; 
						}
					}else
						return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
					return true;
				}
			};
			
			// The screen passed in receives all scene touches. Tile and playback below follow the
			// saved music flag, not the player's current state.
			mScene.setOnSceneTouchListener(screen);
			if (music )
				ResourceManager.getInstance().soundIcon.setCurrentTileIndex(ResourceManager.UNMUTE);
			else
				ResourceManager.getInstance().soundIcon.setCurrentTileIndex(ResourceManager.MUTE);
				
			
			getInstance().mScene.registerTouchArea(ResourceManager.getInstance().soundIcon);
			getInstance().mScene.attachChild(ResourceManager.getInstance().soundIcon);
			
			ResourceManager.getInstance().mMusic.setLooping(true);
			if (music)
				ResourceManager.getInstance().mMusic.play();
			else
				ResourceManager.getInstance().mMusic.pause();
			
			
			

	}
}
