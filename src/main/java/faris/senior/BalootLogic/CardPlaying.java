/*
 * Chooses and simulates card play for one seat of a Baloot hand, with the seat fixed at
 * construction from the KnowledgeBase turn. monteCarloSimulation deals the unseen cards at random
 * to the other three seats, keeping to known suit voids and to each seat's hand size.
 * possibleCards lists the legal cards of a hand and possibleCardsOptimized trims them to a few
 * representatives per suit. simulateRound plays one chosen card, lets every seat follow by
 * heuristics that break ties at random, and returns the same KnowledgeBase it was given, with
 * scores updated. Cards are ranked by their position in SunOOP or HokumOOP, where a lower index
 * beats a higher one; bid[0] is 2 for Sun and 1 for Hokum, bid[1] is the trump suit and bid[2] the
 * bidder's 1-based seat.
 */
package faris.senior.BalootLogic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class CardPlaying {
    /**
     * 1-based seat this object plays for; every array lookup for our own hand uses number - 1, and
     * the partner of seat t is always (t + 2) % 4.
     */
    int number;

    /**
     * Reads only the turn, so one instance stays bound to that seat even if the KnowledgeBase
     * moves on later.
     */
    public CardPlaying(KnowledgeBase kb) {
        number = kb.getTurn() + 1;

    }

    /**
     * Lead choice for seat turn (0-based), in three tiers: cash a top card of a side suit, else
     * lead low to a suit the partner tops, else fall back to locateLowestCards.
     */
    private Card playFirstCard(int turn, KnowledgeBase tempKB, ListOfCards player[]) {
        // Rebuilt on every call because the hands shrink as the simulation plays cards.
        int suitMaxLocationChart[][] = creatSuitMaxLocationChart(player, tempKB);
        Card card = null;
        // loop over suits
        for (int j = 0; j < 4; j++) {
            // search for suitMax
            if (suitMaxLocationChart[turn][j] == 1) {
                // Not Trump
                if (tempKB.bid[0] != 1 || j + 1 != tempKB.bid[1]) {
                    // The seat holds suitMax of suit j + 1 and that suit is not trump (in Sun
                    // every suit passes), so that top card is led at once.
                    card = new Card(tempKB.suitMax[j], j + 1);
                    break;
                }
            }
            // Reached only when no break happened, so card stays null for the next tier when no
            // suit qualified.
            card = null;

        }
        // Search Opp
        if (card == null) {
            // loop over suits
            for (int j = 0; j < 4; j++) {
                // search for suitMax
                if (suitMaxLocationChart[(turn + 2) % 4][j] == 1) {
                    // locate lowest card
                    int index = Helper.findLowestCard(tempKB.SunOOP, player[turn], j + 1);

                    // The lowest card must sit above index 0 of SunOOP; a -1 result, meaning the
                    // seat lacks that suit, also fails this test.
                    if (index > 0) {
                        // Not Trump
                        if (tempKB.bid[0] != 1 || tempKB.bid[1] != j + 1) {

                            // Leads our lowest card in a suit whose top card the partner holds, so
                            // the partner can win the trick with it.
                            card = new Card(tempKB.SunOOP[index], j + 1);
                            break;
                        }
                    }
                }
                card = null;
            }
        }

        // Neither tier found a card: lead the weakest side-suit card, or a trump when nothing else
        // is left.
        if (card == null) {
            card = locateLowestCards(tempKB, player, turn);
        }
        return card;
    }

    /**
     * Picks the weakest card the seat can lead or discard: the lowest card of each non-trump suit
     * is collected, then narrowed by the 10 rule, by rank and by a random tie-break.
     */
    private Card locateLowestCards(KnowledgeBase tempKB, ListOfCards player[], int turn) {
        Card card;
        ArrayList<Card> tempList = new ArrayList<Card>(), cardsOP = new ArrayList<Card>();
        // x is the suit, 1 to 4; in Hokum the trump suit is skipped, in Sun all four are tried.
        for (int x = 1; x <= 4; x++) {
            if (tempKB.bid[0] != 1 || x != tempKB.bid[1]) {

                int index = Helper.findLowestCard(tempKB.SunOOP, player[turn], x);
                if (index != -1) {
                    tempList.add(new Card(tempKB.SunOOP[index], x));
                }
            }
        }

        // Only trumps remain in hand, so the lowest trump by HokumOOP order is taken instead.
        if (tempList.isEmpty()) {
            int index = Helper.findLowestCard(tempKB.HokumOOP, player[turn],
                    tempKB.bid[1]);
            // TODO: "Trump Massages"
            card = new Card(tempKB.HokumOOP[index], tempKB.bid[1]);

        } else if (tempList.size() == 1) {
            card = new Card(tempList.get(0).getValue(), tempList.get(0).getSuit());
        } else {
            for (Card search : tempList) {
                // A suit where the seat holds exactly two cards, one of them the 10, is left out
                // so the 10 is not left bare; for example a 10 and a 7 of one suit keeps that 7
                // back.
                if ((Helper.numberOfSuit(search.getSuit(), player[turn].Head) == 2)) {
                    if (Helper.searchForCard(10, search.getSuit(), player[turn].Head)) {
                        continue;
                    }
                }

                cardsOP.add(search);
            }
            // Every candidate was held back by the 10 rule, so all of them are allowed again
            // rather than leaving the list empty.
            if (cardsOP.isEmpty()) {
                cardsOP.clear();
                cardsOP.addAll(tempList);
            }

            // Despite its name, min ends as the largest SunOOP index, the weakest rank; candidates
            // at indexes 5 and 7 end with the one at 7.
            int min = Helper.indexOf(tempKB.SunOOP, cardsOP.get(0).getValue());
            Card minCard = cardsOP.get(0);
            for (Card search : cardsOP) {
                int index = Helper.indexOf(tempKB.SunOOP, search.getValue());
                if (index > min) {
                    min = index;
                    minCard = search;
                }
            }

            // Gathers every candidate of that same rank in different suits, since value alone does
            // not tell them apart.
            ArrayList<Card> cardsFinal = new ArrayList<Card>();
            for (Card search : cardsOP) {
                if (search.getValue() == minCard.getValue()) {
                    cardsFinal.add(search);
                }
            }

            if (cardsFinal.size() == 1) {
                card = new Card(cardsFinal.get(0).getValue(), cardsFinal.get(0).getSuit());
            } else {
                // Two or more suits offer the same weakest rank, so one of them is drawn
                // uniformly.
                Random generator = new Random();
                int tempNum = generator.nextInt(cardsFinal.size());

                card = new Card(cardsFinal.get(tempNum).getValue(), cardsFinal.get(tempNum).getSuit());
            }
        }
        return card;
    }

    /**
     * Mirror of locateLowestCards that returns the strongest side-suit card, using findHighestCard
     * for each suit and keeping the lowest SunOOP index.
     */
    private Card locateHighestCardsMax(KnowledgeBase tempKB, ListOfCards player[], int turn) {
        Card card;
        ArrayList<Card> tempList = new ArrayList<Card>(), cardsOP = new ArrayList<Card>();
        for (int x = 1; x <= 4; x++) {
            if (tempKB.bid[0] != 1 || x != tempKB.bid[1]) {
                int index = Helper.findHighestCard(tempKB.SunOOP, player[turn], x);
                if (index != -1) {
                    tempList.add(new Card(tempKB.SunOOP[index], x));

                }
            }
        }
        // No side-suit card exists, so the lowest trump value is used, built with the led suit as
        // its suit.
        if (tempList.isEmpty()) {
            int index = Helper.findLowestCard(tempKB.HokumOOP, player[turn],
                    tempKB.bid[1]);
            // TODO: "Trump Massages"
            card = new Card(tempKB.HokumOOP[index], tempKB.trick[0].getSuit());

        } else if (tempList.size() == 1) {
            card = new Card(tempList.get(0).getValue(), tempList.get(0).getSuit());
        } else {
            for (Card search : tempList) {
                if ((Helper.numberOfSuit(search.getSuit(), player[turn].Head) == 2)) {
                    if (Helper.searchForCard(10, search.getSuit(), player[turn].Head))
                        continue;
                }

                cardsOP.add(search);
                // A card of the led suit whose value equals SunOOP[suits[led suit - 1]] is added
                // and then taken straight back out of the candidates.
                if (search.getValue() == tempKB.SunOOP[tempKB.suits[tempKB.trick[0].getSuit() - 1]]
                        && search.getSuit() == tempKB.trick[0].getSuit()) {
                    cardsOP.remove(search);
                }

            }

            // When the filters drop every card, the unfiltered list is restored so cardsOP.get(0)
            // below always has an element.
            if (cardsOP.isEmpty()) {
                cardsOP.clear();
                cardsOP.addAll(tempList);
            }
            // Despite its name, max ends as the smallest SunOOP index, the strongest rank among
            // the candidates.
            int max = Helper.indexOf(tempKB.SunOOP, cardsOP.get(0).getValue());
            Card maxCard = cardsOP.get(0);
            for (Card search : cardsOP) {
                int index = Helper.indexOf(tempKB.SunOOP, search.getValue());
                if (index < max) {
                    max = index;
                    maxCard = search;
                }
            }

            ArrayList<Card> cardsFinal = new ArrayList<Card>();
            for (Card search : cardsOP) {
                if (search.getValue() == maxCard.getValue()) {
                    cardsFinal.add(search);
                }
            }

            if (cardsFinal.size() == 1) {
                card = new Card(cardsFinal.get(0).getValue(), cardsFinal.get(0).getSuit());
            } else {
                Random generator = new Random();
                int tempNum = generator.nextInt(cardsFinal.size());

                card = new Card(cardsFinal.get(tempNum).getValue(), cardsFinal.get(tempNum).getSuit());
            }
        }
        return card;

    }

    /**
     * Same selection as locateHighestCardsMax, but each suit's candidate comes from
     * Helper.findHighestCardNoMax, which also gets the KnowledgeBase.
     */
    private Card locateHighestCards(KnowledgeBase tempKB, ListOfCards player[], int turn) {
        Card card;
        ArrayList<Card> tempList = new ArrayList<Card>(), cardsOP = new ArrayList<Card>();
        for (int x = 1; x <= 4; x++) {
            if (tempKB.bid[0] != 1 || x != tempKB.bid[1]) {
                int index = Helper.findHighestCardNoMax(tempKB.SunOOP, player[turn], x, tempKB);
                if (index != -1) {
                    tempList.add(new Card(tempKB.SunOOP[index], x));
                }
            }
        }
        if (tempList.isEmpty()) {
            int index = Helper.findLowestCard(tempKB.HokumOOP, player[turn],
                    tempKB.bid[1]);

            // The seat has neither a side-suit card from findHighestCardNoMax nor a trump, so the
            // search is retried with plain findHighestCard through locateHighestCardsMax.
            if (index == -1) {
                card = locateHighestCardsMax(tempKB, player, turn);
            } else {
                card = new Card(tempKB.HokumOOP[index], tempKB.bid[1]);

            }

        } else if (tempList.size() == 1) {
            card = new Card(tempList.get(0).getValue(), tempList.get(0).getSuit());
        } else {
            for (Card search : tempList) {
                if ((Helper.numberOfSuit(search.getSuit(), player[turn].Head) == 2)) {
                    if (Helper.searchForCard(10, search.getSuit(), player[turn].Head)) {
                        continue;
                    }
                }

                cardsOP.add(search);
                if (search.getValue() == tempKB.SunOOP[tempKB.suits[tempKB.trick[0].getSuit() - 1]]
                        && search.getSuit() == tempKB.trick[0].getSuit()) {
                    cardsOP.remove(search);
                }

            }

            if (cardsOP.isEmpty()) {
                cardsOP.clear();
                cardsOP.addAll(tempList);
            }
            int max = Helper.indexOf(tempKB.SunOOP, cardsOP.get(0).getValue());
            Card maxCard = cardsOP.get(0);
            for (Card search : cardsOP) {
                int index = Helper.indexOf(tempKB.SunOOP, search.getValue());
                if (index < max) {
                    max = index;
                    maxCard = search;
                }
            }

            ArrayList<Card> cardsFinal = new ArrayList<Card>();
            for (Card search : cardsOP) {
                if (search.getValue() == maxCard.getValue()) {
                    cardsFinal.add(search);
                }
            }

            if (cardsFinal.size() == 1) {
                card = new Card(cardsFinal.get(0).getValue(), cardsFinal.get(0).getSuit());
            } else {
                Random generator = new Random();
                int tempNum = generator.nextInt(cardsFinal.size());

                card = new Card(cardsFinal.get(tempNum).getValue(), cardsFinal.get(tempNum).getSuit());
            }
        }
        return card;

    }

    /**
     * Plays card for our seat and then every seat by heuristic until the loop below ends, writing
     * each card into tempKB's trick and scores; tempKB is changed in place and returned, while the
     * hands are copied so playerOld keeps its cards.
     */
    public KnowledgeBase simulateRound(Card card, KnowledgeBase tempKB, ListOfCards[] playerOld) {
        int turn = number - 1;
        ListOfCards player[] = new ListOfCards[4];
        for (int i = 0; i < 4; i++) {
            // Seats whose hand is empty are left null in the copy.
            if (playerOld[i].Head != null) {
                player[i] = new ListOfCards(playerOld[i], playerOld[i].Head.getOwner());

            }
        }
        // Hand size before our card is played; it drives how many tricks the loop below completes.
        int tricks = player[turn].length;

        // Our card is taken from the copied hand and added to the trick before any other seat
        // moves.
        Card cardTemp = (player[turn].removeCardReturn(card, turn + 1));
        tempKB.add2Trick(cardTemp);

        turn = ((turn + 1) % 4);

        // count is how many cards the current trick already holds, so the first pass of the loop
        // below starts at the next free slot.
        int count = 0;
        for (; count < 4; count++) {
            if (tempKB.trick[count] == null) {
                break;
            }
        }
        // Each pass finishes one trick; holding 3 cards before our play, tricks goes 3, 2, 1, so
        // the current trick and one more are completed.
        for (; tricks != 1; ) {
            for (int i = count; i < 4; i++) {
                // Slot 0 means this seat leads a new trick.
                if (i == 0) {
                    // Bid is sun
                    if (tempKB.bid[0] == 2) {
                        Card temp = playFirstCard(turn, tempKB, player);

                        // error critical
                        if (temp != null) {
                            temp = (player[turn].removeCardReturn(temp, turn + 1));

                            tempKB.add2Trick(temp);
                        }

                    } else {
                        // Bid is Hokum
                        // Bidding Team
                        if (tempKB.bid[2] == turn + 1 || tempKB.bid[2] == ((turn + 2) % 4) + 1) {
                            // Bidding team without trumps: lead as in Sun.
                            if (Helper.numberOfSuit(tempKB.bid[1], player[turn].Head) == 0) {
                                Card temp = playFirstCard(turn, tempKB, player);

                                // error critical
                                if (temp != null) {
                                    temp = (player[turn].removeCardReturn(temp, turn + 1));

                                    tempKB.add2Trick(temp);
                                }
                            } else {
                                // Bidder ordering
                                // Same team
                                // Trump X-Master
                                int trumpCountTeam = suitDistribution(player, turn, tempKB.bid[1]);
                                // Subtracts the trumps held by this seat and its partner, from
                                // suitDistribution, from Helper.suitCounter's count for the trump
                                // suit over tempKB.cards.
                                int trumpCounter = Helper.suitCounter(tempKB.bid[1], tempKB.cards) - trumpCountTeam;
                                // A positive count leads our highest trump by HokumOOP; if that
                                // search finds none, playFirstCard chooses instead.
                                if (trumpCounter > 0) {
                                    // locate trump
                                    int index = Helper.findHighestCard(tempKB.HokumOOP, player[turn],
                                            tempKB.bid[1]);

                                    Card temp;
                                    if (index == -1) {
                                        temp = playFirstCard(turn, tempKB, player);
                                    } else {
                                        temp = new Card(tempKB.HokumOOP[index], tempKB.bid[1]);
                                    }

                                    temp = (player[turn].removeCardReturn(temp, turn + 1));
                                    tempKB.add2Trick(temp);
                                    // TODO: "Trump Massages"
                                } else {
                                    Card temp = playFirstCard(turn, tempKB, player);

                                    // error critical
                                    if (temp != null) {
                                        temp = (player[turn].removeCardReturn(temp, turn + 1));

                                        tempKB.add2Trick(temp);
                                    }
                                }

                            }
                        } else {
                            // Defending team in Hokum: leads by the same rules as Sun.
                            Card temp = playFirstCard(turn, tempKB, player);

                            // error critical
                            if (temp != null) {
                                temp = (player[turn].removeCardReturn(temp, turn + 1));

                                tempKB.add2Trick(temp);
                            }
                        }

                    }


                }// not first turn
                else {
                    // TODO: "Trump Massages"
                    Card temp = playNonFirstCard(turn, tempKB, player);
                    // Any seat after the leader follows through playNonFirstCard.
                    temp = (player[turn].removeCardReturn(temp, turn + 1));

                    tempKB.add2Trick(temp);
                }
                // Play moves clockwise through seats 0 to 3 and wraps.
                turn = ((turn + 1) % 4);
            }
            tricks--;
            count = 0;
            // The winner of the finished trick, 1-based in trickWinner, leads the next one, and
            // the next pass starts at slot 0.
            turn = tempKB.trickWinner - 1;
            tempKB.updateScore();
        }
        return tempKB;
    }

    /**
     * Choice of a following card when no trump was led, or when a trump was led and the seat holds
     * none; also used for every follow in Sun. flag tells whether a trump already sits in the
     * trick.
     */
    private Card playNonFirstSunCard(int turn, KnowledgeBase tempKB, ListOfCards[] player) {
        Card card;
        int suitMaxLocationChart[][] = creatSuitMaxLocationChart(player, tempKB);
        // flag stays true in Sun, since the loop breaks at once when bid[0] is 2.
        boolean flag = true;
        for (int i = 0; i < 4; i++) {
            if (tempKB.bid[0] == 2 || tempKB.trick[i] == null) {
                break;
            }
            if (tempKB.trick[i].getSuit() == tempKB.bid[1]) {

                flag = false;
            }
        }
        //Normal trick
        if (flag) {
            //We play what was requested
            if (Helper.numberOfSuit(tempKB.trick[0].getSuit(),
                    player[turn].Head) != 0) {
                // Both indexes are positions in SunOOP, so a smaller tempIndex than maxIndex means
                // our card beats the trick's best.
                int maxIndex = Helper.indexOf(tempKB.SunOOP, tempKB.trickMax);
                int tempIndex = Helper.findHighestCard(tempKB.SunOOP, player[turn],
                        tempKB.trick[0].getSuit());
                if (tempIndex == -1) {
                    // 15 stands in for no card and fails every < maxIndex test as long as maxIndex
                    // is at most 15.
                    tempIndex = 15;
                }
                // i counts the cards already in the trick; i equal to 3 means this seat plays
                // last, so winning with the highest card cannot be overtaken afterwards.
                int i = 0;
                for (; i < 4; i++) {
                    if (tempKB.trick[i] == null) {
                        break;
                    }
                }
                // We win the trick
                if (i == 3 && tempIndex < maxIndex) {
                    card = new Card(tempKB.SunOOP[tempIndex],
                            tempKB.trick[0].getSuit());
                } else {
                    // Losing Trick
                    // friend won the trick
                    if (suitMaxLocationChart[turn][tempKB.trick[0].getSuit() - 1] == 1
                            && tempIndex < maxIndex) {
                        // The seat holds suitMax of the led suit and its highest card beats the
                        // trick, so it plays that card.
                        card = new Card(tempKB.SunOOP[tempIndex],
                                tempKB.trick[0].getSuit());
                    } else {
                        // Looks at the partner's highest card of the led suit to decide whether to
                        // feed the trick or dump.
                        tempIndex = Helper.findHighestCard(tempKB.SunOOP, player[(turn + 2) % 4], tempKB.trick[0].getSuit());
                        if (tempIndex == -1) {
                            tempIndex = 15;
                        }
                        // opposite won the trick
                        if (suitMaxLocationChart[(turn + 2) % 4][tempKB.trick[0]
                                .getSuit() - 1] == 1
                                && tempIndex <= maxIndex) {
                            // Partner holds the suit's top card and ranks at or above the trick's
                            // best, so our highest card of the suit is added to the trick.
                            tempIndex = Helper.findHighestCard(tempKB.SunOOP, player[turn],
                                    tempKB.trick[0].getSuit());
                            card = new Card(tempKB.SunOOP[tempIndex],
                                    tempKB.trick[0].getSuit());
                        } else
                            //TODO send heighest for experements
                            // Dump
                        {
                            // None of the cases above applies: the lowest card of the led suit is
                            // given up.
                            int index = Helper.findLowestCard(tempKB.SunOOP, player[turn],
                                    tempKB.trick[0].getSuit());
                            card = new Card(tempKB.SunOOP[index],
                                    tempKB.trick[0].getSuit());
                        }
                    }
                }

            }
            // request trump
            else {
                // Void in the led suit: when the partner tops that suit, a high side card is
                // thrown for them; otherwise trump or discard low.
                int maxIndex = Helper.indexOf(tempKB.SunOOP, tempKB.trickMax);
                int tempIndex = Helper.findHighestCard(tempKB.SunOOP, player[(turn + 2) % 4],
                        tempKB.trick[0].getSuit());
                if (tempIndex == -1) {
                    tempIndex = 15;
                }
                if (suitMaxLocationChart[(turn + 2) % 4][tempKB.trick[0].getSuit() - 1] == 1
                        && tempIndex <= maxIndex) {
                    // Partner holds suitMax of the led suit and ranks at or above the trick's
                    // best, so a strong card goes to them through locateHighestCards.
                    card = locateHighestCards(tempKB, player, turn);
                } else {
                    // Bid is Hokum and we can play trump trash
                    int index;
                    // Hokum only; in Sun a void seat can only discard.
                    if (tempKB.bid[0] == 1) {
                        // not the bidding team: play highest trump
                        if (tempKB.bid[2] != turn + 1 && tempKB.bid[2] != ((turn + 2) % 4) + 1) {
                            // Defenders ruff with their highest trump, while the bidding team
                            // ruffs with its lowest.
                            index = Helper.findHighestCard(tempKB.HokumOOP, player[turn],
                                    tempKB.bid[1]);
                        } else {
                            // play lowest trump
                            index = Helper.findLowestCard(tempKB.HokumOOP, player[turn],
                                    tempKB.bid[1]);
                        }
                        // No trump held, so the weakest side card is discarded.
                        if (index == -1) {
                            card = locateLowestCards(tempKB, player, turn);
                        } else {
                            card = new Card(tempKB.HokumOOP[index],
                                    tempKB.bid[1]);
                        }
                    } else {
                        card = locateLowestCards(tempKB, player, turn);
                    }
                }

            }
        }
        // we have been overtaken
        // TODO SAmeTeam Trump
        else {
            // A trump is already in the trick, so its best card is measured in HokumOOP order.
            int maxIndex = Helper.indexOf(tempKB.HokumOOP, tempKB.trickMax);

            // we lack the led suit
            if (Helper.numberOfSuit(tempKB.trick[0].getSuit(),
                    player[turn].Head) == 0) {
                // If won by friend
                if (tempKB.trickWinner == (turn + 2) % 4 + 1) {
                    // Partner currently wins the trick, so a strong side card is given to them.
                    card = locateHighestCards(tempKB, player, turn);
                } else {
                    // We handle this trick
                    int tempIndex = Helper.findHighestCard(tempKB.HokumOOP, player[turn],
                            tempKB.bid[1]);
                    // Our highest trump cannot beat the trump already played, or there is none, so
                    // a low card is discarded instead.
                    if (tempIndex == -1 || tempIndex >= maxIndex) {
                        card = locateLowestCards(tempKB, player, turn);
                    } else {
                        card = new Card(tempKB.HokumOOP[tempIndex],
                                tempKB.bid[1]);
                    }
                }
            } else {
                // Holding the led suit after a trump went in, the trick cannot be won with it, so
                // the lowest card of that suit is given up.
                int index = Helper.findLowestCard(tempKB.SunOOP, player[turn],
                        tempKB.trick[0].getSuit());
                card = new Card(tempKB.SunOOP[index],
                        tempKB.trick[0].getSuit());
            }


        }
        return card;
    }

    /**
     * Routes a following card: in Sun straight to playNonFirstSunCard; in Hokum only a trump lead
     * that the seat can follow is handled here, by HokumOOP order.
     */
    private Card playNonFirstCard(int turn, KnowledgeBase tempKB, ListOfCards[] player) {
        Card card;
        // TODO: "Trump Massages"
        if (tempKB.bid[0] == 2) {
            card = playNonFirstSunCard(turn, tempKB, player);

        } else {
            // Trump was led; other leads in Hokum go through the Sun routine, which also checks
            // the bid.
            if (tempKB.trick[0].getSuit() == tempKB.bid[1]) {
                if (Helper.numberOfSuit(tempKB.bid[1], player[turn].Head) != 0) {
                    //search trick trump index
                    int maxIndex = Helper.indexOf(tempKB.HokumOOP, tempKB.trickMax);

                    // search our heighest
                    int tempIndex = Helper.findHighestCard(tempKB.HokumOOP, player[turn],
                            tempKB.bid[1]);
                    // Same 15 placeholder as in playNonFirstSunCard, so a missing trump never
                    // counts as winning.
                    if (tempIndex == -1) {
                        tempIndex = 15;
                    }
                    // Our highest trump beats the trick, so it is played; otherwise the lowest
                    // trump is spent.
                    if (tempIndex < maxIndex) {
                        card = new Card(tempKB.HokumOOP[tempIndex],
                                tempKB.bid[1]);
                    } else {
                        // lowest card
                        int index = Helper.findLowestCard(tempKB.HokumOOP, player[turn],
                                tempKB.bid[1]);

                        // card,We are the lowest card
                        card = new Card(tempKB.HokumOOP[index],
                                tempKB.bid[1]);
                    }
                } else {
                    //Call SUN with same suit
                    card = playNonFirstSunCard(turn, tempKB, player);
                }
            } else {
                //Call SUN with different Suit
                card = playNonFirstSunCard(turn, tempKB, player);
            }
        }
        return card;
    }

    /**
     * Returns how many cards of suit the seat turn and its partner hold together; for example 2
     * trumps plus 1 gives 3.
     */
    private int suitDistribution(ListOfCards player[], int turn, int suit) {
        // Slots 0 to 3 hold this seat's counts for suits 1 to 4, and slots 4 to 7 the partner's.
        int numberOfSuits[] = new int[8];
        int x;
        for (x = 0; x < 4; x++) {
            numberOfSuits[x] = Helper.numberOfSuit(x + 1,
                    player[turn].Head);
        }
        for (; x < 8; x++) {
            // x - 3 maps slots 4 to 7 back to suits 1 to 4.
            numberOfSuits[x] = Helper.numberOfSuit(x - 3,
                    player[(turn + 2) % 4].Head);
        }
        int suitCounter[] = new int[4];
        for (x = 0; x < 4; x++) {
            suitCounter[x] = numberOfSuits[x] + numberOfSuits[x + 4];
        }

        return suitCounter[suit - 1];
    }

    /**
     * Builds a 4 by 4 table indexed [seat][suit - 1] holding 1 where that seat has the suit's
     * suitMax card; each suit column has at most one 1.
     */
    private int[][] creatSuitMaxLocationChart(ListOfCards[] player, KnowledgeBase tempKB) {
        int suitMaxLocationChart[][] = new int[4][4];
        for (int i = 0; i < 4; i++) {
            boolean flag = true;
            for (int j = 0; j < 4; j++) {
                // flag turns false after the first holder is found, so later seats are not checked
                // for that suit.
                if (flag) {
                    // TODO check if we have suitMAx
                    // search for a suitMax
                    if (player[j].Head != null) {
                        // Seats with an empty hand are skipped, since their Head is null.
                        if (Helper.searchForCard(tempKB.suitMax[i], i + 1,
                                player[j].Head)) {
                            suitMaxLocationChart[j][i] = 1;
                            flag = false;
                        }
                    }
                } else {
                    suitMaxLocationChart[j][i] = 0;
                }
            }
        }
        return suitMaxLocationChart;
    }

    /**
     * Counts the marked cells of the 8 by 4 dealt table, one per card; 32 means every card is
     * accounted for.
     */
    private int checkDeckLength(Deck deck) {
        int counter = 0;
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 4; j++) {
                if (deck.CardsDealt[i][j] == 1) {
                    counter++;
                }
            }
        }
        return counter;
    }

    /**
     * Deals the cards we cannot see to the other three seats at random, so that each seat ends
     * with its expected hand size and never receives a suit it is known to lack; returns null when
     * a full deal is not reached.
     */
    public ListOfCards[] monteCarloSimulation(ListOfCards hand, KnowledgeBase originalKB) {
        ListOfCards[] player = new ListOfCards[4];
        // The deal marks cards in kb.cards, so it works on a new KnowledgeBase built from
        // originalKB rather than on originalKB itself.
        KnowledgeBase kb = new KnowledgeBase(originalKB);
        // player hand
        for (int i = 0; i < 4; i++) {
            if (i == number - 1) {
                // Our seat gets its real hand; the other seats start empty and are filled below.
                player[i] = new ListOfCards(hand, number);
            } else {
                player[i] = new ListOfCards();
            }
        }

        // Deck Initilization
        Deck deck = new Deck();
        // we have 4 arrays in deck without trick cards
        updateCardsInDeck(player[number - 1], kb);

        // deck.CardsDealt is seeded from kb.cards, which now also marks our hand and the trick, so
        // checkDeckLength below reaches 32 once every remaining card is dealt.
        deck.CardsDealt = KnowledgeBase.copyOf(kb.cards);
        deck.NumberOfCards += player[number - 1].length;

        // adding trick cards to deck
        for (int i = 0; i < 4; i++) {
            // Trick cards are marked again and counted in NumberOfCards, one per card on the
            // table.
            if (kb.trick[i] != null) {
                deck.CardsDealt[kb.trick[i].getValue()
                        - 7][kb.trick[i].getSuit() - 1] = 1;
                deck.NumberOfCards++;
            }
        }

        // check trick count
        int counter = 0;
        // counter ends as the number of cards already played to the current trick, 0 to 4.
        for (; counter < 4; counter++) {
            if (kb.trick[counter] == null) {
                break;
            }

        }
        // Target hand size per seat, from our length and the cards already played this trick.
        int[] playersLength = getPlayersLength(player, counter, kb);

        // random order of cards
        int[] suits = new int[4];
        suits[0] = 1;
        suits[1] = 2;
        suits[2] = 3;
        suits[3] = 4;
        // Suits are dealt in a random order so no suit is always handed out first.
        Helper.shuffleArray(suits);

        // Suit Dealing number of cards left
        int suitCounter[] = new int[4];
        for (int i = 0; i < 4; i++) {
            // suitCounter[i] goes with suits[i], not with suit i + 1, and is lowered by one for
            // every card dealt of that suit.
            suitCounter[i] = Helper.suitCounter(suits[i], kb.cards);
        }
        Random generator = new Random();

        // Each suit is dealt in passes until its cards run out, the deck is full or every seat
        // able to take it is full.
        for (int suitIndex = 0; suitIndex < 4; suitIndex++) {
            int currentSuit = suits[suitIndex];
            boolean flag = true;
            while (flag) {
                // players that do not lack the suit
                List<Integer> possiblePlayers = getPossiblePlayers(kb, currentSuit);
                // Stops this suit once every seat that may hold it has reached its target; with no
                // such seat the list is empty and the check is also true.
                if (breakLoop(playersLength, possiblePlayers, player)) {
                    break;
                }

                for (int k = 0; k < possiblePlayers.size(); k++) {
                    // deck is finished
                    if (checkDeckLength(deck) == 32) {
                        flag = false;
                        break;
                    }
                    // Coin Flip
                    int odds = generator.nextInt(100);
                    //if we ran out of suit cards
                    if (suitCounter[suitIndex] == 0) {
                        // No cards of this suit remain, so dealing moves on to the next suit.
                        flag = false;
                        break;
                    }

                    // An even number out of 0 to 99 gives each candidate seat a one-in-two chance
                    // per pass, so the same suit is spread randomly over the seats.
                    if (odds % 2 == 0) {
                        // if they are not full
                        if (player[possiblePlayers.get(k)].length != playersLength[possiblePlayers
                                .get(k)]) {
                            // create card and insert into player
                            Card dealt = deck.dealNextSuit(suits[suitIndex]);
                            // The deck has no further card of this suit, which also ends this
                            // suit.
                            if (dealt == null) {
                                flag = false;
                                break;
                            }
                            // Seat indexes are 0-based here while card owners are 1-based, hence
                            // the + 1.
                            player[possiblePlayers.get(k)].insertSorted(dealt, possiblePlayers.get(k) + 1);
                            suitCounter[suitIndex]--;

                        }

                    }
                }
            }
        }
        // check deal sucess
        boolean flag = false;
        // Any seat short of its target marks the deal as failed, for example when the only seats
        // not void in the last suit were already full.
        for (int j = 0; j < 4; j++) {
            if (player[j].length != playersLength[j]) {
                flag = true;
                break;
            }
        }
        // A failed deal returns null instead of a partial set of hands.
        if (flag) {
            player = null;
        }

        return player;
    }

    /**
     * True when every seat in possiblePlayers already holds its target number of cards, which also
     * holds for an empty list.
     */
    private boolean breakLoop(int[] playersLength, List<Integer> possiblePlayers, ListOfCards[] player) {
        int counter = 0;
        for (int i = 0; i < possiblePlayers.size(); i++) {
            if (player[possiblePlayers.get(i)].length == playersLength[possiblePlayers.get(i)]) {
                counter++;
            }
        }
        return counter == possiblePlayers.size();
    }

    /**
     * Cards left for each seat: the counter seats that already played to this trick hold one fewer
     * than us, and the rest hold as many as us.
     */
    private int[] getPlayersLength(ListOfCards[] player, int counter, KnowledgeBase kb) {
        int[] length = new int[4];
        // Us
        length[number - 1] = player[number - 1].length;
        int count;
        // With no card on the table, counting starts at the last trick's winner; otherwise at the
        // owner of the led card, both 1-based.
        if (kb.trick[0] == null) {
            count = kb.trickWinner - 1;
        } else {
            count = kb.trick[0].getOwner() - 1;
        }

        // first card
        for (int i = 0; i < counter; i++) {
            // Example: we hold 5 and two cards were played from seat index 1, so indexes 1 and 2
            // get 4 and indexes 3 and 0 get 5.
            length[count] = player[number - 1].length - 1;
            count = (count + 1) % 4;

        }
        // Our seat falls in this second run when it is next to play, so its own length is written
        // again unchanged.
        for (int i = 0; i < 4 - counter; i++) {
            length[count] = player[number - 1].length;
            count = (count + 1) % 4;
        }
        return length;
    }

    /**
     * Other seats not marked as void in suit, in random order so no seat is always offered cards
     * first.
     */
    private List<Integer> getPossiblePlayers(KnowledgeBase kb, int suit) {
        List<Integer> possiblePlayers = new ArrayList<Integer>();
        for (int i = 0; i < 4; i++) {
            if (i != number - 1) {
                // does not lack suit
                if (kb.suitsLacking[i][suit - 1] == 0) {
                    // suitsLacking is indexed [seat][suit - 1] with 0 meaning the seat may still
                    // hold that suit.
                    possiblePlayers.add(i);
                }
            }
        }
        // Shuffling here means the deal loop visits candidates in a new order on every pass.
        Collections.shuffle(possiblePlayers);

        return possiblePlayers;
    }

    /**
     * Marks every card of Hand and of the current trick as dealt in kb.cards at [value - 7][suit -
     * 1].
     */
    private void updateCardsInDeck(ListOfCards Hand, KnowledgeBase kb) {
        Card temp = Hand.Head;
        // Reads Head before any null check, so Hand must hold at least one card.
        while (true) {
            kb.cards[temp.getValue() - 7][temp.getSuit() - 1] = 1;
            if (temp.next == null) {
                break;
            } else {
                temp = temp.next;
            }
        }
        // Stops at the first empty trick slot.
        for (int i = 0; kb.trick[i] != null; i++) {
            kb.cards[kb.trick[i].getValue() - 7][kb.trick[i].getSuit() - 1] = 1;
        }

    }

    /**
     * Cuts the legal cards down to a few representatives; an empty hand gives null and a
     * single-card hand is returned unchanged.
     */
    private Card[] possibleCardsOptimized(ListOfCards hand, Card[] possibleCards, KnowledgeBase kb) {
        // Sized to the candidates because every pick below is a different card from them, so the
        // picks cannot outnumber the candidates.
        Card[] cardsOp = new Card[possibleCards == null ? 0 : possibleCards.length];
        int index = 0;
        // Empty hand: null is returned, as the caller passes null here in that case.
        if (hand.isEmpty()) {
            possibleCards = null;
        } else if (hand.length == 1) {
        } else {
            // first in hand
            if (kb.trick[0] == null) {
                // Leading: for each suit, picks at most one low card (7, 8, 9), one J, Q or K, the
                // suit's top card and a 10, leaving out suitMax from the other three groups, so up
                // to four cards per suit.
                for (int suitCounter = 1; suitCounter <= 4; suitCounter++) {
                    // 7, 8 or 9
                    for (int i = 0; i < possibleCards.length; i++) {
                        if (possibleCards[i].getSuit() == suitCounter) {

                            // Each inner search takes the first match in hand order and breaks, so
                            // one card stands for its group.
                            if (possibleCards[i].getValue() == 7 || possibleCards[i].getValue() == 8
                                    || possibleCards[i].getValue() == 9) {
                                // not suitMax
                                if (possibleCards[i].getValue() != kb.suitMax[suitCounter - 1]) {
                                    cardsOp[index++] = possibleCards[i];

                                    break;
                                }
                            }
                        }
                    }
                    // JQK
                    for (int i = 0; i < possibleCards.length; i++) {

                        if (possibleCards[i].getSuit() == suitCounter) {
                            // not suitMax
                            if (possibleCards[i].getValue() != kb.suitMax[suitCounter - 1]) {
                                // Values 11, 12 and 13 are the J, Q and K, matching the 7 to 14
                                // value range.
                                if (possibleCards[i].getValue() == 11 || possibleCards[i].getValue() == 12 || possibleCards[i].getValue() == 13) {
                                    cardsOp[index++] = possibleCards[i];

                                    break;
                                }
                            }
                        }
                    }

                    // if has SuitMax Play it
                    for (int i = 0; i < possibleCards.length; i++) {
                        if (possibleCards[i].getSuit() == suitCounter) {
                            // The suitMax search runs apart from the other groups, whose checks
                            // exclude that value, so it is not picked twice.
                            if (possibleCards[i].getValue() == kb.suitMax[suitCounter - 1]) {
                                cardsOp[index++] = possibleCards[i];
                                break;

                            }
                        }
                    }
                    // if has 10 Play it
                    for (int i = 0; i < possibleCards.length; i++) {

                        if (possibleCards[i].getSuit() == suitCounter) {
                            // A 10 is listed on its own unless it is already the suit's top card.
                            if (possibleCards[i].getValue() == 10) {
                                // not suitMax
                                if (possibleCards[i].getValue() != kb.suitMax[suitCounter - 1]) {
                                    cardsOp[index++] = possibleCards[i];
                                    break;
                                }
                            }
                        }
                    }

                }
            } // Same suit
            else if (possibleCards[0].getSuit() == kb.trick[0].getSuit()) {
                // TODO We won the trick that we are trying to play Trump
                if (kb.bid[0] == 2) {
                    // 7, 8 or 9
                    for (int i = 0; i < possibleCards.length; i++) {

                        // Following in Sun: every candidate is of the led suit, so no suit test is
                        // needed, and the same four groups are picked for that suit.
                        if (possibleCards[i].getValue() == 7 || possibleCards[i].getValue() == 8
                                || possibleCards[i].getValue() == 9) {
                            if (possibleCards[i].getValue() != kb.suitMax[kb.trick[0].getSuit() - 1]) {
                                cardsOp[index++] = possibleCards[i];
                                break;
                            }
                        }

                    }
                    // JQK
                    for (int i = 0; i < possibleCards.length; i++) {
                        // All candidates share the led suit here, so suitMax of that suit is the
                        // only one compared.
                        if (possibleCards[i].getValue() != kb.suitMax[kb.trick[0].getSuit() - 1]) {
                            if (possibleCards[i].getValue() == 11 || possibleCards[i].getValue() == 12 || possibleCards[i].getValue() == 13) {
                                cardsOp[index++] = possibleCards[i];
                                break;
                            }
                        }
                    }
                    // if has SuitMax Play it
                    for (int i = 0; i < possibleCards.length; i++) {
                        // No break here, but a suit holds only one card of a given value, so at
                        // most one card is added.
                        if (possibleCards[i].getValue() == kb.suitMax[kb.trick[0].getSuit() - 1]) {
                            cardsOp[index++] = possibleCards[i];
                        }
                    }
                    // if has 10 Play it
                    for (int i = 0; i < possibleCards.length; i++) {
                        if (possibleCards[i].getValue() == 10) {
                            // not suitMax
                            if (possibleCards[i].getValue() != kb.suitMax[kb.trick[0].getSuit() - 1]) {
                                cardsOp[index++] = possibleCards[i];
                                break;
                            }
                        }
                    }

                } else if (kb.bid[0] == 1) {
                    // Same Suit
                    if (kb.trick[0].getSuit() != kb.bid[1]) {
                        // 7, 8 or 9
                        for (int i = 0; i < possibleCards.length; i++) {

                            // Hokum with a side suit led and followed: the same four groups as in
                            // Sun.
                            if (possibleCards[i].getValue() == 7 || possibleCards[i].getValue() == 8
                                    || possibleCards[i].getValue() == 9) {
                                if (possibleCards[i].getValue() != kb.suitMax[kb.trick[0].getSuit() - 1]) {
                                    cardsOp[index++] = possibleCards[i];
                                    break;
                                }
                            }

                        }
                        // JQK
                        for (int i = 0; i < possibleCards.length; i++) {
                            if (possibleCards[i].getValue() != kb.suitMax[kb.trick[0].getSuit() - 1]) {
                                if (possibleCards[i].getValue() == 11 || possibleCards[i].getValue() == 12 || possibleCards[i].getValue() == 13) {
                                    cardsOp[index++] = possibleCards[i];
                                    break;
                                }
                            }
                        }
                        // if has SuitMax Play it
                        for (int i = 0; i < possibleCards.length; i++) {
                            if (possibleCards[i].getValue() == kb.suitMax[kb.trick[0].getSuit() - 1]) {
                                cardsOp[index++] = possibleCards[i];
                                break;
                            }
                        }
                        // if has 10 Play it
                        for (int i = 0; i < possibleCards.length; i++) {
                            if (possibleCards[i].getValue() == 10) {
                                // not suitMax
                                if (possibleCards[i].getValue() != kb.suitMax[kb.trick[0].getSuit() - 1]) {
                                    cardsOp[index++] = possibleCards[i];
                                    break;
                                }
                            }
                        }
                    } else {
                        // Trump led and followed: only trumps that rank above the trick's best in
                        // HokumOOP are kept; if none do, the empty list falls through to the
                        // lowest-trump fallback below.
                        int trickWinnerIndex = Helper.indexOf(kb.HokumOOP, kb.trickMax);
                        for (int i = 0; i < possibleCards.length; i++) {

                            // temp is a position in HokumOOP, so a lower value than
                            // trickWinnerIndex means the card would take the lead.
                            int temp = Helper.indexOf(kb.HokumOOP, possibleCards[i].getValue());
                            // we win the trick
                            if (temp < trickWinnerIndex) {
                                cardsOp[index++] = possibleCards[i];
                            }
                        }

                    }
                }
            }// not of the same suit
            else {
                // have Trump
                if (kb.trick[0].getSuit() != kb.bid[1] && possibleCards[0].getSuit() == kb.bid[1]) {
                    // 7 or 8
                    for (int i = 0; i < possibleCards.length; i++) {

                        // Ruffing a side suit: one low trump (7 or 8), one Q or K and one of 9, J,
                        // A or 10 are offered.
                        if (possibleCards[i].getValue() == 7 || possibleCards[i].getValue() == 8) {
                            cardsOp[index++] = possibleCards[i];
                            break;
                        }
                    }
                    // QK
                    for (int i = 0; i < possibleCards.length; i++) {

                        // This compares with suitMax of the led suit, not of the trump suit.
                        if (possibleCards[i].getValue() != kb.suitMax[kb.trick[0].getSuit() - 1]) {
                            if (possibleCards[i].getValue() == 12 || possibleCards[i].getValue() == 13) {
                                cardsOp[index++] = possibleCards[i];
                                break;
                            }
                        }
                    }
                    // 9, J, A or 10
                    for (int i = 0; i < possibleCards.length; i++) {
                        // Values 9, 11, 14 and 10 form the last group, so the strong trumps of the
                        // suit can still be chosen.
                        if (possibleCards[i].getValue() == 9 || possibleCards[i].getValue() == 11
                                || possibleCards[i].getValue() == 14 || possibleCards[i].getValue() == 10) {
                            cardsOp[index++] = possibleCards[i];

                            break;
                        }
                    }
                } else {
                    // Discarding: the four groups are picked from every suit except the led one.
                    for (int suitCounter = 1; suitCounter <= 4; suitCounter++) {
                        if (suitCounter != kb.trick[0].getSuit()) {
                            // 7, 8 or 9
                            for (int i = 0; i < possibleCards.length; i++) {
                                if (possibleCards[i].getSuit() == suitCounter) {

                                    if (possibleCards[i].getValue() == 7 || possibleCards[i].getValue() == 8
                                            || possibleCards[i].getValue() == 9) {
                                        if (possibleCards[i].getValue() != kb.suitMax[suitCounter - 1]) {
                                            cardsOp[index++] = possibleCards[i];

                                            break;
                                        }
                                    }
                                }
                            }
                            // JQK
                            for (int i = 0; i < possibleCards.length; i++) {

                                if (possibleCards[i].getSuit() == suitCounter) {
                                    if (possibleCards[i].getValue() != kb.suitMax[suitCounter - 1]) {
                                        if (possibleCards[i].getValue() == 11 || possibleCards[i].getValue() == 12 || possibleCards[i].getValue() == 13) {
                                            cardsOp[index++] = possibleCards[i];

                                            break;
                                        }
                                    }
                                }
                            }

                            // if has SuitMax Play it
                            for (int i = 0; i < possibleCards.length; i++) {
                                if (possibleCards[i].getSuit() == suitCounter) {
                                    if (possibleCards[i].getValue() == kb.suitMax[suitCounter - 1]) {
                                        cardsOp[index++] = possibleCards[i];

                                        break;

                                    }
                                }
                            }
                            // if has 10 Play it
                            for (int i = 0; i < possibleCards.length; i++) {

                                if (possibleCards[i].getSuit() == suitCounter) {
                                    if (possibleCards[i].getValue() == 10) {
                                        // not suitMax
                                        if (possibleCards[i].getValue() != kb.suitMax[suitCounter - 1]) {
                                            cardsOp[index++] = possibleCards[i];
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }

            // optimazation
            int i = 0;
            // Picks fill cardsOp from the front, so the first null marks how many were made.
            for (; i < cardsOp.length; i++) {
                if (cardsOp[i] == null) {
                    break;
                }
            }
            Card[] cardsOpTemp;
            // Nothing was picked, so the single lowest trump found by Helper.findLowestCardTrump
            // is offered alone.
            if (i == 0) {
                cardsOp[0] = Helper.findLowestCardTrump(kb.HokumOOP, possibleCards);
                cardsOpTemp = new Card[]{cardsOp[0]};
            } else {
                // Copies the picks into an array of exact length, so callers see no null slots.
                cardsOpTemp = new Card[i];

                for (int j = 0; j < i; j++) {
                    cardsOpTemp[j] = cardsOp[j];
                }
            }
            possibleCards = cardsOpTemp;

        }
        return possibleCards;
    }


    /**
     * Legal cards for hand: any card when leading, else the led suit, else trumps in Hokum, else
     * any card, each then passed through possibleCardsOptimized.
     */
    public Card[] possibleCards(ListOfCards hand, KnowledgeBase kb) {
        Card[] possibleCards;
        if (!hand.isEmpty()) {
            // first in hand
            if (kb.trick[0] == null) {
                // Leading: every card in the hand is a candidate, in list order.
                Card[] cards = new Card[hand.length];

                Card temp = hand.Head;

                int i = 0;

                while (temp != null) {
                    cards[i++] = temp;

                    temp = temp.next;
                }
                possibleCards = possibleCardsOptimized(hand, cards, kb);
            } else {
                // number of suit in hand that matches turn trick
                int temp = Helper.numberOfSuit(kb.trick[0].getSuit(), hand.Head);

                // Void in the led suit and either Sun, or Hokum without trumps: any card may be
                // played.
                if (temp == 0 && kb.bid[0] == 2 || temp == 0 && kb.bid[0] == 1
                        && Helper.numberOfSuit(kb.bid[1], hand.Head) == 0) {
                    Card[] cards = new Card[hand.length];

                    Card temp1 = hand.Head;

                    for (int j = 0; j < hand.length; j++) {
                        cards[j] = temp1;
                        temp1 = temp1.next;
                    }
                    possibleCards = possibleCardsOptimized(hand, cards, kb);
                }// Hokum and lacking suit
                else if (temp == 0 && kb.bid[0] == 1) {
                    // Hokum, void in the led suit but holding trumps: only trumps are offered, so
                    // a trump must be played.
                    int i = 0;

                    Card[] cards = new Card[Helper.numberOfSuit(kb.bid[1], hand.Head)];

                    Card temp1 = hand.Head;
                    while (temp1 != null) {
                        if (temp1.getSuit() == kb.bid[1]) {
                            cards[i++] = temp1;
                        }
                        temp1 = temp1.next;
                    }


                    possibleCards = possibleCardsOptimized(hand, cards, kb);
                } else {// have same suit as the one requested
                    // Holding the led suit: only cards of that suit are candidates, sized by the
                    // count from numberOfSuit.
                    int i = 0;
                    Card[] cards = new Card[temp];
                    Card temp1 = hand.Head;
                    while (temp1 != null) {
                        if (temp1.getSuit() == kb.trick[0].getSuit()) {
                            cards[i++] = temp1;

                        }
                        temp1 = temp1.next;
                    }
                    possibleCards = possibleCardsOptimized(hand, cards, kb);
                }
            }
        } else {
            // Empty hand: possibleCardsOptimized returns null, so null comes back to the caller.
            possibleCards = possibleCardsOptimized(hand, null, kb);
        }
        return possibleCards;
    }


}
