// Stand-in for the kiosk host's class ru.torteza.reference.service.ServiceType (the host program can't be had).
package ru.torteza.reference.service;

public class ServiceType {
}
