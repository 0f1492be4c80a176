/*
 * Exposes the configured server host strings, an online flag and the Controller instance.
 */
package com.norteria.core;

public interface Connection {

    String host();
    String tokenHost();
    String adHost();
    String isVipHost();
    String urlHost();
    String logHost();
    String logUpdate();


    boolean isOnline();
    Controller getInstance();
}
