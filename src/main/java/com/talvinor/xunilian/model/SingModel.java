/*
 * Typed response wrapper whose ResultBase payload is a list of SingData.
 */
package com.talvinor.xunilian.model;

import com.hfd.common.net.ResultBase;

import java.util.List;

public class SingModel extends ResultBase<List<SingData>> {
}
