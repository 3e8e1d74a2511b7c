/*
 * Empty class with no fields or methods.
 */
package com.obnonia;

public class AdManager {
}
