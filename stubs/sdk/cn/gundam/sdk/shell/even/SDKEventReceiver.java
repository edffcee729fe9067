/*
 * Stand-in for the UC game SDK's event receiver (a sign-in and billing service, not served here).
 * A subclass marks its handlers with @Subscribe.
 */
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
