// Stand-in for the kiosk host's class ru.torteza.reference.adv.AdvStatisticType (the host program can't be had).
package ru.torteza.reference.adv;

public enum AdvStatisticType {
    BannerClick, BannerShow
}
