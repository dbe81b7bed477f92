// Stand-in for the kiosk host's class ru.torteza.input.model.advanced.actions.request.RequestData (the host program can't be had).
package ru.torteza.input.model.advanced.actions.request;

public class RequestData {
}
