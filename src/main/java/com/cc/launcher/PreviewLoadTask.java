/*
 * Lets callbacks stop early by asking the load whether it has been cancelled.
 */
package com.cc.launcher;

/**
 * A running load of widget previews (ThumbnailLoadTask); the callbacks ask whether it was cancelled.
 */
interface PreviewLoadTask {
    boolean isCancelled();
}
