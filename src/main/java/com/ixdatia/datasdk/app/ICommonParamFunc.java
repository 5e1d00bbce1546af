package com.ixdatia.datasdk.app;

import java.util.Map;

/**
 * Supplies the parameters that every request carries.
 */
public interface ICommonParamFunc {
    Map get();
}
