// Stand-in for the kiosk host's class ru.torteza.app.AppEnvironment (the host program can't be had).
package ru.torteza.app;

import java.util.List;

import org.apache.log4j.Logger;

import ru.torteza.provider.ProviderType;
import ru.torteza.reference.adv.AdvStatisticType;

/** The host's environment: banner statistics and provider screens are only logged here. */
public class AppEnvironment {

    private static final AppEnvironment instance = new AppEnvironment();
    private final Logger log = Logger.getLogger(AppEnvironment.class);

    public static AppEnvironment getInstance() {
        return instance;
    }

    public void addAdvEvent(int bannerId, AdvStatisticType type) {
        log.info("Banner event " + type + ": " + bannerId);
    }

    public void addAdvEvent(List<Integer> bannerIds, AdvStatisticType type) {
        for (Integer id : bannerIds) {
            addAdvEvent(id, type);
        }
    }

    public void open(ProviderType type) {
        log.info("Open provider " + type);
    }
}
