// Stand-in for the kiosk host's bill acceptor device: feeds a given list of notes, one at a time.
package ru.torteza.example;

import java.util.function.Consumer;

import javax.swing.Timer;

import org.apache.log4j.Logger;

import ru.torteza.cash.Sum;

/**
 * Takes the notes given (whole units, e.g. 50, 100) one every {@link #INTERVAL_MS} on the Swing
 * event thread and hands each to the listener, as a real acceptor reports an accepted note.
 */
public class BillAcceptor {

    public static final int INTERVAL_MS = 1500;

    private static final Logger log = Logger.getLogger("example");

    private final Timer timer;
    private int next;

    public BillAcceptor(int[] notes, Consumer<Sum> listener) {
        timer = new Timer(INTERVAL_MS, e -> {
            Sum note = new Sum(notes[next++] * 100);
            log.info("Bill acceptor: note " + note + " accepted");
            if (next >= notes.length) {
                stop();
            }
            listener.accept(note);
        });
    }

    public void start() {
        log.info("Bill acceptor: enabled");
        timer.start();
    }

    public void stop() {
        if (timer.isRunning()) {
            timer.stop();
            log.info("Bill acceptor: disabled");
        }
    }
}
