/*
 * Declares a class with no fields or methods beyond those of Object.
 */
package com.talvinor.xunilian.model.aliyun;

public class AliyunTime {
}
