/*
 * Fixes ResultBase's type argument to LoginWXData, so Gson knows what type the nested data field
 * has.
 */
package com.hfd.common.model.loginwx;

import com.hfd.common.net.ResultBase;

public class LoginWXModel extends ResultBase<LoginWXData> {
}
