// Stand-in for the kiosk host's class ru.torteza.app.session.Session (the host program can't be had).
package ru.torteza.app.session;

import ru.torteza.cash.Sum;

/** The payment session: the keeper of the money inserted so far, null when none was inserted. */
public class Session {

    private static final Session instance = new Session();

    private Keeper currentKeeper;

    public static Session getInstance() {
        return instance;
    }

    public Keeper getCurrentKeeper() {
        return currentKeeper;
    }

    public void setCurrentKeeper(Keeper currentKeeper) {
        this.currentKeeper = currentKeeper;
    }

    /** Holds the sum inserted in the current session. */
    public static class Keeper {
        private Sum sum;

        public Keeper(Sum sum) {
            this.sum = sum;
        }

        public Sum getSum() {
            return sum;
        }
    }
}
