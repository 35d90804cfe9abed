package com.midator.cxds.api.client.param;

/**
 * A key/value pair that a service puts into a request parameter map, with the key as the parameter
 * name.
 */
public interface ParamI<ValueObject> {
    /**
     * 获取key
     *
     * @return key
     */
    public String getKey();

    /**
     * 获取value
     *
     * @return value
     */
    public ValueObject getValue();
}
