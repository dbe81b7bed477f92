// Stand-in for the kiosk host's class ru.torteza.input.model.advanced.actions.request.RequestData (the host program can't be had).
package ru.torteza.input.model.advanced.actions.request;

import java.util.Map;

import ru.torteza.input.model.InputElement;

/** A request to a provider's server: the service, provider, function and its parameters. */
public class RequestData {

    private short idService;
    private short idProvider;
    private String function;
    private Map<String, InputElement> paramsIe;

    public void setIdService(short idService) {
        this.idService = idService;
    }

    public void setIdProvider(short idProvider) {
        this.idProvider = idProvider;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setParamsIe(Map<String, InputElement> paramsIe) {
        this.paramsIe = paramsIe;
    }
}
