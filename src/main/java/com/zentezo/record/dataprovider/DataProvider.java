package com.zentezo.record.dataprovider;

import com.zentezo.record.PurchaseException;

/**
 * <p>
 * 类名: DataProvider.java <br/>
 * 功能说明: 数据提供方式，Network、XML<br/>
 */

public interface DataProvider
{
    /**
     * 获取真实数据
     *
     * @throws PurchaseException
     */
    String getProductInfo() throws PurchaseException;
}
