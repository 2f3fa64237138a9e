/*
 * Builds a shuffled deck of integer-faced flash cards and reorders it after each answer by
 * response time. The constructor makes one card per value in an inclusive range, doubles the list
 * until it reaches the requested size, shuffles it, then trims cards from the end. rotateDec
 * always works on the top card, so callers read getTopCard first and then report that card's time.
 */
package se.solvovo.FigureCoach;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;

public class flashDeck {
    File gpxfile;
    private int numberOfCards;
    private long okTime;
    LinkedList<flashCard> ll;

    public flashDeck(int numberOfCards, int loLimit, int hiLimit, long okTime, long flushTime) {
        this.numberOfCards = numberOfCards;
        this.okTime = okTime;
        ll = new LinkedList<>();
        for (int i = loLimit; i <= hiLimit; i++) {
            // Every card starts with a stored response time of 29000.
            flashCard fC = new flashCard(i, i, 29000 );
            ll.addLast(fC);
        }
        // Duplicate the cards until the deck holds at least numberOfCards
        while (ll.size()< numberOfCards  ) {
            // For example, range 1..3 with numberOfCards 7 grows 3, 6, 12, then the trim below
            // cuts it to 7.
            ll.addAll(ll);
        }
        Collections.shuffle(ll);

        while (ll.size() > numberOfCards){
            ll.removeLast();
        }
    }

    public LinkedList<flashCard> getLl() {
        return ll;
    }

    public void setLl(LinkedList<flashCard> ll) {
        this.ll = ll;
    }

    public int getNumberOfCards() {
        return numberOfCards;
    }

    public void setNumberOfCards(int numberOfCards) {
        this.numberOfCards = numberOfCards;
    }

    public flashCard getTopCard (){
        return  ll.getFirst();
    }

    public  void rotateDec(double elapsedTime, double flushTime){
        flashCard fC = ll.getFirst();
        fC.setResponseTime(elapsedTime  );

        // An answer faster than flushTime drops the card from the deck for good.
        if ( elapsedTime < flushTime) {
            ll.removeFirst();
        }
        else {
            if (ll.size() < 5){       // If we have less than 5 cards move the top card to the end and do not operate upon the response time
                ll.addLast(fC);
                ll.removeFirst();
            } else  {
                if (elapsedTime < okTime) {  // If not flushed but still needs treatment
                    int i;
                    // Puts the card before the first card from index 2 whose stored time is not
                    // above its own, or at the end if there is none. With times [900, x, 1200,
                    // 800], i stops at 3, and after removeFirst the card sits at index 2.
                    for ( i = 2; i < ll.size(); i++) {
                        flashCard fClocal = ll.get(i);
                        if (!(fC.getResponseTime() - fClocal.getResponseTime() < 0)) {
                            break;
                        }
                    }
                    ll.add(i, fC);
                    ll.removeFirst();
                }
                else {          // not okTime but still not flushed
                    // Inserting at 5 before removing the top leaves the card fifth, at index 4;
                    // this branch has at least 5 cards.
                    ll.add(5, fC);
                    ll.removeFirst();
                }
            }
        }
    }

    /**
     * Inner, non-static class, so each card needs an enclosing deck instance.
     */
    public class flashCard {
        private int front;
        private double responseTime;

        public int getFront() {
            return front;
        }

        public void setFront(int front) {
            this.front = front;
        }

        public double getResponseTime() {
            return responseTime;
        }

        public void setResponseTime(double responseTime) {
            this.responseTime = responseTime;
        }

        public flashCard(int ind, int front, double responseTime) {
            this.front = front;
            this.responseTime = responseTime;
        }
    }
}
