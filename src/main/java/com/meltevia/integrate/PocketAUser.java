package com.meltevia.integrate;

/**
 * Present so the game can check, by loading it, that the integration layer is packaged.
 */
public class PocketAUser {
}
