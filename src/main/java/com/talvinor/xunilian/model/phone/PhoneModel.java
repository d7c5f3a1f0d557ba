/*
 * Typed response wrapper whose ResultBase payload is a single PhoneData object.
 */
package com.talvinor.xunilian.model.phone;

import com.hfd.common.net.ResultBase;

public class PhoneModel extends ResultBase<PhoneData> {
}
