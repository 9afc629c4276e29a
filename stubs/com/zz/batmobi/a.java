/*
 * Stand-in for the BatMobi offer SDK's install listener (com.zz.batmobi.a).
 */
package com.zz.batmobi;

public interface a {
}
