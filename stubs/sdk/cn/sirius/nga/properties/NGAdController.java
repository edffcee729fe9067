/*
 * Stand-in for the NGA ad SDK's ad controller type (an ad service, not served here).
 */
package cn.sirius.nga.properties;

public interface NGAdController {
}
