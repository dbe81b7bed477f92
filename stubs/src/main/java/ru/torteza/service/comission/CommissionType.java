// Stand-in for the kiosk host's class ru.torteza.service.comission.CommissionType (the host program can't be had).
package ru.torteza.service.comission;

/** How a commission is taken: Direct takes it out of the inserted cash. */
public enum CommissionType {
    Direct
}
