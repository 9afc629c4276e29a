/*
 * Stand-in for the BatMobi offer SDK's install listener (com.zz.batmobi.a_2).
 */
package com.zz.batmobi;

public interface a_2 {
}
