// Stand-in for the loan plug-in helper's callback that hands a result back to the H5 page (no real SDK here).
package com.iloan.pluginHelpler;

public interface SendInfoToH5Listener {

    void sendInfoToH5(String info);
}
