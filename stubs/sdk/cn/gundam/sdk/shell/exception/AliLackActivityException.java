/*
 * Stand-in for the UC game SDK's error for a call without an activity (not served here).
 */
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}
