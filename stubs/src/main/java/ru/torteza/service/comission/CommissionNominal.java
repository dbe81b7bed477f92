// Stand-in for the kiosk host's class ru.torteza.service.comission.CommissionNominal (the host program can't be had).
package ru.torteza.service.comission;

import ru.torteza.cash.Sum;

/** For one inserted nominal, the amount the provider gets. */
public class CommissionNominal {

    private Sum nominal;
    private Sum providerAmount;

    public Sum getNominal() {
        return nominal;
    }

    public void setNominal(Sum nominal) {
        this.nominal = nominal;
    }

    public Sum getProviderAmount() {
        return providerAmount;
    }

    public void setProviderAmount(Sum providerAmount) {
        this.providerAmount = providerAmount;
    }
}
