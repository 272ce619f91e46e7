// Stand-in for Huawei's in-app purchase product query result: it lists the products asked for.
package com.huawei.hms.iap.entity;

import java.util.List;

public class ProductInfoResult {
    private final List<String> productIds;

    public ProductInfoResult(List<String> productIds) {
        this.productIds = productIds;
    }

    @Override
    public String toString() {
        return "ProductInfoResult" + productIds;
    }
}
