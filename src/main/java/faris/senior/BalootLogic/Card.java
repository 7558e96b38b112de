package faris.senior.BalootLogic;

//Integer suit: 1 Spades 2 Hearts 3 Clubs 4 Diamonds
public class Card 
{
	/**
	 * value runs from 7 to 14, where 11 is J, 12 Q, 13 K and 14 A. owner is -1 until assignOwner
	 * is called.
	 */
	private int value, suit, owner;
	/**
	 * Cards link into a list through next. A single next field means a Card sits in at most one
	 * list at a time.
	 */
	public Card next;
	
	/**
	 * Initializes the card by assining its value and suit
	 * v - value of card
	 * s - suit of card
	 * Creating a card would make a new card without any next pointer provided
	 * provides a new card with in initialized NextCard pointer, which points at null
	 */
	public Card(int v, int s)
	{
		value = v;
		suit = s;
		next = null;
		this.owner = -1;
	}
	
	public int getSuit()
	{
		return suit;
	}
	
	public int getValue()
	{
		return value;
	}
	
	public void setSuit(int s)
	{
		suit = s;
	}
	
	public void setValue(int v)
	{
		value = v;
	}
	
	public void assignOwner(int owner) {this.owner = owner;}
	public int getOwner() {return this.owner;}
	
	public String returnCardInfo()
	{
		String info = "";
		
		switch(value)
		{
			case(11): info = "The Jack of "; break;
			case(12): info = "The Queen of "; break;
			case(13): info = "The King of "; break;
			case(14): info = "The Ace of "; break;
			default :
			{
				info += "The " + value + " of ";
			}
		}
		
		switch(suit)
		{
			case(1): info += "Spades"; break;
			case(2): info += "Hearts"; break;
			case(3): info += "Clubs"; break;
			case(4): info += "Diamonds"; break;
			// Suits outside 1..4 produce text here rather than an exception.
			default: info += "Out Of Bounds";
		}
		
		return info;
	}
	
}
