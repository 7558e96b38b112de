package faris.senior.BalootLogic;

import java.util.Random;

public class Deck
{
	/**
	 * CardsDealt[value - 7][suit - 1] becomes 1 once that card is dealt. The 8 x 4 grid covers the
	 * 32 cards from 7 to ace.
	 */
	int[][] CardsDealt = new int[8][4];
	int NumberOfCards;
	Random generator;
	Card card;
	
	public Deck()
	{
		this.generator = new Random();
		this.NumberOfCards = 0;
	}
	
	/**
	 * Deals a random card that hasn't been dealt yet
	 * returns the newly assigned card
	 */
	public Card dealNext()
	{	
		// Must not be called after all 32 cards are dealt, because the loop below would find no
		// free card.
		int value = this.RandomValue();
		int suit;
		int temp = 0;
		
		do
		{
			for(int i = 0; i <= 3; i++)
			{
				if(this.CardsDealt[value][i] == 0)
					temp++;
			}
			
			//move on to the next value while the current one has been fully dealt
			if(temp == 0)
				value = (value + 1) % 8;
			
			suit = this.RandomSuit();
		}while(this.CardsDealt[value][suit] != 0);
		
		
		this.CardsDealt[value][suit] = 1;
		// Maps indices back to card values: value index 0 becomes 7 and suit index 0 becomes suit
		// 1.
		card = new Card(value + 7, suit + 1);
		this.NumberOfCards++;
		return card;
	}
	
	/**
	 * Assings a card in the specified suit
	 * If the all the cards of that suit have already been dealt return null
	 */
	public Card dealNextSuit(int suit)
	{
		int suitCounter = 0;
		
		//Checks to see if all the cards of the suit have been set
		for(int i = 0; i < 8; i++)
		{
			// The scan stops at the first undealt value, so suitCounter reaches 8 only when every
			// card of the suit is dealt.
			if(this.CardsDealt[i][suit - 1] != 0)
				suitCounter++;
			else
				break;
		}
		
		if(suitCounter == 8)	//if all the cards of the suit have been set
		{
			return null;
		}
		else	//if you can safely deal another card
		{
			int value;
			do
			{
				value = this.RandomValue();
			}while(this.CardsDealt[value][suit - 1] != 0);
			
			this.CardsDealt[value][suit - 1] = 1;
			this.card = new Card(value + 7, suit);
			this.NumberOfCards++;
		}
		
		return this.card;
	}
	
	private int RandomValue()
	{
		return this.generator.nextInt(8);
	}
	
	private int RandomSuit()
	{
		return this.generator.nextInt(4);
	}
}
