package com.vungle.sdk.http;

/**
 * Parent of the SDK's own requests to the Vungle server.
 */
abstract class BaseRequest extends HttpRequest {
}
