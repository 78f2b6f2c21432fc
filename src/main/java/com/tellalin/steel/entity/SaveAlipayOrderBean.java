package com.tellalin.steel.entity;

/**
 * Declared as a field type only; no member is read.
 */
public class SaveAlipayOrderBean {

}
