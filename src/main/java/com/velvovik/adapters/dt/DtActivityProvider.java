/*
 * Declares a final class implementing ActivityProvider without adding members of its own.
 */
package com.velvovik.adapters.dt;

import com.fyber.fairbid.internal.ActivityProvider;

public final class DtActivityProvider implements ActivityProvider {
}
