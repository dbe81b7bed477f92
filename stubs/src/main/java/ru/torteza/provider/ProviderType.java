// Stand-in for the kiosk host's class ru.torteza.provider.ProviderType (the host program can't be had).
package ru.torteza.provider;

public enum ProviderType {
    ChCopyProvider, PaymentStatusProvider, SearchService
}
