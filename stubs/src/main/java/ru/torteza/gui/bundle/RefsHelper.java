// Stand-in for the kiosk host's class ru.torteza.gui.bundle.RefsHelper (the host program can't be had).
package ru.torteza.gui.bundle;

import java.util.Locale;
import java.util.Map;

import ru.torteza.reference.service.Service;
import ru.torteza.reference.service.ServiceType;
import ru.torteza.reference.service.ServiceTypeLang;

/**
 * A service's or group's texts in a language: its langs entry for "lang_COUNTRY", else for
 * "lang", with the own name and invitation filling what the entry lacks (or all, without one).
 */
public class RefsHelper {

    public static ServiceTypeLang get(Service service, Locale locale) {
        return pick(service.getLangs(), locale, service.getName(), service.getInvitation());
    }

    public static ServiceTypeLang get(ServiceType type, Locale locale) {
        return pick(type.getLangs(), locale, type.getName(), type.getInvitation());
    }

    private static ServiceTypeLang pick(Map<String, ServiceTypeLang> langs, Locale locale, String name, String invitation) {
        ServiceTypeLang found = null;
        if (langs != null && locale != null) {
            found = langs.get(locale.getLanguage() + "_" + locale.getCountry());
            if (found == null) {
                found = langs.get(locale.getLanguage());
            }
        }
        ServiceTypeLang res = new ServiceTypeLang();
        res.setName(found != null && found.getName() != null && !found.getName().isEmpty() ? found.getName() : name);
        res.setInvitation(found != null && found.getInvitation() != null && !found.getInvitation().isEmpty()
                ? found.getInvitation() : invitation);
        return res;
    }
}
