/*
 * Typed response wrapper whose ResultBase payload is a list of AliyunTime.
 */
package com.talvinor.xunilian.model.aliyun;

import com.hfd.common.net.ResultBase;

import java.util.List;

public class AliyunTimeModel extends ResultBase<List<AliyunTime>> {
}
