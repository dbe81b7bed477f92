// Stand-in for the kiosk host's class ru.torteza.service.comission.CommissionType (the host program can't be had).
package ru.torteza.service.comission;

public enum CommissionType {
    Direct
}
