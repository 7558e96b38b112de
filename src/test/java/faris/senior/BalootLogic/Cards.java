package faris.senior.BalootLogic;

/**
 * Cards and hands written as codes: a value from "789TJQKA" and a suit from "SHCD", such as "TS"
 * for the 10 of spades.
 */
public class Cards {

	public static Card card(String code, int owner) {
		Card card = new Card("789TJQKA".indexOf(code.charAt(0)) + 7, "SHCD".indexOf(code.charAt(1)) + 1);
		card.assignOwner(owner);
		return card;
	}

	/**
	 * A hand kept in the game's own order, through insertSorted.
	 */
	public static ListOfCards hand(int owner, String codes) {
		ListOfCards hand = new ListOfCards();
		for (String code : codes.split(" ")) {
			hand.insertSorted(card(code, owner), owner);
		}
		return hand;
	}
}
