// Stand-in for the kiosk host's class ru.torteza.reference.bwlist.PersonalNumber (the host program can't be had).
package ru.torteza.reference.bwlist;

import ru.torteza.service.comission.Commission;

/** An account number on the white or black list, with its own commission (JavaBean). */
public class PersonalNumber {
    private String number;
    private PersonalNumberType type;
    private Commission commission;

    public PersonalNumber() {
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public PersonalNumberType getType() {
        return type;
    }

    public void setType(PersonalNumberType type) {
        this.type = type;
    }

    public Commission getCommission() {
        return commission;
    }

    public void setCommission(Commission commission) {
        this.commission = commission;
    }
}
