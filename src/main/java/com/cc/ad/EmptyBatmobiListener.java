/*
 * Declares no members of its own; AppInstallClickListener passes one to d.a.
 */
package com.cc.ad;

final class EmptyBatmobiListener implements com.zz.batmobi.a {
}
