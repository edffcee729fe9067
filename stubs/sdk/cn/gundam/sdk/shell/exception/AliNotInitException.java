/*
 * Stand-in for the UC game SDK's error for a call before init (not served here).
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
