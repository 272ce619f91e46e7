// Stand-in for Huawei's in-app purchase result: the project reads nothing from it.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
