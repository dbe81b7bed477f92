// Stand-in for the kiosk host's class ru.torteza.service.comission.Commission (the host program can't be had).
package ru.torteza.service.comission;

public class Commission {
}
