// Stand-in for the kiosk host's class ru.torteza.reference.service.Service (the host program can't be had).
package ru.torteza.reference.service;

import ru.torteza.cash.Sum;
import ru.torteza.reference.point.Dealer;
import ru.torteza.service.comission.Commission;

/** A payment service (JavaBean, read from the reference data file). */
public class Service {
    private int id;
    private String name;
    private String image;
    private String invitation;
    private java.util.Map<String, ServiceTypeLang> langs; // texts per language ("ru" or "ru_RU"), read by RefsHelper
    private Sum minSum;
    private Sum maxSum;
    private Commission commission;
    private Commission minComm;
    private Dealer provider;
    private boolean disableExitOnCash;

    public Service() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public java.util.Map<String, ServiceTypeLang> getLangs() {
        return langs;
    }

    public void setLangs(java.util.Map<String, ServiceTypeLang> langs) {
        this.langs = langs;
    }

    public Sum getMinSum() {
        return minSum;
    }

    public void setMinSum(Sum minSum) {
        this.minSum = minSum;
    }

    public Sum getMaxSum() {
        return maxSum;
    }

    public void setMaxSum(Sum maxSum) {
        this.maxSum = maxSum;
    }

    /** The service's (maximum) commission. */
    public Commission getCommission() {
        return commission;
    }

    public void setCommission(Commission commission) {
        this.commission = commission;
    }

    /** The service's minimum commission. */
    public Commission getMinComm() {
        return minComm;
    }

    public void setMinComm(Commission minComm) {
        this.minComm = minComm;
    }

    public Dealer getProvider() {
        return provider;
    }

    public void setProvider(Dealer provider) {
        this.provider = provider;
    }

    public boolean isDisableExitOnCash() {
        return disableExitOnCash;
    }

    public void setDisableExitOnCash(boolean disableExitOnCash) {
        this.disableExitOnCash = disableExitOnCash;
    }
}
