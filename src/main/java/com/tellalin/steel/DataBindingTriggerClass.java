/*
 * Declares an empty class with no fields or methods.
 */
package com.tellalin.steel;

public class DataBindingTriggerClass {
}
