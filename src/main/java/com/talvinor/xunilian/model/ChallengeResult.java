/*
 * Typed response wrapper whose ResultBase payload is a list of ChallengeData.
 */
package com.talvinor.xunilian.model;

import com.hfd.common.net.ResultBase;

import java.util.List;

public class ChallengeResult extends ResultBase<List<ChallengeData>> {
}
