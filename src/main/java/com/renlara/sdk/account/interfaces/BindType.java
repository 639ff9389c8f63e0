/*
 * Bind type codes sent as bindType; UserOperation leaves the field out when it is 0.
 */
package com.renlara.sdk.account.interfaces;

/**
 * BIND attaches an outside identity to the current account; BIND_REGISTER binds and registers a
 * named account in one step.
 */
public interface BindType {
    int BIND_TYPE_BIND = 1;
    int BIND_TYPE_BIND_REGISTER = 2;
}
