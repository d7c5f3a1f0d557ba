/*
 * Typed response wrapper whose ResultBase payload is a single UploadData object.
 */
package com.talvinor.xunilian.model;

import com.hfd.common.net.ResultBase;

public class UploadModel extends ResultBase<UploadData> {
}
