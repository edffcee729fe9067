package com.elrevan;

/**
 * The callback that the game hands in. code is one of ResultCode's.
 */
public interface ElreVanCallBack {
    void callBack(int code, String msg);
}
