// Stand-in for the any-door SDK's ADBlueOperationMsgManager, the blue-bar operation message service: nothing is fetched here (no real SDK here).
package com.pingan.anydoor.anydoorui.module.bulemsg;

public class ADBlueOperationMsgManager {
    private static final ADBlueOperationMsgManager instance = new ADBlueOperationMsgManager();

    public static ADBlueOperationMsgManager getInstance() {
        return instance;
    }

    public void init() {
    }

    /** The operation messages changed on the server at updateTime. */
    public void upDateBlueOperationInit(String updateTime) {
    }
}
