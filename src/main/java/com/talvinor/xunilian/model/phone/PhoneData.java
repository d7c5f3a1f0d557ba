/*
 * Declares a class with no fields or methods beyond those of Object.
 */
package com.talvinor.xunilian.model.phone;

public class PhoneData {
}
