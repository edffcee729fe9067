/*
 * Stand-in for the NGA ad SDK's factory, which is not served by any registry here. Written from
 * this project's callers only.
 */
package cn.sirius.nga;

public class NGASDKFactory {
    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
