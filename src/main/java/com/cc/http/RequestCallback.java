/*
 * Empty callback type that is passed through AsyncHttpHelper and HttpRequestTask but never called.
 */
package com.cc.http;

public interface RequestCallback {
}
