// Stand-in for the kiosk host's class ru.torteza.gui.adv.AdvExtractor (the host program can't be had).
package ru.torteza.gui.adv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ru.torteza.reference.ReferenceException;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.adv.Banner;

/**
 * Picks the banner for a place from the reference data's banners: those of the skin (or of any
 * skin; a null skin asked for takes every skin's), of the place, and of the service (or of any
 * service). Successive calls for the same
 * skin, place and service take the matching banners in turn.
 */
public class AdvExtractor {

    private static final AdvExtractor instance = new AdvExtractor();
    private static final Logger log = Logger.getLogger("adv");

    private final Map<String, Integer> turns = new HashMap<String, Integer>();

    public static AdvExtractor getInstance() {
        return instance;
    }

    public AdvDescription extract(String skin, String place, Integer serviceId) {
        return extract(skin, place, serviceId, true);
    }

    /** next: move on to the following banner (false only looks at the current one). Null when none matches. */
    public synchronized AdvDescription extract(String skin, String place, Integer serviceId, boolean next) {
        Banner[] banners;
        try {
            banners = ReferenceManager.getInstance().getBanners();
        } catch (ReferenceException ex) {
            log.debug("No banners: " + ex.getMessage());
            return null;
        }
        List<Banner> found = new ArrayList<Banner>();
        for (Banner b : banners) {
            if (b != null && matches(b, skin, place, serviceId)) {
                found.add(b);
            }
        }
        if (found.isEmpty()) {
            return null;
        }
        String key = skin + "/" + place + "/" + serviceId;
        int turn = turns.getOrDefault(key, -1);
        if (next) {
            turn++;
            turns.put(key, turn);
        }
        return new AdvDescription(found.get(Math.max(turn, 0) % found.size()));
    }

    private static boolean matches(Banner b, String skin, String place, Integer serviceId) {
        if (skin != null && b.getSkin() != null && !b.getSkin().isEmpty() && !b.getSkin().equalsIgnoreCase(skin)) {
            return false;
        }
        if (b.getPlace() == null || !b.getPlace().equalsIgnoreCase(place)) {
            return false;
        }
        if (b.getServiceIds() == null || b.getServiceIds().length == 0) {
            return true;
        }
        if (serviceId == null) {
            return false;
        }
        for (int id : b.getServiceIds()) {
            if (id == serviceId) {
                return true;
            }
        }
        return false;
    }
}
