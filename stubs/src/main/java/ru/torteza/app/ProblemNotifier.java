// Stand-in for the kiosk host's class ru.torteza.app.ProblemNotifier (the host program can't be had).
package ru.torteza.app;

public class ProblemNotifier {
}
